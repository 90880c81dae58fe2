/*
 * Runs the Puzzle play page. It tracks two goal counters, paired with the first two tile types in
 * level.tiles, and is won when both are zero or less. onInit builds the header with empty goal
 * icons. resetForRetry fills in the icon textures and the counts from level.tiles and level.goals,
 * so both lists need at least two entries. handleReward flies each removed goal tile to its icon,
 * and a CountdownTask runs when the flight lands. saveProgress stores the score and advances the
 * saved level number.
 */
package app.game.stage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import app.audio.Analytics;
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

public class PuzzleGameStage extends PlayPage 
{
	TextLabel leftGoalLabel;
	TextureImage leftFinishBadge;
	TextureImage rightFinishBadge;
	TextLabel rightGoalLabel;
	private TextLabel levelLabel;
	private TextureImage leftItemIcon;
	private TextureImage rightItemIcon;

	int leftGoalCount;

	int rightGoalCount; 
	
	@Override protected boolean canWin()
	{
		return rightGoalCount <= 0 && leftGoalCount <= 0;
	}
	
	public PuzzleGameStage()
	{
		Analytics.getInstance().getGame().logEvent("Page_PuzzleGameStage");
	}
	@Override
	protected void createLevel()
	{
		// The level number is keyed by "CurrentLevel" plus the Puzzle mode index and defaults to
		// 1.
		int levelN = CookieBlastGame.prefs.getInteger("CurrentLevel" + GameMode.toIndex(GameMode.Puzzle), 1);
		level = new LevelConfig();
		level.configure(levelN, GameMode.Puzzle);
	}
	
	@Override protected void onInit()
	{
		float h = getHeight();
		TextureImage target = new TextureImage(Assets.atlas.findRegion("play_target_arcade"));
		target.setPosition(10, h - 53 - 48);
		addActor(target);
		Actor levelText = new TextureImage(Assets.atlas.findRegion("txt_lv"));
		levelText.setPosition(296, h - 63);
		this.addActor(levelText);
		levelLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayMax.fnt", BitmapFont.class));
		levelLabel.setPosition(334, h - 63);
		addActor(levelLabel);
		
		// Created without a texture. resetForRetry sets it from the first goal tile type.
		leftItemIcon = new TextureImage(null);
		leftItemIcon.setSize(44, 44);
		leftItemIcon.setPosition(20, h - 53 - 3 -44);
		addActor(leftItemIcon);
		
		leftGoalLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayScore.fnt", BitmapFont.class));
		leftGoalLabel.setPosition(70, h - 64 - leftGoalLabel.getHeight());
		addActor(leftGoalLabel);
		
		
		leftFinishBadge = new TextureImage(Assets.atlas.findRegion("finish"));
		leftFinishBadge.setPosition(leftGoalLabel.getX(), leftGoalLabel.getY() - 3);
		leftFinishBadge.setVisible(false);
		addActor(leftFinishBadge);
		
		rightItemIcon = new TextureImage(null);
		rightItemIcon.setSize(44, 44);
		// The right icon is placed 65 units right of the left goal label, and its count label a
		// further 50 right.
		rightItemIcon.setPosition(leftGoalLabel.getX() + 65, h - 53 - 3 -44);
		addActor(rightItemIcon);
		rightGoalLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayScore.fnt", BitmapFont.class));
		rightGoalLabel.setPosition(rightItemIcon.getX() + 50, h - 64 - rightGoalLabel.getHeight());
		// Starts hidden. resetForRetry makes it visible once the counts are loaded.
		rightGoalLabel.setVisible(false);
		addActor(rightGoalLabel);
		rightFinishBadge = new TextureImage(Assets.atlas.findRegion("finish"));
		rightFinishBadge.setPosition(rightGoalLabel.getX(), rightGoalLabel.getY() - 3);
		rightFinishBadge.setVisible(false);
		addActor(rightFinishBadge);
		
		
		
	}
	@Override protected void resetForRetry()
	{
		super.resetForRetry();
		if (board != null)
			board.remove();
		levelLabel.setText("" + level.level);
		// Index 0 and index 1 pair each goal count with the tile type at the same index in
		// level.tiles.
		leftGoalCount = level.goals.get(0);
		rightGoalCount = level.goals.get(1);
		// The sprite region is looked up by the tile type's toString name. The size is reapplied
		// after each texture change.
		leftItemIcon.setTexture(Assets.sprites.findRegion(level.tiles.get(0).toString()));
		leftItemIcon.setSize(44, 44);
		rightItemIcon.setTexture(Assets.sprites.findRegion(level.tiles.get(1).toString()));
		rightItemIcon.setSize(44, 44);
		
		leftGoalLabel.setText("" + leftGoalCount);
		rightGoalLabel.setText("" + rightGoalCount);
		leftGoalLabel.setVisible(true);
		leftFinishBadge.setVisible(false);
		rightGoalLabel.setVisible(true);
		rightFinishBadge.setVisible(false);
	}
	
	@Override protected void saveProgress()
	{
		super.saveProgress();
		CookieBlastGame.prefs.putInteger(GameMode.toIndex(level.mode) + "_CurrentScore", score);

		int levelN = CookieBlastGame.prefs.getInteger("CurrentLevel" + GameMode.toIndex(level.mode), 1);
		// Increments the stored level so the next createLevel loads the following one. For
		// example, 2 becomes 3.
		levelN++;
		CookieBlastGame.prefs.putInteger("CurrentLevel" + GameMode.toIndex(level.mode), levelN);
		CookieBlastGame.prefs.flush();
	}
	/**
	 * Same pop-in as the Arcade stage: eight times the size down to normal over 0.5s, then fade in
	 * over 0.3s. It ends by running a HideActorTask built for the target.
	 */
	void animateToTarget(Actor source, Actor target) 
	{
		float w = source.getWidth();
		float h = source.getHeight();
		source.addAction(sequence(alpha(0), sizeTo(w * 8, h * 8),				
						sequence(sizeTo(w, h, 0.5f, Interpolation.bounceOut), alpha(1, 0.3f)),
						run(new HideActorTask(this, target))
					    ));
		source.setVisible(true);
	}
	
	@Override protected void handleReward(BoosterTile from, TileType type, boolean doubleScore)
	{
		// Base reward handling runs first. A type that matches neither slot gets no flight. If
		// both slots hold the same type, the else-if sends it only to the left icon.
		super.handleReward(from, type, doubleScore);

		if (type == level.tiles.get(0)) 
		{
			spawnCollectEffect(from, leftItemIcon, type, doubleScore);
		}
		else if (type == level.tiles.get(1)) 
		{
			spawnCollectEffect(from, rightItemIcon, type, doubleScore);
		}
	}
	private void spawnCollectEffect(BoosterTile from, TextureImage goalIcon, TileType type,
			boolean doubleScore) 
	{
		// Flies a copy made from the tile's main texture and size, placed in page coordinates by
		// adding the board's origin.
		TextureActor image = new TextureActor(from.getMainImage().getTexture(), from.getWidth(), from.getHeight());
		image.setPosition(board.getX() + from.getX(), board.getY() + from.getY());
		addActor(image);
		ActionRunner.flyOnto(image, goalIcon.getX(), goalIcon.getY(), goalIcon.getWidth(), goalIcon.getHeight(), 
				run(new CountdownTask(this, image, type, doubleScore)));
	}
	
}
