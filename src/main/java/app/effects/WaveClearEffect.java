/*
 * Plays a wave animation once over 0.6 seconds, touches the 3x3 block around a center cell past
 * the halfway mark, then fires the finish listener and removes itself when the frames end.
 */
package app.effects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import game.grid.GameListener;
import game.grid.Point;

public class WaveClearEffect extends AnimationEffect {

    private static float duration = 0.6f;
    private GameListener.TouchListener listener;
    private GameListener.AnimationListener onFinish;
    private double elapsed;
    private Point center;

    public WaveClearEffect(Array<Sprite> frames, Point center, GameListener.TouchListener listener, GameListener.AnimationListener onFinish) {
        // Spreads 0.6s over the frames, so 12 frames give 0.05s each; playCount 1 plays them once.
        super(frames, duration / frames.size, 1);
        this.listener = listener;
        this.onFinish = onFinish;
        elapsed = 0;
        this.center = center;
    }

    @Override
    protected void releaseCallback() {
        if(onFinish != null)
            onFinish.onAnimationDone();
    }

    @Override
    public void act(float delta) {
        elapsed += delta;

        // halfway through, touch the 3x3 block around the cell once
        if(elapsed > duration / 2 && listener != null) {

            int row;
            int column;

            for(row = center.row - 1; row <= center.row+1; row ++) {
                for (column = center.column-1; column <= center.column+1; column++) {
                    // At grid edges indices can be -1 or past the last cell; the listener receives
                    // them unchanged.
                    listener.onTouch(row, column);
                }
            }

            // Clearing the listener makes the touch pass run only once.
            listener = null;
        }
        super.act(delta);
    }
}
