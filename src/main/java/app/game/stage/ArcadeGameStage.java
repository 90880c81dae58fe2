/*
 * Runs the Arcade play page in two phases. First a jelly counter counts down to zero, and then a
 * cookie-star counter counts down to zero. onInit builds the header actors once. resetForRetry
 * reloads both counts from the level and hides the star widgets again. The board callbacks
 * onJellyCleared and onCookieCollected lower the counts only when each fly-to-icon animation ends.
 * canWin succeeds once the star count is zero or less. saveProgress stores the score and advances
 * the saved level number.
 */
package app.game.stage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.audio.Analytics;
import app.audio.SoundManager;
import app.audio.SoundManager.SoundEffect;
import app.board.BoosterTile;
import app.board.TextLabel;
import app.board.TextureActor;
import app.board.TextureImage;
import game.grid.LevelConfig;
import game.grid.LevelConfig.GameMode;
import game.grid.Square.TileType;
import app.game.util.ActionRunner;
import app.game.util.Assets;
import com.galravo.cookieblast.CookieBlastGame;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;

public class ArcadeGameStage extends PlayPage 
{
	TextLabel cookieStarLabel;
	TextLabel jellyLabel;
	TextureActor leftFinishBadge;
	TextureActor rightFinishBadge;
	private TextureImage jellyIcon;
	private TextLabel levelLabel;
	int jellyCount;
	TextureImage cookieStarIcon;
	int cookieStarCount;
	@Override protected boolean canWin()
	{
		// Only the star count is checked, so a level whose starTotal is zero or less satisfies
		// this straight away.
		return cookieStarCount <= 0;
	}
	
	public ArcadeGameStage()
	{
		Analytics.getInstance().getGame().logEvent("Page_ArcadeGameStage");
	}
	@Override
	protected void createLevel()
	{
		// The saved level is keyed by "CurrentLevel" plus the mode index and defaults to 1 when
		// nothing is stored. saveProgress increments this same key.
		int levelN = CookieBlastGame.prefs.getInteger("CurrentLevel" + GameMode.toIndex(GameMode.Arcade), 1);
		level = new LevelConfig();
		level.configure(levelN, GameMode.Arcade);
	}
	
	@Override protected void onInit()
	{
		float h = getHeight();
		// Offset that centres a 640-wide layout. For example, a width of 720 gives 40, which puts
		// the level text at x 336. Only the level text and its label use it.
		float xadjust = (getWidth() - 640)/2;
		TextureImage target = new TextureImage(Assets.atlas.findRegion("play_target_arcade"));
		target.setPosition(10, h - 53 - 48);
		addActor(target);
		Actor levelText = new TextureImage(Assets.atlas.findRegion("txt_lv"));
		levelText.setPosition(296 + xadjust, h - 63);
		this.addActor(levelText);
		levelLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayMax.fnt", BitmapFont.class));
		levelLabel.setPosition(334 + xadjust, h - 63);
		addActor(levelLabel);
		
		jellyIcon = new TextureImage(Assets.sprites.findRegion("jelly_icon"));
		jellyIcon.setSize(40, 40);
		jellyIcon.setPosition(20, h - 53 - 44);
		addActor(jellyIcon);
		
		jellyLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayScore.fnt", BitmapFont.class));
		jellyLabel.setPosition(70, h - 64 - jellyLabel.getHeight());
		addActor(jellyLabel);
		
		
		// The finish badge sits at the jelly label's spot, 3 units lower, and stays hidden until
		// the jelly count runs out.
		leftFinishBadge = new TextureActor(Assets.atlas.findRegion("finish"));
		leftFinishBadge.setPosition(jellyLabel.getX(), jellyLabel.getY() - 3);
		leftFinishBadge.setVisible(false);
		addActor(leftFinishBadge);
		
		// The star icon is placed 65 units right of the jelly label, and its label a further 50
		// right. Both stay hidden until the jelly phase ends.
		cookieStarIcon = new TextureImage(Assets.sprites.findRegion("CookieStar"));
		cookieStarIcon.setSize(40, 40);
		cookieStarIcon.setPosition(jellyLabel.getX() + 65, h - 53 - 44);
		cookieStarIcon.setVisible(false);
		addActor(cookieStarIcon);
		cookieStarLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayScore.fnt", BitmapFont.class));
		cookieStarLabel.setPosition(cookieStarIcon.getX() + 50, h - 64 - cookieStarLabel.getHeight());
		cookieStarLabel.setVisible(false);
		addActor(cookieStarLabel);
		rightFinishBadge = new TextureActor(Assets.atlas.findRegion("finish"));
		rightFinishBadge.setPosition(cookieStarLabel.getX(), cookieStarLabel.getY() - 3);
		rightFinishBadge.setVisible(false);
		addActor(rightFinishBadge);
		
		
		
	}
	@Override protected void resetForRetry()
	{
		super.resetForRetry();
		// Detaches the previous board actor before the counters are reset.
		if (board != null)
			board.remove();
		// The jelly count comes from level.moves and the star count from level.starTotal.
		jellyCount = level.moves;
		// Both counts restart from the level config, so a retry begins with the jelly phase and
		// the star widgets hidden.
		cookieStarCount = level.starTotal;
		jellyLabel.setVisible(true);
		leftFinishBadge.setVisible(false);
		jellyLabel.setText("" + jellyCount);
		levelLabel.setText("" + level.level);
		cookieStarIcon.setVisible(false);
		cookieStarLabel.setVisible(false);
		rightFinishBadge.setVisible(false);
	}
	
	@Override protected void saveProgress()
	{
		super.saveProgress();
		CookieBlastGame.prefs.putInteger(GameMode.toIndex(level.mode) + "_CurrentScore", score);

		// Reads, increments and writes back the level number, so the next createLevel loads the
		// following level. For example, a stored 4 becomes 5. flush persists this write and the
		// score write.
		int levelN = CookieBlastGame.prefs.getInteger("CurrentLevel" + GameMode.toIndex(level.mode), 1);
		levelN++;
		CookieBlastGame.prefs.putInteger("CurrentLevel" + GameMode.toIndex(level.mode), levelN);
		CookieBlastGame.prefs.flush();
	}
	/**
	 * Pops the source in from transparent at eight times its size. It bounces back to its own size
	 * over 0.5s, fades in over 0.3s, and then hides the target. The source is made visible at
	 * once, and the first alpha(0) step keeps it unseen until the pop starts.
	 */
	private void animateToTarget(Actor source, Actor target) 
	{
		float w = source.getWidth();
		float h = source.getHeight();
		source.addAction(sequence(alpha(0), sizeTo(w * 8, h * 8),				
		sequence(sizeTo(w, h, 0.5f, Interpolation.bounceOut), alpha(1, 0.3f)),
		run(new Runnable() {
			@Override public void run() {  target.setVisible(false);}}) 
		));
		source.setVisible(true);
	}
	
	@Override protected void onJellyCleared(Actor child) {
			TextureActor image = new TextureActor(Assets.sprites.findRegion("jelly_icon"), child.getWidth(), child.getHeight());
			// Cell positions are relative to the board, so adding the board's origin places the
			// copy in page coordinates.
			image.setPosition(board.getX() + child.getX(), board.getY() + child.getY());
			addActor(image);
			
			ActionRunner.flyOnto(image, jellyIcon.getX(), jellyIcon.getY(), jellyIcon.getWidth(), jellyIcon.getHeight(), 
					run(new Runnable() {
						@Override public void run() {
								image.remove();
								// Pre-decrement means a count of 1 becomes 0 and switches to the
								// star phase. The jelly label is not updated to 0, because the
								// badge replaces it and animateToTarget hides it.
								if (--jellyCount <= 0)
								{
									animateToTarget(leftFinishBadge, jellyLabel);
									cookieStarIcon.setVisible(true);
									cookieStarLabel.setVisible(true);
									cookieStarLabel.setText("" + cookieStarCount);
								}
								else
									jellyLabel.setText("" + jellyCount);
						}}));
	}
	
	@Override protected void onCookieCollected(final BoosterTile tile, TileType type)
	{
		// Only CookieStar tiles are handled. pendingGifts goes up here and down after the last
		// step of the flight, so it counts star flights still in progress.
		if (type == TileType.CookieStar)
		{
			pendingGifts++;
			SoundManager.getInstance().playSound(SoundEffect.GetCookieMan);
			// moveBy and sizeBy have no duration, so the drop of 72 units, the growth of 36 and
			// the start of the flight all take effect at once.
			tile.addAction( 
					parallel(
							moveBy(0, -72), 
							sizeBy(36, 36),
							run(new Runnable(){@Override public void run() { 
								// Raises the tile above the other board children so it draws over
								// them while flying.
								tile.setZIndex(9999);
								// The tile still belongs to the board, so the target is the star
								// icon's position minus the board's origin, which gives board
								// coordinates.
								ActionRunner.flyOnto(tile, cookieStarIcon.getX() - board.getX(), cookieStarIcon.getY() - board.getY(),
										cookieStarIcon.getWidth(), cookieStarIcon.getHeight(), 
										Actions.run(new Runnable() { @Override public void run() { 
											tile.fadeOutAndRemove();
											cookieStarCount--;
											cookieStarLabel.setText("" +cookieStarCount);
											// An exact match with zero triggers completion only
											// once. It shows the finish badge and the
											// target-complete banner, then switches the board to
											// autoplay.
											if (cookieStarCount == 0)
											{
												animateToTarget(rightFinishBadge, cookieStarLabel);
												showTargetComplete();
												board.enableAutoPlay();
											}
											else
												cookieStarLabel.setText("" +cookieStarCount);
											pendingGifts--;
										}}));
							}}
							)
							));
		}
	};
	
}
