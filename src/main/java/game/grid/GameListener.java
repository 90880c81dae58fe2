package game.grid;

import app.board.BoosterTile;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Platform requests the game makes of its host: Play Games scores and achievements, the smart
 * wall ad, the store page, the exit dialog and event logging.
 */
public interface GameListener{

    void showLeaderboard(int mode);

    void onUnusedPairEvent(int first, int second);

    void logLevelEnd(int level, int mode, int score, int extra);

    void checkNetwork(int score, int mode, Marker marker);

    void logEvent(String name);

    void showSmartWall(int type);

    void unlockArcadeAchievement(int level, int mode);

    void unlockEndlessAchievement(int level, int mode);

    void logClick(String screen, String button);

    void submitScore(int score, int mode);

    void onPerfectPop();

    void showAchievements();

    void showLeaderboards();

    void onGiftCollected();

    void unlockFriendlyPlayerAchievement();

    void shareGame();

    void showExitDialog();

    void openStorePage();

    interface TouchListener {
        void onTouch(int row, int column);
    }

    /**
     * Drawing and sprite hooks that the game logic calls into the scene layer.
     */
    interface UiCallbacks {
        void onRefreshFailed();

        void onBonus(float x, float y, float value);

        void onScore(float x, float y, int points);

        void onComboRating(int rating);

        void onChainCleared(BoosterTile tile);

        void onTargetCollected(BoosterTile tile, Square.TileType type);

        void onCookieRemoved(BoosterTile tile, Square.TileType type, boolean doubleScore);

        void onJellyCleared(Actor actor);

        void onFinish();

        void onCookieCollected(BoosterTile tile, Square.TileType type);

        void onBoardReady();
    }

    /**
     * Marker type with no members, passed to checkNetwork to identify the caller.
     */
    interface Marker {
    }

    interface AnimationListener {
        void onAnimationDone();
    }

    interface StateListener {
        void onYes();

        void onNo();
    }

}
