package app.dialog;

import app.audio.Analytics;

/**
 * Closes the dialog, calls showSmartWall(0), logs the retry click and then starts the level again.
 */
class WinRetryAction implements Runnable {
    final WinRetryListener listener;
    WinRetryAction(WinRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.remove();
        Analytics.getInstance().getGame().showSmartWall(0);
        Analytics.getInstance().getGame().logClick("WinDlg", listener.level.mode + "_Retry");
        listener.screen.startLevel();
    }
}
