/*
 * Animation listener that does nothing when an animation finishes; it holds the board without
 * using it.
 */
package app.board;

import game.grid.GameListener;

class NoOpCallback implements GameListener.AnimationListener {

	final GameBoard board;

	NoOpCallback(GameBoard board) {
		this.board = board;
	}

	@Override
	public void onAnimationDone() {
		// No-op
	}
}
