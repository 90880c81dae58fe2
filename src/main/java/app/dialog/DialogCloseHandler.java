/*
 * An animation-done callback holding a WinDialog; its onAnimationDone body is empty.
 */
package app.dialog;

import game.grid.GameListener;

class DialogCloseHandler implements GameListener.AnimationListener {
    final WinDialog dialog;
    DialogCloseHandler(WinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationDone() {
    }
}
