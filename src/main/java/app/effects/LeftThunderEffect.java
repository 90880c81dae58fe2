package app.effects;

import app.game.util.Assets;
import app.game.util.MathUtil;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import game.grid.GameListener;
import game.grid.MatchList;
import game.grid.Point;

public class LeftThunderEffect extends com.badlogic.gdx.scenes.scene2d.Group {

    private int gridWidth;
    private int span = 0;
    private Point origin;
    private GameListener.TouchListener listener;
    private GameListener.AnimationListener callback;
    private double elapsed;

    private MatchList hitCells;

    private final float boltWidth = 0.1f;

    // time in seconds to wait before first strike
    private final float strikeDelay = 0.15f;

    // number of active bolts on screen
    int activeBolts = 0;

    public LeftThunderEffect(Point startPos, int gridWidth, int gridHeight, GameListener.TouchListener listener, GameListener.AnimationListener callback) {
        super();

        this.gridWidth = gridWidth;
        // The bolt spans gridWidth - 1 cells; abs keeps a gridWidth of 0 from giving a negative
        // span.
        span = Math.abs(gridWidth-1);

        // With a grid width of one or less no bolt is made, activeBolts stays 0, and the effect
        // ends once the timing check passes.
        if(gridWidth - 1 > 0) {
            // 72 is the cell size in pixels; the y converts the column, counted from the far side
            // of the grid, to the centre of that cell.
            spawnBolt("thunder", -200, (gridHeight - startPos.column - 1 + 0.5f) * 72 - 123, gridWidth - 1, -20);
        }

        this.listener = listener;
        this.callback = callback;
        elapsed = 0;
        origin = startPos;

        hitCells = new MatchList();
        hitCells.add(startPos);
    }

    private void spawnBolt(String image, float x, float y, float count, float stepX) {

        // Counted before the actor is added; the end runnable lowers it again, and finishing waits
        // on 0.
        activeBolts ++;

        TrailEffect bolt
                = new TrailEffect(Assets.atlas.createSprites(image), 0.1f, stepX, 0.0f);

        bolt.setPosition(x,y);
        // Rotated a quarter turn so the bolt art lies along the horizontal travel.
        bolt.setRotation(90);

        // Its travel takes 0.137 s per cell, the same rate the update loop uses to choose which
        // cell it is hitting.
        bolt.addAction(Actions.sequence(
                Actions.alpha(0f),                          // pause
                Actions.alpha(1f, 0.050000004f),        // fadein
                Actions.moveBy(72 * (count+2), 0, Math.abs(count+2) * 0.137f, Interpolation.linear),
                Actions.run(new LeftThunderEndRunnable(this, bolt))   // destroy trail
        ));
        addActor(bolt);
    }

    @Override
    public void act(float delta) {
        elapsed += delta;

        // touch cells only after the strike delay
        // and while the bolt is still travelling

        if(listener != null) {

            // check if strike delay hit
            if(elapsed - strikeDelay >= 0) {
                if(elapsed - strikeDelay <= span * 0.137f) {
                    // Maps the time since the strike began onto cell indices, so after 0.137 s the
                    // index is 1 and after 0.274 s it is 2.
                    float scaledElapsed = MathUtil.scale(elapsed - strikeDelay, 0, span, span*0.137f);

                    // cell position equals to elapsed time (scale)
                    int index = Math.round(scaledElapsed);

                    // trigger callback when swap is needed
                    if (!hitCells.hasMatch(new Point(index, origin.column))) {
                        hitCells.add(new Point(index, origin.column));
                        listener.onTouch(index, origin.column);
                    }
                }
            }

        }

        // finished when no bolt is active and the strike time has passed
        if(activeBolts == 0 && elapsed > (strikeDelay + (span * 0.137f))) {

            if (callback != null) {
                callback.onAnimationDone();
                // Cleared so the callback cannot fire a second time on a later tick.
                callback = null;
            }

            remove();
        }

        super.act(delta);
    }

}
