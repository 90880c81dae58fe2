/*
 * Screen backed by an EndlessGameStage, which is hidden when the app pauses.
 */
package app.screen;

import app.game.stage.EndlessGameStage;

public class ShopScreen extends BaseScreen {
	
	public ShopScreen() {
		stage = new EndlessGameStage();
	}
	
	@Override
	public void pause() {
		stage.onHide();
	}

}
