/*
 * Deducts the level's speed from thunderHTarget, places a ThunderH cookie and feeds it into the
 * horizontal rocket progress through fillBooster.
 */
package app.game.stage;

import game.grid.Square.Booster;

class ThunderHTask implements Runnable {
	final PlayPage page;
	ThunderHTask(PlayPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.thunderHTarget -= page.level.speed;
		page.fillBooster(page.rocketHProgress, page.board.placeSpecialCookie(Booster.ThunderH));
	}
}
