package game.grid;

import app.board.BoosterTile;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Callbacks through which board logic reports moves, score, cell changes and game outcome to the
 * interface layer.
 */
public interface GameListener{

    void onMovesChanged(int moves);

    /**
     * Receives only the first cell of a swap; onSwapAnimate carries both cells.
     */
    void onSwap(int row1, int column1);

    void onSwapAnimate(int row1, int column1, int row2, int column2);

    void onCellSelected(int row, int column, Marker selection);

    void onMessage(String msg);

    void onScoreChanged(int score);

    void onCellChanged(int row, int column);

    void onCellRemoved(int row, int column);

    void onPair(String type1, String type2);

    void onCellFilled(int row, int column);

    void onWin();

    void onLose();

    void onPause2();

    void onResume2();

    void onBoost();

    void onHint();

    void onShuffle();

    void onBonus();

    interface TouchListener {
        void onTouch(int row, int column);
    }

    /**
     * Drawing and sprite hooks that the game logic calls into the scene layer.
     */
    interface UiCallbacks {
        void onRefreshFailed();

        void onBonus(float x, float y, float value);

        void onScore(float x, float y, int value);

        void onComboRating(int rating);

        void onFrostingCleared(BoosterTile tile);

        void onTargetCollected(BoosterTile tile, Square.TileType type);

        void onCookieRemoved(BoosterTile tile, Square.TileType type, boolean flag);

        void onJellyCleared(Actor actor);

        void onFinish();

        void onCookieCollected(BoosterTile tile, Square.TileType type);

        void onBoardReady();
    }

    /**
     * Marker type with no members, passed to onCellSelected to identify the selection.
     */
    interface Marker {
    }

    interface AnimationListener {
        void onAnimationDone();
    }

    interface StateListener {
        void onStateEnter();

        void onStateExit();
    }

}
