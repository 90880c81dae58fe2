package app.dialog;

import app.audio.Analytics;
import game.grid.LevelConfig.GameMode;
import com.galravo.cookieblast.CookieBlastGame;

/**
 * Runs after the pause dialog animates out: it records a failure for some modes, then restarts the
 * level.
 */
class RetryLevelTask implements Runnable {
    final ScheduleRetryTask scheduler;

    RetryLevelTask(ScheduleRetryTask scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        Analytics.getInstance().getGame().showSmartWall(0);
		// Fail counts are kept only for Arcade and Endless. The key joins the mode index and the
		// level number around "_Fail"; with 2 and 7 it is "2_Fail7".
		if(scheduler.dialog.level.mode == GameMode.Arcade || scheduler.dialog.level.mode == GameMode.Endless) {
			int failCount=CookieBlastGame.prefs.getInteger(scheduler.modeId+"_Fail"+scheduler.dialog.level.level,0);
			failCount=failCount+1;
			CookieBlastGame.prefs.putInteger(scheduler.modeId+"_Fail"+scheduler.dialog.level.level, failCount);
			// Flushed straight away so the count is stored even if the app stops afterwards.
			CookieBlastGame.prefs.flush();
		}

        scheduler.dialog.remove();
        scheduler.screen.startLevel();
        Analytics.getInstance().getGame().logClick("PauseDlg", scheduler.dialog.level.mode + "_Retry_" + scheduler.dialog.level.level);
    }
}
