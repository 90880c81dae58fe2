/*
 * Handles a touch on the board while it waits for input. The touch is turned into a board cell,
 * and a tutorial overlay is dismissed if this touch satisfies it. The cell then either starts a
 * match or gives wrong-click feedback. When the group that collectGroup returns for the cell holds
 * three or more cells, the board moves to Match with stateTimer reset; smaller groups leave it in
 * Wait.
 */
package app.board;

import app.audio.SoundManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.galravo.cookieblast.CookieBlastGame;
import game.grid.Square;

class BoardTouchListener extends InputListener {

	final GameBoard board;

	BoardTouchListener(GameBoard board) {
		this.board = board;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// In any state other than Wait the touch is not consumed, so touches during match or fall
		// animations pass through.
		if (this.board.state != GameBoard.State.Wait) {
			return false;
		}

		this.board.touchPoint = this.board.toBoardPos(x, y);

		if (this.board.helpPlay) {
			// During the play tutorial only a touch on a highlighted cell is accepted. That touch
			// clears the saved flag so the tutorial stays off, and removes the overlay and dialog;
			// any other touch is refused.
			if (this.board.highlighted.hasMatch(this.board.touchPoint)) {

				this.board.helpPlay = false;
				CookieBlastGame.prefs.putBoolean("IsHelpPlay", false);
				CookieBlastGame.prefs.flush();
				this.board.blurOverlay.remove();
				this.board.blurOverlay = null;
				this.board.helpDialog.remove();
				this.board.helpDialog = null;
				this.board.starSky.setVisible(true);
			} else {
				return false;
			}
		} else if (this.board.helpCookieMan && this.board.starPos != null) {

			// The cookie-man tutorial is dismissed by any touch once starPos is set, and its saved
			// flag is cleared in the same way.
			this.board.helpCookieMan = false;
			this.board.starPos = null;
			CookieBlastGame.prefs.putBoolean("IsHelpCookieMan", false);
			CookieBlastGame.prefs.flush();
			this.board.starSky.setVisible(true);
			this.board.blurOverlay.remove();
			this.board.blurOverlay = null;
			this.board.helpDialog.remove();
			this.board.helpDialog = null;
		}

		this.board.clearHighlight();
		if (this.board.level.inBounds(this.board.touchPoint.row, this.board.touchPoint.column)
				&& !this.board.level.getCell(this.board.touchPoint.row, this.board.touchPoint.column).isType(Square.TileType.Hole)) {

			this.board.matches = this.board.level.collectGroup(this.board.touchPoint);
			// Example: a group of 2 cells plays WrongClick and stays in Wait, while a group of 3
			// or more starts the Match state.
			if (this.board.matches.size() >= 3) {
				this.board.stateTimer = 0;
				this.board.state = GameBoard.State.Match;
			} else {
				SoundManager.getInstance().playSound(SoundManager.SoundEffect.WrongClick);
				if(this.board.listener != null) {
					// Feedback is placed on a 72-unit grid with the column flipped against
					// level.height. For example, row 2 and column 0 on height 9 give (144, 576).
					this.board.listener.onScore(this.board.touchPoint.row * 72f, (this.board.level.height - 1 - this.board.touchPoint.column) * 72f, 0);
					this.board.listener.onBonus(this.board.touchPoint.row * 72f, (this.board.level.height - 1 - this.board.touchPoint.column) * 72f, -1.0f);

				}
				this.board.state = GameBoard.State.Wait;
			}
			// Only in-bounds cells that are not holes claim the touch; anything else falls through
			// to false.
			return true;
		}
		return false;
	}
}
