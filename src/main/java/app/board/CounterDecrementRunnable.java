/*
 * Lowers the board's shared fallingCount by one each time it is run.
 */
package app.board;

class CounterDecrementRunnable implements Runnable {

	final GameBoard board;

	CounterDecrementRunnable(GameBoard board) {
		this.board = board;
	}
	@Override
	public void run() {
		this.board.fallingCount--;
	}
}
