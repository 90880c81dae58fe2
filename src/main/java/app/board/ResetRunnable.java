/*
 * Removes the given label from its parent when run; the board reference is stored but not used.
 */
package app.board;

class ResetRunnable implements Runnable {

	final GameBoard board;
	final TextLabel label;

	ResetRunnable(GameBoard board, TextLabel label) {
		this.board = board;
		this.label = label;
	}

	@Override
	public void run() {
		this.label.remove();
	}
}
