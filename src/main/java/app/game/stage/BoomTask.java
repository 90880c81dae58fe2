/*
 * Deducts the level's speed from boomTarget, then places a Boom cookie on the board and feeds it
 * into the bomb progress through fillBooster.
 */
package app.game.stage;

import game.grid.Square.Booster;

class BoomTask implements Runnable {
	final PlayPage page;
	BoomTask(PlayPage page) {
		this.page = page;
	}
	@Override
	public void run() {
		page.boomTarget -= page.level.speed;
		page.fillBooster(page.bombProgress, page.board.placeSpecialCookie(Booster.Boom));
	}
}
