package app.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import game.grid.Point;

/**
 * Pulses a non-empty cell's tile; the spark removes its cookie through ExplodeRunnable as the pulse ends.
 */
class CellShakeRunnable implements Runnable {
	final Point cell;
	final GameBoard board;
	boolean pulsed;

	CellShakeRunnable(GameBoard board, Point cell) {
		this.board = board;
		this.cell = cell;
	}

	@Override
	public void run() {
		Actor actor = board.getCookie(cell.row, cell.column, true);
		if (actor != null) {
			// Empty cells are skipped, so no removal follows for them.
			if (!this.board.level.getCell(this.cell.row, this.cell.column).isEmpty()) {
				// Grows by 28.8 over 0.1 seconds, holds 0.1 seconds, and shrinks back over 0.05
				// seconds.
				actor.addAction(Actions.sequence(Actions.sizeBy(28.800001f, 28.800001f, 0.1f, Interpolation.sine), Actions.delay(0.1f), Actions.sizeBy(-28.800001f, -28.800001f, 0.05f, Interpolation.sine)));
				this.pulsed = true;
			}
		}
	}
}
