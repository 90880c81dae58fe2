package app.board;

import game.grid.GameListener;

/**
 * Animation listener that does nothing when the animation ends.
 */
class NoOpCallbackC implements GameListener.AnimationListener {

	final GameBoard board;

	NoOpCallbackC(GameBoard board) {
		this.board = board;
	}

	@Override
	public void onAnimationDone() {
		// No-op
	}
}
