package app.board;

import game.grid.GameListener;

/**
 * Animation listener that does nothing when the animation ends.
 */
class NoOpCallbackA implements GameListener.AnimationListener {

	final GameBoard board;

	NoOpCallbackA(GameBoard board) {
		this.board = board;
	}

	@Override
	public void onAnimationDone() {
		// No-op
	}
}
