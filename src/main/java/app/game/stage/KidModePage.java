/*
 * Plays the level that LevelConfig.configure builds from 0 and GameMode.KidMode, and logs a page
 * event when constructed.
 */
package app.game.stage;

import app.audio.Analytics;
import game.grid.LevelConfig;

public class KidModePage extends PlayPage {
	public KidModePage() {
		Analytics.getInstance().getGame().logEvent("Page_KidModeStage");
	}
	
	@Override
	protected void createLevel() {
		level = new LevelConfig();
		level.configure(0, LevelConfig.GameMode.KidMode);
	}
}
