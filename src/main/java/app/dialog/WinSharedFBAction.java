package app.dialog;

import app.audio.Analytics;
import game.grid.LevelConfig;

/**
 * Logs the share event and submits the dialog's score for the given mode index; level is used only in
 * the event name.
 */
class WinSharedFBAction implements Runnable {
    final WinDialog dialog;
    final LevelConfig level;
    final int mode;

    WinSharedFBAction(WinDialog dialog, LevelConfig level, int mode) {
        this.dialog = dialog;
        this.level = level;
        this.mode = mode;
    }

    @Override
    public void run() {
        Analytics.getInstance().getGame().logClick("WinDlg", level.mode + "_SharedFB");
        Analytics.getInstance().getGame().submitScore(dialog.score, mode);
    }
}
