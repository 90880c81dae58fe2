package app.dialog;

import app.audio.Analytics;
import game.grid.LevelConfig;

/**
 * Logs the leaderboard event and the score.
 */
class WinLeaderboardAction implements Runnable {
    final WinDialog dialog;
    final LevelConfig level;
    final int score;

    WinLeaderboardAction(WinDialog dialog, LevelConfig level, int score) {
        this.dialog = dialog;
        this.level = level;
        this.score = score;
    }

    @Override
    public void run() {
        Analytics.getInstance().getGame().logClick("WinDlg", level.mode + "_Leaderboard");
        Analytics.getInstance().getGame().showLeaderboard(score);
    }
}
