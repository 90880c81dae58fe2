package app.board;

import game.grid.GameListener;

/**
 * Animation listener that does nothing when the animation ends.
 */
class NoOpCallbackB implements GameListener.AnimationListener {

	final GameBoard board;

	NoOpCallbackB(GameBoard board) {
		this.board = board;
	}

	@Override
	public void onAnimationDone() {
		// No-op
	}
}
