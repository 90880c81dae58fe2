package app.game.stage;

import game.grid.GameListener.AnimationListener;

/**
 * Shows the emotion character again and clears happyCharacter once the character animation ends.
 */
class ResultCallback implements AnimationListener {
	final PlayPage page;
	ResultCallback(PlayPage page) {
		this.page = page;
	}

	@Override
	public void onAnimationDone() {
		page.emotionCharacter.setVisible(true);
		page.happyCharacter = null;
	}
}
