package app.board;

import app.audio.SoundManager;
import com.galravo.cookieblast.GameApp;
import game.grid.Square;

class BoardTouchListener extends b.b.a.f.a.h {

	final GameBoard board;

	BoardTouchListener(GameBoard board) {
		this.board = board;
	}

	@Override
	public boolean a(b.b.a.f.a.f event, float x, float y, int pointer, int button) {
		// Touches count only while the board waits for input.
		if (this.board.state != GameBoard.State.Wait) {
			return false;
		}

		this.board.lastTap = this.board.toBoardPos(x, y);

		// During the tutorial only the highlighted cell is accepted; tapping it ends the tutorial
		// and stores that it was shown.
		if (this.board.helpPlay) {
			if (this.board.highlighted.isSame(this.board.lastTap)) {

				this.board.helpPlay = false;
				GameApp.preferences.putBoolean("IsHelpPlay", false);
				GameApp.preferences.flush();
				this.board.blurOverlay.E();
				this.board.blurOverlay = null;
				this.board.helpDialog.E();
				this.board.helpDialog = null;
				this.board.starSky.b(true);
			} else {
				return false;
			}
		} else if (this.board.helpCookieMan && this.board.starPos != null) {

			this.board.helpCookieMan = false;
			this.board.starPos = null;
			GameApp.preferences.putBoolean("IsHelpCookieMan", false);
			GameApp.preferences.flush();
			this.board.starSky.b(true);
			this.board.blurOverlay.E();
			this.board.blurOverlay = null;
			this.board.helpDialog.E();
			this.board.helpDialog = null;
		}

		this.board.clearHighlight();
		if (this.board.level.inBounds(this.board.lastTap.row, this.board.lastTap.column)
				&& !this.board.level.getCell(this.board.lastTap.row, this.board.lastTap.column).isType(Square.TileType.Hole)) {

			this.board.matches = this.board.level.collectGroup(this.board.lastTap);
			// Three or more linked cells start a match; smaller groups play an error sound and
			// show feedback twice.
			if (this.board.matches.size() >= 3) {
				this.board.stateTimer = 0;
				this.board.state = GameBoard.State.Match;
			} else {
				SoundManager.getInstance().playSound(SoundManager.SoundEffect.WrongClick);
				if(this.board.listener != null) {
					// Rows map to x and columns to y, flipped so column 0 sits at the top, with 72
					// units per cell.
					this.board.listener.showFeedback(this.board.lastTap.row * 72f, (this.board.level.height - 1 - this.board.lastTap.column) * 72f, 0);
					this.board.listener.showFeedback(this.board.lastTap.row * 72f, (this.board.level.height - 1 - this.board.lastTap.column) * 72f, -1.0f);

				}
				this.board.state = GameBoard.State.Wait;
			}
			return true;
		}
		return false;
	}
}
