/*
 * Runs when an image's flight ends. It removes the image, then asks the board to update the cookie
 * at the stored point.
 */
package app.game.stage;

import app.board.TextureActor;
import game.grid.Point;

class ShowResultTask implements Runnable {
	final Point point;
	final TextureActor image;
	final PlayPage page;
	ShowResultTask(PlayPage page, TextureActor image, Point point) {
		this.page = page;
		this.image = image;
		this.point = point;
	}

	@Override
	public void run() {
		image.remove();
		page.board.updateCookie(point);
	}
}
