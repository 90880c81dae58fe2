package app.dialog;

import app.audio.Analytics;
import game.grid.LevelConfig;

/**
 * Logs the share event together with the dialog score and the given score; level is used only in
 * the event name.
 */
class WinSharedFBAction implements Runnable {
    final WinDialog dialog;
    final LevelConfig level;
    final int score;

    WinSharedFBAction(WinDialog dialog, LevelConfig level, int score) {
        this.dialog = dialog;
        this.level = level;
        this.score = score;
    }

    @Override
    public void run() {
        Analytics.getInstance().getGame().logClick("WinDlg", level.mode + "_SharedFB");
        Analytics.getInstance().getGame().submitScore(dialog.score, score);
    }
}
