package app.dialog;

import app.audio.Analytics;
import game.grid.LevelConfig.GameMode;
import com.galravo.cookieblast.CookieBlastGame;

/**
 * Runs after the pause dialog animates out: it records a failure for some modes, then restarts the
 * level.
 */
class RetryLevelTask implements Runnable {
    final ScheduleRetryTask level;

    RetryLevelTask(ScheduleRetryTask level) {
        this.level = level;
    }

    @Override
    public void run() {
        Analytics.getInstance().getGame().showSmartWall(0);
		// Fail counts are kept only for Arcade and Endless. The key joins the retry value and the
		// level number around "_Fail"; with 2 and 7 it is "2_Fail7".
		if(level.dialog.level.mode == GameMode.Arcade || level.dialog.level.mode == GameMode.Endless) {
			int numberfail=CookieBlastGame.prefs.getInteger(level.level+"_Fail"+level.dialog.level.level,0);
			numberfail=numberfail+1;
			CookieBlastGame.prefs.putInteger(level.level+"_Fail"+level.dialog.level.level, numberfail);
			// Flushed straight away so the count is stored even if the app stops afterwards.
			CookieBlastGame.prefs.flush();
		}

        level.dialog.remove();
        level.screen.startLevel();
        Analytics.getInstance().getGame().logClick("PauseDlg", level.dialog.level.mode + "_Retry_" + level.dialog.level.level);
    }
}
