package app.dialog;

import b.b.a.f.a.a.a_2;

/**
 * Runs the exit to the main screen as an action on the dialog content.
 */
class HomeClickAction implements Runnable {
    final PauseDialog dialog;
    HomeClickAction(PauseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.addContentAction(a_2.a(
                new ExitToMainTask(this)
        ));
    }
}
