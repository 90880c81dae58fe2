package app.game.stage;

import app.game.grid.GameListener.AnimationListener;

/**
 * Shows the result panel and clears happyCharacter once the character animation ends.
 */
class ResultCallback implements AnimationListener {
	final PlayPage page;
	ResultCallback(PlayPage page) {
		this.page = page;
	}

	@Override
	public void onAnimationDone() {
		page.resultPanel.setVisible(true);
		page.happyCharacter = null;
	}
}
