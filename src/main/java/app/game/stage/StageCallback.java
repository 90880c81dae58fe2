package app.game.stage;

import app.audio.Analytics;
import game.grid.GameListener.StateListener;

class StageCallback implements StateListener {
	final PlayPage page;
	StageCallback(PlayPage page) {
		this.page = page;
	}
	/**
	 * Asks the platform for smart wall 0 before the level starts.
	 */
	@Override
	public void onYes() {
		Analytics.getInstance().getGame().showSmartWall(0);
		page.startLevel();			
	}

	@Override
	public void onNo() {
		page.showWinScreen();
	}
}
