/*
 * Screen backed by an ArcadeGameStage, which is hidden when the app pauses.
 */
package app.screen;

import app.game.stage.ArcadeGameStage;

public class MenuScreen extends BaseScreen {
	
	public MenuScreen() {
		stage = new ArcadeGameStage();
	}
	
	@Override
	public void pause() {
		stage.onHide();
	}

}
