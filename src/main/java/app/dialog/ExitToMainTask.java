package app.dialog;

import app.audio.Analytics;

/**
 * Closes the dialog first, then shows the main screen.
 */
class ExitToMainTask implements Runnable {
    final HomeClickAction dialog;

    ExitToMainTask(HomeClickAction dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dialog.remove();
        Analytics.getInstance().setScreen(Analytics.Screen.MAIN);
    }
}
