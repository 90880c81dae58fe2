/*
 * Runs when the pause dialog's home button is pressed. It hands the dialog a run action that wraps
 * an ExitToMainTask built from this handler.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class HomeClickAction implements Runnable {
    final PauseDialog dialog;
    HomeClickAction(PauseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.addContentAction(Actions.run(
                new ExitToMainTask(this)
        ));
    }
}
