/*
 * Each UiCallbacks method makes one call on the page, and some of them go to methods with other
 * names. onFinish goes to endStage, onRefreshFailed to onStageFinish, onChainCleared to hideChild,
 * onBonus to showTimeChange and onComboRating to onStreakReached. The listener holds no state
 * besides the page.
 */
package app.game.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import app.board.BoosterTile;
import game.grid.GameListener.UiCallbacks;
import game.grid.Square.TileType;

/**
 * Forwards board callbacks to the page.
 */
class StageListener implements UiCallbacks {
	final PlayPage page;
	StageListener(PlayPage stage) {
		page = stage;
	}

	@Override
	public void onScore(float x, float y, int points) {
		page.addScore(x, y, points);
	}

	@Override
	public void onTargetCollected(BoosterTile image, TileType type) {
		page.onItemArrived(image, type);
	}

	@Override
	public void onBoardReady() {
		// The board-ready event reaches onLoad, where the Endless stage can show the target
		// banner.
		page.onLoad();
	}

	@Override
	public void onJellyCleared(Actor child) {
		page.onJellyCleared(child);
	}

	@Override
	public void onFinish() {
		page.endStage();
	}

	@Override
	public void onChainCleared(BoosterTile actor) {
		page.hideChild(actor);
	}

	@Override
	public void onCookieCollected(BoosterTile image, TileType type) {
		page.onCookieCollected(image, type);
	}

	@Override
	public void onRefreshFailed() {
		page.onStageFinish();
	}

	@Override
	public void onBonus(float x, float y, float bonus) {
		page.showTimeChange(x, y, bonus);
	}

	@Override
	public void onComboRating(int streak) {
		page.onStreakReached(streak);
	}

	@Override
	public void onCookieRemoved(BoosterTile from, TileType type, boolean doubleScore)
	{
		// Removed tiles go to handleReward, which the Puzzle stage extends to fly goal tiles to
		// their icons.
		page.handleReward(from, type, doubleScore);
	}
}
