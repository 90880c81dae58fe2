package app.dialog;

import app.game.grid.GameListener;
import b.b.a.f.a.a.a_2;

/**
 * Runs the No handling as an action on the dialog content.
 */
class RateNoListener implements Runnable {
    final RateDialog dialog;
    final GameListener.AnimationListener callback;

    RateNoListener(RateDialog dialog, GameListener.AnimationListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void run() {
        dialog.addContentAction(a_2.a(
                new RateLaterAction(this)
        ));
    }
}
