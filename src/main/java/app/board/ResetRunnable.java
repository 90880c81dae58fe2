package app.board;

/**
 * Removes the label from the stage when run.
 */
class ResetRunnable implements Runnable {

	final GameBoard board;
	final TextLabel screen;

	ResetRunnable(GameBoard board, TextLabel screen) {
		this.board = board;
		this.screen = screen;
	}

	@Override
	public void run() {
		this.screen.remove();
	}
}
