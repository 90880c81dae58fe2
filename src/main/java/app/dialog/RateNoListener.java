/*
 * Click handler for the no button. It queues a RateLaterAction through the dialog's
 * addContentAction, and that action reads the dialog and callback back from this object.
 */
package app.dialog;

import game.grid.GameListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class RateNoListener implements Runnable {
    final RateDialog dialog;
    final GameListener.AnimationListener callback;

    RateNoListener(RateDialog dialog, GameListener.AnimationListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void run() {
        dialog.addContentAction(Actions.run(
                new RateLaterAction(this)
        ));
    }
}
