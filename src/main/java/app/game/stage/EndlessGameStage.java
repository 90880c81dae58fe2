/*
 * Runs the Endless play page, which is won by reaching the level's target score. The header shows
 * the target score and the level number. targetReached makes the target-complete banner appear
 * only once per attempt, whether the threshold is first seen when the board loads or inside
 * addScore. loadLevelState clears that flag. saveProgress stores the score and advances the saved
 * level number the same way the other modes do.
 */
package app.game.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import app.audio.Analytics;
import app.board.TextLabel;
import app.board.TextureImage;
import game.grid.LevelConfig;
import game.grid.LevelConfig.GameMode;
import app.game.util.Assets;
import com.galravo.cookieblast.CookieBlastGame;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class EndlessGameStage extends PlayPage 
{
	private TextLabel targetScoreLabel;
	private TextLabel levelLabel;

	private boolean targetReached;

	public EndlessGameStage()
	{
		Analytics.getInstance().getGame().logEvent("Page_EndlessGameStage");
	}
	@Override protected void onLoad()
	{
		// The same check is made in addScore, so the banner shows whichever path updates the score
		// first.
		if (score >= level.targetScore && !targetReached)
		{
			targetReached = true;
			showTargetComplete();
		}
	}
	@Override protected boolean canWin()
	{
		// The same >= check that shows the banner.
		return score >= level.targetScore;
	}
	@Override protected void createLevel()
	{
		// The level number is keyed by "CurrentLevel" plus the Endless mode index and defaults to
		// 1 when nothing is stored.
		int levelN = CookieBlastGame.prefs.getInteger("CurrentLevel" + GameMode.toIndex(GameMode.Endless), 1);
		level = new LevelConfig();
		level.configure(levelN, GameMode.Endless);
	}
	
	@Override protected void onInit()
	{
		float h = getHeight();
		TextureImage target = new TextureImage(Assets.atlas.findRegion("play_target"));
		target.setPosition(10, h - 53 - 48);
		addActor(target);
		targetScoreLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayScore.fnt", BitmapFont.class));
		targetScoreLabel.setPosition(120, h - 64 - targetScoreLabel.getHeight());
		addActor(targetScoreLabel);
		Actor levelText = new TextureImage(Assets.atlas.findRegion("txt_lv"));
		levelText.setPosition(296, h - 63);
		this.addActor(levelText);
		levelLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayMax.fnt", BitmapFont.class));
		levelLabel.setPosition(334, h - 63);
		addActor(levelLabel);
		
	}
	@Override protected void loadLevelState()
	{
		super.loadLevelState();
		// Cleared after the base load so that a new attempt can show the banner again.
		targetReached = false;		
	}
	@Override protected void resetForRetry()
	{
		super.resetForRetry();
		
		// Detaches the previous board actor before the labels are refreshed from the level.
		if (board != null)
			board.remove();
		
		targetScoreLabel.setText("" + level.targetScore);
		levelLabel.setText("" + level.level);
	}
	
	@Override protected void saveProgress()
	{
		super.saveProgress();
		CookieBlastGame.prefs.putInteger(GameMode.toIndex(level.mode) + "_CurrentScore", score);

		// Increments the stored level number so the next createLevel loads the following level.
		// For example, 7 becomes 8.
		int levelN = CookieBlastGame.prefs.getInteger("CurrentLevel" + GameMode.toIndex(level.mode), 1);
		levelN++;
		CookieBlastGame.prefs.putInteger("CurrentLevel" + GameMode.toIndex(level.mode), levelN);
		CookieBlastGame.prefs.flush();
	}
	@Override	protected void addScore(final float x, final float y, int points) {
		// The base call updates score first, so the check sees the new total. For example, with a
		// target of 5000, a score of 4800 plus 300 gives 5100 and shows the banner exactly once.
		super.addScore(x, y, points);
		if (score >= level.targetScore && !targetReached)
		{
			targetReached = true;
			showTargetComplete();
		}
	};
	
}
