/*
 * Screen backed by a KidModePage stage, which is hidden when the app pauses.
 */
package app.screen;

import app.game.stage.KidModePage;

public class HelpScreen extends BaseScreen {
	
	public HelpScreen() {
		stage = new KidModePage();
	}

	@Override
	public void pause() {
		stage.onHide();
	}

}
