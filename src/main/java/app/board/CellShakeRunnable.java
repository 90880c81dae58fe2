package app.board;

import b.b.a.f.a.b_2;
import b.b.a.f.a.a.a_2;
import b.b.a.f.a.a.g;
import com.badlogic.gdx.math.r;
import game.grid.Point;

/**
 * Shakes a non-empty cell's tile, then removes its cookie.
 */
class CellShakeRunnable implements Runnable {
	final Point cell;
	final GameBoard board;

	CellShakeRunnable(GameBoard board, Point cell) {
		this.board = board;
		this.cell = cell;
	}

	@Override
	public void run() {
		b_2 actor = board.getCookie(cell.row, cell.column, true);
		if (actor != null) {
			// Empty cells are skipped, so no removal is queued for them.
			if (!this.board.level.getCell(this.cell.row, this.cell.column).isEmpty()) {
				BoosterTile tile = (BoosterTile)actor;
				// Moves out by 28.8 over 0.1 seconds, holds 0.1 seconds, and returns over 0.05
				// seconds.
				g action = a_2.b(a_2.c(28.800001f, 28.800001f, 0.1f, r.x), a_2.b(0.1f), a_2.c(-28.800001f, -28.800001f, 0.05f, r.x));
				action.a(a_2.a(new ExplodeRunnable(this)));
				tile.a(action);
			}
		}
	}
}
