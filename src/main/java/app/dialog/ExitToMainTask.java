/*
 * Removes the dialog held by the owning home-click action, then reports the main screen to
 * analytics.
 */
package app.dialog;

import app.audio.Analytics;

class ExitToMainTask implements Runnable {
    final HomeClickAction owner;

    ExitToMainTask(HomeClickAction owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.remove();
        Analytics.getInstance().setScreen(Analytics.Screen.MAIN);
    }
}
