package app.board;

/**
 * Removes the shaken cell's cookie once the shake action finishes.
 */
class ExplodeRunnable implements Runnable {

	final CellShakeRunnable tile;

	ExplodeRunnable(CellShakeRunnable tile) {
		this.tile = tile;
	}

	@Override
	public void run() {
		tile.board.removeCookie(tile.cell.row, tile.cell.column, true, true);
	}
}
