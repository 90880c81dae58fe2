/*
 * Deducts the level's speed from thunderVTarget, places a ThunderV cookie and feeds it into the
 * vertical rocket progress through fillBooster.
 */
package app.game.stage;

import game.grid.Square.Booster;

class ThunderVTask implements Runnable {
	final PlayPage page;
	ThunderVTask(PlayPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.thunderVTarget -= page.level.speed;
		page.fillBooster(page.rocketVProgress, page.board.placeSpecialCookie(Booster.ThunderV));
	}
}
