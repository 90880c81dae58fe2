/*
 * Screen backed by a PuzzleGameStage, which is hidden when the app pauses.
 */
package app.screen;

import app.game.stage.PuzzleGameStage;

public class ResultScreen extends BaseScreen {
	
	public ResultScreen() {
		stage = new PuzzleGameStage();
	}
	
	@Override
	public void pause() {
		stage.onHide();
	}

}
