/*
 * Screen backed by an ActionGameStage, which is hidden when the app pauses.
 */
package app.screen;

import app.game.stage.ActionGameStage;

public class LevelScreen extends BaseScreen {
	
	public LevelScreen() {
		stage = new ActionGameStage();
	}
	
	@Override
	public void pause() {
		stage.onHide();
	}

}
