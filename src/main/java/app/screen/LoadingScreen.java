/*
 * Screen backed by a HomeScreen stage; pausing leaves that stage untouched.
 */
package app.screen;

import app.game.stage.HomeScreen;

public class LoadingScreen extends BaseScreen {
	
	public LoadingScreen() {
		stage = new HomeScreen();
	}
	
	@Override
	public void pause() {
		// Nothing.
	}

}
