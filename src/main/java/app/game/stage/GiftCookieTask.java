/*
 * Turns a gift tile into a "+1000" label that flies from the tile to the score label. When the
 * flight ends, the label is removed, 1000 points are added and pendingGifts is decremented. The
 * tile itself fades out immediately rather than waiting for the flight.
 */
package app.game.stage;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.audio.SoundManager;
import app.audio.SoundManager.SoundEffect;
import app.board.BoosterTile;
import app.board.TextLabel;
import app.game.util.ActionRunner;
import com.galravo.cookieblast.CookieBlastGame;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

class GiftCookieTask implements Runnable {
	final BoosterTile tile;
	final PlayPage page;
	GiftCookieTask(PlayPage page, BoosterTile tile) {
		this.page = page;
		this.tile = tile;
	}

	@Override
	public void run() {
		SoundManager.getInstance().playSound(SoundEffect.GetGiftCookie);
		final TextLabel label= new TextLabel("+1000", CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class));
		// Tile coordinates are relative to the board, so adding the board's origin puts the label
		// at the same spot on the page.
		label.setPosition(tile.getX() + page.board.getX(), tile.getY() + page.board.getY());
	
		ActionRunner.flyTo(label, page.scoreLabel.getX(), page.scoreLabel.getY(), Actions.run (new Runnable() {
			@Override public void run() {
				label.remove();
				// Passes 1000 as the points argument to addScore.
				page.addScore(tile.getX(), tile.getY(), 1000);
				page.pendingGifts--;
			}}
		));
		page.addActor(label);
		tile.fadeOutAndRemove();
	}
}
