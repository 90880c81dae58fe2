package app.board;

/**
 * Removes the pulsed cell's cookie as its pulse ends. The spark runs it before leaving the special
 * layer, so the board is still waiting in Effect however long a frame takes.
 */
class ExplodeRunnable implements Runnable {

	final CellShakeRunnable shake;

	ExplodeRunnable(CellShakeRunnable shake) {
		this.shake = shake;
	}

	@Override
	public void run() {
		if (shake.pulsed) {
			shake.board.removeCookie(shake.cell.row, shake.cell.column, true, true);
		}
	}
}
