/*
 * Orders points by ascending column, and within one column by ascending row; compare does not read
 * the board field.
 */
package app.board;

import game.grid.Point;
import java.util.Comparator;

class CellOrderComparator implements Comparator<Point> {

	final GameBoard board;

	CellOrderComparator(GameBoard board) {
		this.board = board;
	}

	@Override
	public int compare(Point p1, Point p2) {
		if (p1.column < p2.column) {
			return -1;
		}
		if (p1.column == p2.column && p1.row < p2.row) {
			return -1;
		}
		return 1;
	}

}
