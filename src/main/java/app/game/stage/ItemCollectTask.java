/*
 * Finishes an item flight. It removes the flying image and raises one booster counter by type:
 * Type1 raises boomTarget, Type2 raises thunderHTarget and Type3 raises thunderVTarget. Other
 * types change no counter.
 */
package app.game.stage;

import app.board.TextureActor;
import game.grid.Square.TileType;

class ItemCollectTask implements Runnable {
	final TextureActor image;
	final PlayPage page;
	final TileType type;

	ItemCollectTask(PlayPage page, TextureActor image, TileType type) {
		this.page = page;
		this.image = image;
		this.type = type;
	}

	@Override
	public void run() {
		image.remove();
		if (type == TileType.Type1)
			page.boomTarget++;
		else if (type == TileType.Type2)
			page.thunderHTarget++;
		else if (type == TileType.Type3) 
			page.thunderVTarget++;
	}
}
