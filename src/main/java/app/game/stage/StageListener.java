package app.game.stage;

import app.engine.core.scene.ui.Actor;
import app.board.BoosterTile;
import app.game.grid.GameListener.UiCallbacks;
import game.grid.Square.TileType;

/**
 * Forwards board callbacks to the page. Several names differ from the page method they call, for
 * example addSprite calls removeActor and onStart calls onStageFinish.
 */
class StageListener implements UiCallbacks {
	final PlayPage page;
	StageListener(PlayPage stage) {
		page = stage;
	}

	@Override
	public void drawAtTint(float x, float y, int combo) {
		page.onTapped(x, y, combo);
	}

	@Override
	public void onItemArrived(BoosterTile image, TileType type) {
		page.onItemArrived(image, type);
	}

	@Override
	public void refresh() {
		page.onLoad();
	}

	@Override
	public void addSprite(Actor child) {
		page.removeActor(child);
	}

	@Override
	public void onEnd() {
		page.endStage();
	}

	@Override
	public void hideChild(BoosterTile actor) {
		page.hideChild(actor);
	}

	@Override
	public void spawnGift(BoosterTile image, TileType type) {
		page.spawnGift(image, type);
	}

	@Override
	public void onStart() {
		page.onStageFinish();
	}

	@Override
	public void drawAt(float x, float y, float bonus) {
		page.showTimeChange(x, y, bonus);
	}

	@Override
	public void setScore(int streak) {
		page.onStreakReached(streak);
	}

	@Override
	public void handleReward(BoosterTile from, TileType type, boolean auto)
	{
		page.handleReward(from, type, auto);
	}
}
