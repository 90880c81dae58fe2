package app.effects;

import app.game.util.Assets;
import app.game.util.MathUtil;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import game.grid.GameListener;
import game.grid.MatchList;
import game.grid.Point;

public class RightThunderEffect extends com.badlogic.gdx.scenes.scene2d.Group {

    private int gridHeight;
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

    public RightThunderEffect(Point startPos, int gridWidth, int gridHeight, GameListener.TouchListener listener, GameListener.AnimationListener callback) {
        super();
        this.gridHeight = gridHeight;
        origin = startPos;
        // The bolt spans gridHeight - 1 cells; abs keeps a gridHeight of 0 from giving a negative
        // span.
        span = Math.abs(gridHeight-1);
        // Starts at the centre of the origin row's cell, 72 pixels per cell, near the top of the
        // grid so it can travel downward.
        spawnBolt("thunder", (startPos.row + .5f) * 72 - 93, (gridHeight - .5f) * 72, span, 20);

        this.listener = listener;
        this.callback = callback;
        elapsed = 0;

        hitCells = new MatchList();
        hitCells.add(startPos);
    }

    private void spawnBolt(String image, float x, float y, float count, float stepY) {

        activeBolts ++;

        TrailEffect bolt
                = new TrailEffect(Assets.atlas.createSprites(image), 0.1f, 0.0f, stepY);

        bolt.setPosition(x,y);

        // Travel is 72 pixels per cell over count + 1 cells, at 0.137 s per cell, the rate the
        // update loop uses to pick cells.
        bolt.addAction(Actions.sequence(
                Actions.alpha(0f),                          // pause
                Actions.alpha(1f, 0.050000004f),        // fadein
                Actions.moveBy(0, -72 * (count+1), Math.abs(count+1) * 0.137f, Interpolation.linear),
                Actions.run(new RightThunderEndRunnable(this, bolt))   // destroy trail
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
                    // The index grows by one every 0.137 s after the strike delay, walking across
                    // the columns of the origin row.
                    float scaledElapsed = MathUtil.scale(elapsed - strikeDelay, 0, span, span*0.137f);

                    // cell position equals to elapsed time (scale)
                    int index = Math.round(scaledElapsed);

                    // trigger callback when swap is needed
                    if (!hitCells.hasMatch(new Point(origin.row, index))) {
                        hitCells.add(new Point(origin.row, index));
                        listener.onTouch(origin.row, index);
                    }
                }
            }

        }

        // finished when no bolt is active and the strike time has passed
        if(activeBolts == 0 && elapsed > (strikeDelay + (span * 0.137f))) {

            if (callback != null) {
                callback.onAnimationDone();
                // Cleared so the callback fires once even if the update runs again before removal.
                callback = null;
            }

            remove();
        }

        super.act(delta);
    }

}
