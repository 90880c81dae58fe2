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

/**
 * Endless mode: the target banner appears once the score reaches level.targetScore, and it is
 * shown only once per load.
 */
public class EndlessGameStage extends PlayPage 
{
	private TextLabel scoreLabel4;
	private TextLabel maxLabel;

	private boolean levelReached;

	public EndlessGameStage()
	{
		Analytics.getInstance().getGame().logEvent("Page_EndlessGameStage");
	}
	@Override protected void onLoad()
	{
		// The same check is made in addScore, so the banner shows whichever path updates the score
		// first.
		if (score >= level.targetScore && !levelReached)
		{
			levelReached = true;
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
		scoreLabel4 = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayScore.fnt", BitmapFont.class));
		scoreLabel4.setPosition(120, h - 64 - scoreLabel4.getHeight());
		addActor(scoreLabel4);
		Actor levelText = new TextureImage(Assets.atlas.findRegion("txt_lv"));
		levelText.setPosition(296, h - 63);
		this.addActor(levelText);
		maxLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayMax.fnt", BitmapFont.class));
		maxLabel.setPosition(334, h - 63);
		addActor(maxLabel);
		
	}
	@Override protected void loadLevelState()
	{
		super.loadLevelState();
		// Clears the flag so a freshly loaded level can show its banner again.
		levelReached = false;		
	}
	@Override protected void resetForRetry()
	{
		super.resetForRetry();
		
		if (board != null)
			board.remove();
		
		// This label shows the target score, not the current score.
		scoreLabel4.setText("" + level.targetScore);
		maxLabel.setText("" + level.level);
	}
	
	@Override protected void saveProgress()
	{
		super.saveProgress();
		CookieBlastGame.prefs.putInteger(GameMode.toIndex(level.mode) + "_CurrentScore", score);

		int levelN = CookieBlastGame.prefs.getInteger("CurrentLevel" + GameMode.toIndex(level.mode), 1);
		levelN++;
		CookieBlastGame.prefs.putInteger("CurrentLevel" + GameMode.toIndex(level.mode), levelN);
		CookieBlastGame.prefs.flush();
	}
	@Override	protected void addScore(final float x, final float y, int points) {
		super.addScore(x, y, points);
		if (score >= level.targetScore && !levelReached)
		{
			levelReached = true;
			showTargetComplete();
		}
	};
	
}
