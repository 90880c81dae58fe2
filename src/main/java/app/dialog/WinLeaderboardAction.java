package app.dialog;

import app.audio.Analytics;
import game.grid.LevelConfig;

/**
 * Logs the leaderboard event and shows the leaderboard for the mode index.
 */
class WinLeaderboardAction implements Runnable {
    final WinDialog dialog;
    final LevelConfig level;
    final int mode;

    WinLeaderboardAction(WinDialog dialog, LevelConfig level, int mode) {
        this.dialog = dialog;
        this.level = level;
        this.mode = mode;
    }

    @Override
    public void run() {
        Analytics.getInstance().getGame().logClick("WinDlg", level.mode + "_Leaderboard");
        Analytics.getInstance().getGame().showLeaderboard(mode);
    }
}
