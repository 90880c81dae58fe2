/*
 * Builds the Action-mode play page: the constructor logs a page event, and createLevel configures
 * level 0 in Action mode.
 */
package app.game.stage;

import app.audio.Analytics;
import game.grid.LevelConfig;
import game.grid.LevelConfig.GameMode;

public class ActionGameStage extends PlayPage {
    public ActionGameStage() {
        Analytics.getInstance().getGame().logEvent("Page_ActionStage");
    }

    @Override protected void createLevel() {
        level = new LevelConfig();
        level.configure(0, GameMode.Action);
    }
}
