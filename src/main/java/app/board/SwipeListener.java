package app.board;

import game.grid.GameListener;
import game.grid.Point;

/**
 * Removes cells the touch reaches, except the cell it started on and any outside the level.
 */
class SwipeListener implements GameListener.TouchListener {

	final GameBoard board;
	final Point cell;

	SwipeListener(GameBoard board, Point cell) {
		this.board = board;
		this.cell = cell;
	}

	@Override
	public void onTouch(int row, int column) {
		if ((this.cell.row != row || this.cell.column != column) && board.level.inBounds(row, column)) {
			board.removeCookie(row, column, false, true);
		}
	}
}
