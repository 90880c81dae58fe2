/*
 * Removes the win dialog, logs the home click under the level's mode name and sets the analytics
 * screen to the main screen.
 */
package app.dialog;

import app.audio.Analytics;

class WinHomeAction implements Runnable {
    final WinHomeListener listener;
    WinHomeAction(WinHomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.remove();
        Analytics.getInstance().getGame().logClick("WinDlg", listener.level.mode + "_Home");
        Analytics.getInstance().setScreen(Analytics.Screen.MAIN);
    }
}
