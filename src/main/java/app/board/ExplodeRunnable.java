package app.board;

/**
 * Removes the pulsed cell's cookie as its pulse ends. The spark runs it before leaving the special
 * layer, so the board is still waiting in Effect however long a frame takes.
 */
class ExplodeRunnable implements Runnable {

	final CellShakeRunnable tile;

	ExplodeRunnable(CellShakeRunnable tile) {
		this.tile = tile;
	}

	@Override
	public void run() {
		if (tile.pulsed) {
			tile.board.removeCookie(tile.cell.row, tile.cell.column, true, true);
		}
	}
}
