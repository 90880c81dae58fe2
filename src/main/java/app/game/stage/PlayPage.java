/*
 * Builds and runs a timed board level. onShow lays out the score, the clock, the time label and
 * three booster progress bars, runs the onInit hook, then calls startLevel. startLevel gets the
 * level from createLevel, resets the counters from it and from saved preferences, builds the
 * GameBoard and opens the mission popup. The shared state field moves between Wait, Mission,
 * Pause, Finish, GameOver and None: popups, back presses and hiding switch it, and act polls it
 * every frame. The countdown runs only after addScore sets hasStarted and isPlaying. act ticks it,
 * eases the displayed score and bar counters toward their targets, and settles Finish or GameOver
 * once no gift is in flight.
 */
package app.game.stage;

import app.audio.Analytics;
import app.audio.SoundManager;
import app.audio.SoundManager.SoundEffect;
import app.audio.SoundManager.SoundScene;
import app.board.BoosterTile;
import app.board.CounterButton;
import app.board.GameBoard;
import app.board.ProgressBarImage;
import app.board.TextLabel;
import app.board.TextureActor;
import app.board.TextureImage;
import app.board.ThreePartBar;
import app.board.TiledGroup;
import app.dialog.ConfirmDialog;
import app.dialog.MissionDialog;
import app.dialog.PauseDialog;
import app.dialog.WinDialog;
import app.effects.AnimationEffect;
import app.game.util.ActionRunner;
import app.game.util.Assets;
import app.util.GameTiming;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galravo.cookieblast.CookieBlastGame;
import game.grid.Board;
import game.grid.LevelConfig;
import game.grid.LevelConfig.GameMode;
import game.grid.Point;
import game.grid.Square.TileType;

public class PlayPage extends BaseScreen {
	protected LevelConfig level;
	protected Board levelState;

	/**
	 * Seconds left on the countdown. act subtracts each frame's delta from it while both isPlaying
	 * and hasStarted are set.
	 */
	protected double timeLeft;
	protected int movesLeft;
	protected boolean isReset;
	/**
	 * The true score. displayedScore trails it in act so the label counts up instead of jumping.
	 */
	protected int score;
	protected int initialMoves;
	/**
	 * Count of gifts still animating. act holds back Finish and GameOver handling while this is
	 * nonzero.
	 */
	protected int pendingGifts;
	protected int displayedScore;
	protected boolean hasStarted;
	protected double remainingTime;
	/**
	 * Eased copy of timeLeft. act moves it toward timeLeft by GameTiming.clockRate per second and
	 * zeroes it when time runs out.
	 */
	protected double timeMarker;
	protected boolean isPlaying = false;
	
	private PauseDialog pausePopup;
	private MissionDialog missionPopup;
	protected GameBoard board = null;
	private TextLabel maxScoreLabel;
	TextLabel scoreLabel;
	
	AnimationEffect emotionCharacter;
	AnimationEffect happyCharacter;
	private TextureActor clockBg;
	private TextureActor clockHour;
	private TextureActor clockMinute;
	private TextureActor timeBar;
	
	/**
	 * Booster counter, either restored from preferences or zero. When it reaches level.speed, act
	 * starts filling the blue bar. boomDisplayed steps one unit per frame toward it.
	 */
	int boomTarget;
	private int boomDisplayed;
	TextureActor bombProgress;
	private ProgressBarImage blueProgress;
	
	/**
	 * Same scheme as the blue bar, for the yellow bar and the horizontal rocket icon.
	 */
	int thunderHTarget;
	private int thunderHDisplayed;
	TextureActor rocketHProgress;
	private ProgressBarImage yellowProgress;
	
	/**
	 * Same scheme again, for the red bar and the vertical rocket icon.
	 */
	int thunderVTarget;
	private int thunderVDisplayed;
	TextureActor rocketVProgress;
	private ProgressBarImage redProgress;
	
	TextLabel timeLabel;
	private int highScore;

	private void startClockTicking() {
		// Clears any running spin first, so repeated starts never stack two forever actions on the
		// same hand.
		stopClockTicking();

		// The hour hand turns once every 3 seconds and the minute hand once every 18. The instant
		// rotateTo(0) resets the angle so each forever loop starts from zero again.
		clockHour.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(360, 3), Actions.rotateTo(0))));
		clockMinute.addAction(Actions.forever(Actions.sequence(Actions.rotateTo(360, 18), Actions.rotateTo(0))));
	}

	private void stopClockTicking() {
		clockHour.clearActions();
		clockMinute.clearActions();
	}

	/**
	 * Plays the win sounds and drops a banner from above the screen into the vertical centre, then
	 * hands the banner to WinAnimationTask.
	 */
	final void showWinScreen() {
		SoundManager.getInstance().playSound(SoundEffect.WinDancingBg);
		SoundManager.getInstance().playSound(SoundEffect.WinDancing);

		Group winBanner = new Group();
		winBanner.setPosition(0, getHeight());

		Actor actor = new TextureImage(Assets.atlas.findRegion("halo"));
		actor.setPosition((getWidth() - 640) / 2.0f, -160 + 130.0f);
		winBanner.addActor(actor);
		actor = new TextureImage(Assets.atlas.findRegion("halo"));
		actor.setPosition((getWidth() - 640) / 2.0f, 30 + 170.0f);
		// The second halo is flipped 180 degrees about a point 30 units up at its horizontal
		// middle, so it mirrors the first one above the banner strip.
		actor.setOrigin(actor.getWidth() / 2, 30);
		actor.setRotation(180);
		winBanner.addActor(actor);
		actor = new ThreePartBar(Assets.atlas.findRegion("mission_bg_left"), Assets.atlas.findRegion("mission_bg_center"), Assets.atlas.findRegion("mission_bg_right"), getWidth(), 265.0f);
		actor.setPosition(0, 0);
		winBanner.addActor(actor);
		actor = new TextureImage(Assets.atlas.findRegion("txt_you_win"));
		actor.setPosition(205.0f, 82.0f);
		winBanner.addActor(actor);

		// Starts at y = getHeight(), just off the top. It slides to (getHeight() - 267) / 2 in 0.3
		// s, which centres a 267-tall span; only then does the task run.
		winBanner.addAction(Actions.sequence(
				Actions.moveTo(0, (getHeight() - 267) / 2.0f, 0.3f),
				Actions.run(new WinAnimationTask(this, winBanner))));

		addActor(winBanner);
	}
	
	private void showHappyCharacter() {
		// The null check makes this run once per page instance. Later streaks leave the existing
		// happy animation alone, and the idle character stays hidden.
		if (happyCharacter == null) {
			happyCharacter = new AnimationEffect(Assets.animations.createSprites("character_happy"), 0.08f, 2, true);
			happyCharacter.setPosition(emotionCharacter.getX(), emotionCharacter.getY());
			happyCharacter.setSize(emotionCharacter.getWidth(), emotionCharacter.getHeight());
			happyCharacter.setCallback(new ResultCallback(this));
			addActor(happyCharacter);
			
			emotionCharacter.setVisible(false);
		}
	}

	final void shakeTimeBar() {
		ActionRunner.shake(timeBar, 0.17f, 0.15f, 2);
	}

	/**
	 * Called when the mission popup is dismissed. It turns on board input, which startLevel left
	 * disabled. It does not start the countdown; the first scoring call does that.
	 */
	public void onLetGo() {
		state = GameState.Wait;
		board.animateIn();
		board.setTouchable(Touchable.enabled);

		emotionCharacter.setVisible(true);

		if (MathUtils.randomBoolean()) {
			SoundManager.getInstance().playSound(SoundEffect.LetGo);
		} else {
			SoundManager.getInstance().playSound(SoundEffect.LetGo2);
		}
	}

	/**
	 * Spins the clock hands again, but sets isPlaying only if play had already begun. Pausing
	 * before the first score therefore keeps the countdown frozen after resume.
	 */
	public void resumePlay() {
		startClockTicking();
		state = GameState.Wait;
		// resume the clock
		if (hasStarted)
			isPlaying = true;
		SoundManager.getInstance().switchMusic(SoundScene.Play, true);
	}

	protected void showTargetComplete() {
		SoundManager.getInstance().playSound(SoundEffect.TargetComplete);

		Actor target = new TextureActor(Assets.atlas.findRegion("target_achived"));
		target.setPosition((getWidth() - target.getWidth()) / 2, 200);

		ActionRunner.popIn(target, 1);
		addActor(target);
	}

	protected void endStage() {
		state = GameState.Finish;
	}

	public LevelConfig getLevel() {
		return level;
	}
	
	public int getScore() {
		return score;
	}

	protected void onLoad() {
	}

	protected boolean canWin() {
		return false;
	}

	protected void onInit() {
	}

	protected void createLevel() {
		throw null;
	}

	protected void stopClock() {
		stopClockTicking();
	}

	protected void startClock() {
		startClockTicking();
	}

	/**
	 * Shows the remaining seconds, truncated toward zero, so 9.8 shows as "9".
	 */
	protected void updateTimeLabel() {
		timeLabel.setText((int) timeLeft + "");
	}

	protected void onStageFinish() {
		state = GameState.Finish;
	}

	/**
	 * The order matters. createLevel must set level before loadLevelState reads timeLimit,
	 * spareCount and mode, and loadLevelState must set highScore and timeLeft before resetForRetry
	 * writes them to the labels.
	 */
	public void startLevel() {
		createLevel();
		loadLevelState();
		resetForRetry();

		SoundManager.getInstance().switchMusicShuffled(SoundScene.Play, true, true);

		// the level is ready
		levelState = new Board();
		levelState.loadLevel(level);

		// (getHeight() - 960) / 2 centres a 960-tall layout. With a height of 1100 this gives 70,
		// so the board sits at y = 290, and it is centred horizontally as a 576-wide block.
		final float footerOffset = (getHeight() - 960) / 2.0f;
		board = new GameBoard(levelState);
		board.setPosition((getWidth() - 576) / 2.0f, footerOffset + 220);
		board.buildBoard();
		board.setListener(new StageListener(this));
		// Input stays off until onLetGo, so the board cannot be played behind the mission popup.
		board.setTouchable(Touchable.disabled);
		
		emotionCharacter.setVisible(false);
		addActor(board);
		// loadLevelState has just set state to Wait, so the popup check passes and the popup
		// opens.
		showMissionPopup();
	}

	protected void loadLevelState() {
		// hasStarted stays cleared until the first tap, so neither the clock nor a resume from pause
		// can start the countdown before it.
		hasStarted = false;
		isPlaying = false;

		// timeLeft, remainingTime and timeMarker all start at the level's full limit.
		remainingTime = timeLeft = timeMarker = level.timeLimit;
		isReset = false;
		movesLeft = initialMoves = level.spareCount;
		score = 0;
		displayedScore = 0;
		pendingGifts = 0;
		state = GameState.Wait;

		// Preference keys are the mode index followed by a suffix. The high score key ends in
		// _Score and defaults to 0.
		highScore = CookieBlastGame.prefs.getInteger(LevelConfig.GameMode.toIndex(level.mode) + "_Score", 0);
		
		// Action, KidMode and level 1 always start with empty booster bars and a score of 0. Any
		// other level restores the booster counters and the score saved under that mode's keys.
		if (level.mode == GameMode.Action || level.mode == GameMode.KidMode || level.level == 1) {
			boomTarget = 0;
			thunderHTarget = 0;
			boomDisplayed = 0;

			thunderHDisplayed = 0;
			thunderVTarget = 0;
			thunderVDisplayed = 0;
		} else {
			// Displayed and target values are set together, so the restored bars appear at once
			// instead of climbing from zero.
			thunderVDisplayed = thunderVTarget = CookieBlastGame.prefs.getInteger(LevelConfig.GameMode.toIndex(level.mode) + "_ThunderV", 0);
			thunderHDisplayed = thunderHTarget = CookieBlastGame.prefs.getInteger(LevelConfig.GameMode.toIndex(level.mode) + "_ThunderH", 0);
			boomDisplayed = boomTarget = CookieBlastGame.prefs.getInteger(LevelConfig.GameMode.toIndex(level.mode) + "_Boom", 0);
			displayedScore = score = CookieBlastGame.prefs.getInteger(LevelConfig.GameMode.toIndex(level.mode) + "_CurrentScore", 0);
		}
	}

	/**
	 * Removes an open pause popup and the previous board, so a restart does not leave them on the
	 * page. It also stops the clock hands.
	 */
	protected void resetForRetry() {
		if (pausePopup != null && pausePopup.hasParent()) {
			pausePopup.remove();
		}

		if (board != null) {
			board.remove();
		}

		// reset the timer
		stopClockTicking();

		maxScoreLabel.setText(highScore + "");
		updateTimeLabel();
	}

	protected void saveProgress() {
		// Action mode never persists booster counters. The flush writes the three _ThunderV,
		// _ThunderH and _Boom values that loadLevelState restores for later levels of the mode.
		if (level.mode != GameMode.Action) {
			CookieBlastGame.prefs.putInteger(LevelConfig.GameMode.toIndex(level.mode) + "_ThunderV", thunderVTarget);
			CookieBlastGame.prefs.putInteger(LevelConfig.GameMode.toIndex(level.mode) + "_ThunderH", thunderHTarget);
			CookieBlastGame.prefs.putInteger(LevelConfig.GameMode.toIndex(level.mode) + "_Boom", boomTarget);

			CookieBlastGame.prefs.flush();
		}
	}

	protected void gameOver() {
		// Moves state to None so act stops looking for Finish or GameOver, and silences the
		// low-time warning.
		state = GameState.None;

		SoundManager.getInstance().setTimeWarning(false);

		isPlaying = false;
	}

	// Show Mission popup
	public void showMissionPopup() {
		// Opens only from Wait, so a second call cannot stack popups. Mission state lets a back
		// press dismiss the popup and go on to onLetGo.
		if (state == GameState.Wait) {
			// stop the clock
			isPlaying = false;

			state = GameState.Mission;
			// Show the Mission dialog
			missionPopup = new MissionDialog(this);
			addActor(missionPopup);
		}
	}

	// Show pause popup
	public void showPausePopup() {
		// The hands stop even when the state is not Wait, although the popup then stays closed.
		stopClockTicking();

		// Only a running game gets the pause popup. Pause state routes the next back press to
		// resumePlay.
		if (state == GameState.Wait) {
			// stop the clock
			isPlaying = false;

			SoundManager.getInstance().setTimeWarning(false);
			SoundManager.getInstance().switchMusic(SoundScene.Play, false);

			state = GameState.Pause;
			// Show the pause dialog
			pausePopup = new PauseDialog(this);
			addActor(pausePopup);
		}
	}

	/**
	 * Moves state to None, clears the pause popup, the clock and the warning, then opens a
	 * WinDialog and pauses the play music.
	 */
	protected void quitToMenu() {
		state = GameState.None;

		if (pausePopup != null && pausePopup.hasParent()) {
			pausePopup.remove();
		}

		stopClockTicking();
		SoundManager.getInstance().setTimeWarning(false);

		isPlaying = false;
		
		addActor(new WinDialog(this));
		
		// stop the music
		SoundManager.getInstance().switchMusic(SoundScene.Play, false);
	}

	@Override
	public void onShow() {
		// initialize the stage
		clear();

		final float viewHeight = getHeight();
		final float viewWidth = getWidth();
		// Horizontal offset that centres a 640-wide layout. A width of 720 gives 40, which is
		// added to the x of the centred widgets below.
		final float screenOffset = (getWidth() - 640) / 2.0f;
		
		Actor bg = new TextureImage(new TextureRegion(CookieBlastGame.assetManager.get("backgrounds/play_bg.png", Texture.class)));
		// Centres a 760-wide background. A view width of 640 gives x = -60.
		bg.setPosition(-(760 - viewWidth) / 2.0f, viewHeight - 1150);
		addActor(bg);

		// ui
		final float footerOffset = (viewHeight - 960) / 2.0f;
		bg = new TextureImage(Assets.atlas.findRegion("play_footer_bg"));
		bg.setPosition(0, 0);
		bg.setSize(getWidth(), 210);
		addActor(bg);
		Actor footerBg = bg;
		
		bg = new ThreePartBar(Assets.atlas.findRegion("footer_panel_left"), Assets.atlas.findRegion("footer_panel_center"), Assets.atlas.findRegion("footer_panel_right"), 630, 103); 
		bg.setPosition((getWidth() - bg.getWidth()) / 2.0f, 100);
		addActor(bg);

		bg = new TiledGroup(Assets.atlas.findRegion("footer_title"), getWidth(), 41);
		bg.setPosition(0, 169);
		addActor(bg);
		
		// Top of the footer background plus 3 pixels; the time bar, clock and time label are
		// positioned from this.
		float highY = footerBg.getY() + footerBg.getHeight() + 3;
		bg = new TextureImage(Assets.atlas.findRegion("play_score"));
		bg.setPosition(10, viewHeight - 2 - bg.getHeight());
		addActor(bg);
		
		scoreLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayScore.fnt", BitmapFont.class));
		scoreLabel.setPosition(10 + 113, viewHeight - 38);
		addActor(scoreLabel);
		
		bg = new TextureImage(Assets.atlas.findRegion("play_max_level"));
		bg.setPosition(251 + screenOffset, viewHeight - bg.getHeight());
		addActor(bg);
		
		maxScoreLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayMax.fnt", BitmapFont.class));
		maxScoreLabel.setPosition(83 + bg.getX(), viewHeight - 30);
		addActor(maxScoreLabel);
		
		// pause
		CounterButton pauseButton = new CounterButton(Assets.atlas.findRegion("btn_pause"));
		pauseButton.setPosition(getWidth() - pauseButton.getWidth() - 5, viewHeight - 3 - pauseButton.getHeight());
		addActor(pauseButton);
		pauseButton.setSoundEffect(SoundEffect.ClickCommand);
		pauseButton.attachAction(Actions.run(new EndTurnTask(this)));
		
		timeBar = new TextureActor(Assets.atlas.findRegion("time_bar_bg"));
		timeBar.setPosition(247 + screenOffset, highY - timeBar.getHeight());
		addActor(timeBar);
		
		clockBg = new TextureActor(Assets.atlas.findRegion("clock_bg"));
		clockBg.setPosition(237 + screenOffset, highY - timeBar.getHeight() - 1.5f);
		addActor(clockBg);
		
		clockHour = new TextureActor(Assets.atlas.findRegion("clock_hour"));
		clockHour.setPosition(237 + screenOffset, highY - timeBar.getHeight() - 1.5f);
		addActor(clockHour);
		clockHour.setOrigin(clockHour.getWidth() / 2.0f, clockHour.getHeight() / 2.0f);
		
		clockMinute = new TextureActor(Assets.atlas.findRegion("clock_minute"));
		clockMinute.setPosition(237 + screenOffset, highY - timeBar.getHeight() - 1.5f);
		addActor(clockMinute);
		clockMinute.setOrigin(clockMinute.getWidth() / 2.0f, clockMinute.getHeight() / 2.0f);

		timeLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/fntPlayScore.fnt", BitmapFont.class),
			TextLabel.Alignment.Center);
		timeLabel.setPosition(getWidth() / 2.0f, highY - 30);
		addActor(timeLabel);
		
		emotionCharacter = new AnimationEffect(Assets.animations.createSprites("emotion_character"), 0.12f);
		emotionCharacter.setPosition(430 + screenOffset, footerOffset + 800);
		emotionCharacter.setSize(130, 180);
		addActor(emotionCharacter);
		
		bg = new TextureImage(Assets.atlas.findRegion("progress_bg"));
		bg.setPosition(44 + screenOffset, 121);
		addActor(bg);
		
		blueProgress = new ProgressBarImage(new TextureRegion(Assets.atlas.findRegion("progress_blue")), 0);
		blueProgress.setPosition(42 + screenOffset, 126);
		addActor(blueProgress);
		
		bombProgress = new TextureActor(Assets.atlas.findRegion("progress_bomb"));
		bombProgress.setPosition(44 - 14 + screenOffset, 108);
		addActor(bombProgress);
		
		bg = new TextureImage(Assets.atlas.findRegion("progress_bg"));
		bg.setPosition(249 + screenOffset, 121);
		addActor(bg);
		
		yellowProgress = new ProgressBarImage(new TextureRegion(Assets.atlas.findRegion("progress_yellow")), 0);
		yellowProgress.setPosition(247 + screenOffset, 126);
		addActor(yellowProgress);
		
		rocketHProgress = new TextureActor(Assets.atlas.findRegion("progress_rocket_h"));
		rocketHProgress.setPosition(225 + screenOffset, 108);
		addActor(rocketHProgress);
		
		bg = new TextureImage(Assets.atlas.findRegion("progress_bg"));
		bg.setPosition(454 + screenOffset, 121);
		addActor(bg);
		
		redProgress = new ProgressBarImage(new TextureRegion(Assets.atlas.findRegion("progress_red")), 0);
		redProgress.setPosition(452 + screenOffset, 126);
		addActor(redProgress);
		
		rocketVProgress = new TextureActor(Assets.atlas.findRegion("progress_rocket_v"));
		rocketVProgress.setPosition(454 - 24 + screenOffset, 108);
		addActor(rocketVProgress);
		
		// invoke method when shown
		onInit();
		
		// Runs last because startLevel needs maxScoreLabel, timeLabel and emotionCharacter, which
		// are created above. It also comes after onInit, so subclass setup is already in place.
		startLevel();
	}

	@Override
	public void onBackPressed() {
		// Back acts as a toggle. From Wait it pauses, from Pause it resumes, and from Mission it
		// dismisses the popup and starts play. Any other state ignores it.
		if (state == GameState.Wait) {
			showPausePopup();
		} else if (state == GameState.Pause) {
			if (pausePopup != null && pausePopup.hasParent()) {
				pausePopup.remove();
			}

			resumePlay();
		} else if (state == GameState.Mission) {
			if (missionPopup != null && missionPopup.hasParent()) {
				missionPopup.remove();
			}

			onLetGo();
		}
	}

	@Override
	public void onHide() {
		// Hiding the screen during play opens the pause popup, so the countdown does not run while
		// the screen is hidden.
		if (state == GameState.Wait) {
			showPausePopup();
		}
	}

	protected void onStreakReached(int streak) {
		// A streak of 11 meets both thresholds. It shows the happy character and also reports a
		// perfect pop.
		if (streak >= 9) {
			showHappyCharacter();
		}

		if (streak >= 11) {
			Analytics.getInstance().getGame().onPerfectPop();
		}
	}

	protected void onJellyCleared(Actor actor) {
		actor.remove();
	}

	protected void onItemArrived(BoosterTile tile, TileType item) {
		tile.fadeOutAndRemove();
	}

	protected void addScore(float x, float y, int points) {
		// Whenever isPlaying is false, a score sets both flags and spins the clock hands. This
		// happens before the first score and also after the clock has been stopped.
		if (!isPlaying) {
			hasStarted = isPlaying = true;
			startClock();
		}

		score += points;
	}

	protected void showTimeChange(float posX, float posY, float timeChange) {
		String pref = "";
		// Only non-negative changes play the bonus sound and get a "+". A negative value already
		// carries its own minus sign from the int cast.
		if (timeChange < 0) {
			pref = "";
		} else {
			SoundManager.getInstance().playSound(SoundEffect.GetTime);

			pref = "+";
		}

		// The cast truncates toward zero, so 4.7 shows as "+4s" and -2.5 as "-2s".
		TextLabel lbl = new TextLabel(pref + (int) (timeChange) + "s", CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class));
		// The change's position is relative to the board, so the board offset is added to turn it
		// into page coordinates.
		lbl.setPosition(posX + board.getX(), posY + board.getY());
		addActor(lbl);

		// The label flies to just below the hour hand's position, and ScoreAddTask then receives
		// the label and the time change.
		ActionRunner.flyTo(lbl, clockHour.getX(), clockHour.getY() - clockHour.getHeight(),
				Actions.run(new ScoreAddTask(this, lbl, timeChange)));
	}

	protected void hideChild(BoosterTile tile) {
		tile.removeChain();
	}

	protected void onCookieCollected(BoosterTile tile, TileType item) {
		// Only gifts are tracked. Each gift raises pendingGifts, which keeps act from settling a
		// finished or lost level until the count is back at zero.
		if (item == TileType.Gift) {
			Analytics.getInstance().getGame().onGiftCollected();

			pendingGifts++;
			tile.addAction(Actions.sequence(Actions.moveBy(0, -72, 0.1f), Actions.run(new GiftCookieTask(this, tile))));
		}
	}

	protected void handleReward(BoosterTile tile, TileType item, boolean doubleScore) {
		// Type1 flies to the bomb icon, Type2 to the horizontal rocket and Type3 to the vertical
		// rocket. Any other item gets no flight.
		if (item == TileType.Type1) {
			flyToTarget(tile, bombProgress, item);
		}else if (item == TileType.Type2) {
			flyToTarget(tile, rocketHProgress, item);
		}else if (item == TileType.Type3) {
			flyToTarget(tile, rocketVProgress, item);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// update display score
		if (displayedScore < score) {
			// Closes 5% of the gap per frame, and never less than 5. From 0 to 1000 the steps are
			// 50, then 47; a gap of 60 gives 3, which is raised to 5. A step that would pass the
			// score snaps to it.
			int diff = score - displayedScore;
			// Compound assignment casts back to int, so 0.05 of the gap is truncated. For example,
			// 99 becomes 4.
			diff *= 0.05;
			if (diff < 5)
				diff = 5;
			
			if (displayedScore + diff <= score) {
				displayedScore += diff;
			} else {
				displayedScore = score;
			}
		}

		// ticking
		if (isPlaying && hasStarted) {
			// Runs only after the first score and while not paused.
			timeLeft -= delta;
			// At zero the countdown stops, the marker drops to 0 and the board switches to auto
			// play. isPlaying stays false, so this branch does not run again.
			if (timeLeft <= 0) {
				isPlaying = false;
				
				timeMarker = 0;

				SoundManager.getInstance().setTimeWarning(false);
				stopClock();
				
				board.enableAutoPlay();
			} else {
				// The low-time warning sound is on for the last 10 seconds and off above that.
				if (timeLeft > 10) {
					SoundManager.getInstance().setTimeWarning(false);
				} else {
					SoundManager.getInstance().setTimeWarning(true);
				}
				
				// move the marker toward the remaining time
				if (timeMarker + delta * GameTiming.clockRate < timeLeft) {
					// Moves at most clockRate × delta per frame. When the gap is smaller than one
					// step, the marker snaps to timeLeft.
					timeMarker += delta * GameTiming.clockRate;
				} else if (timeMarker - delta * GameTiming.clockRate > timeLeft) {
					timeMarker -= delta * GameTiming.clockRate;
				} else {
					timeMarker = timeLeft;
				}
			}

			updateTimeLabel();
		}

		// Finish is settled only once every gift animation has cleared.
		if (state == GameState.Finish && pendingGifts == 0) {
			state = GameState.None;
			SoundManager.getInstance().setTimeWarning(false);

			// Action and KidMode always end in the win screen. Other modes depend on canWin, which
			// is false in this class.
			if (level.mode != GameMode.Action && level.mode != GameMode.KidMode) {
				// On a win, the milestone is reported by mode: Puzzle, Endless, or any other mode.
				// Boosters are saved, a win event is logged and the level restarts through
				// startLevel.
				if (canWin()) {
					if (level.mode == GameMode.Puzzle) {
						Analytics.getInstance().getGame().unlockEndlessMilestone(level.level, LevelConfig.GameMode.toIndex(level.mode));
					} else if (level.mode == GameMode.Endless) {
						Analytics.getInstance().getGame().unlockEndlessProgress(level.level, LevelConfig.GameMode.toIndex(level.mode));
					} else {
						Analytics.getInstance().getGame().unlockArcadeAchievement(level.level,
								LevelConfig.GameMode.toIndex(level.mode));
					}

					saveProgress();

					Analytics.getInstance().getGame().showSmartWall(0);

					Analytics.getInstance().getGame().logEvent("Win_" + level.mode + "_Level_" + level.level);

					startLevel();
				} else {
					// On a loss, a retry prompt is shown, a fail event is logged and both fail
					// sounds are played.
					addActor(new ConfirmDialog("Do you want to retry?", new StageCallback(this)));
					Analytics.getInstance().getGame().logEvent("Fail_" + level.mode + "_Level_" + level.level);

					SoundManager.getInstance().playSound(SoundEffect.FailMission);
					SoundManager.getInstance().playSound(SoundEffect.FailMission2);
				}
			} else {
				showWinScreen();
			}
		} else if (state == GameState.GameOver && pendingGifts == 0) {
			state = GameState.None;

			// End the game
			gameOver();
		}
		
		// tick progresses
		if (boomTarget >= level.speed && isPlaying && timeLeft >= 3 && blueProgress.getActions().size == 0) {
			// Filling starts only when the counter has reached level.speed, play is running with
			// at least 3 seconds left, and the bar has no action in progress. The empty-action
			// check keeps a fill from restarting every frame while one is animating.
			blueProgress.animateFill(3, Actions.run(new BoomTask(this)));
		}
		// Displayed counters move one unit per frame toward their targets, in either direction.
		if (boomDisplayed < boomTarget) {
			boomDisplayed += 1;
		} else if (boomDisplayed > boomTarget) {
			boomDisplayed -= 1;
		}
		
		if (thunderHTarget >= level.speed && isPlaying && timeLeft >= 3 && yellowProgress.getActions().size == 0) {
			yellowProgress.animateFill(3, Actions.run(new ThunderHTask(this)));
		}
		if (thunderHDisplayed < thunderHTarget) {
			thunderHDisplayed += 1;
		}else if (thunderHDisplayed > thunderHTarget) {
			thunderHDisplayed -= 1;
		}
		
		if (thunderVTarget >= level.speed && isPlaying && timeLeft >= 3 && redProgress.getActions().size == 0) {
			redProgress.animateFill(3, Actions.run(new ThunderVTask(this)));
		}
		if (thunderVDisplayed < thunderVTarget) {
			thunderVDisplayed += 1;
		}else if (thunderVDisplayed > thunderVTarget) {
			thunderVDisplayed -= 1;
		}
		
		scoreLabel.setText(displayedScore + "");
		
		// Integer arithmetic that maps the counter onto 20..100. With speed 10 and 5 displayed, 80
		// × 5 / 10 + 20 = 60; an empty counter shows 20.
		blueProgress.setProgress(80 * boomDisplayed / level.speed + 20);
		yellowProgress.setProgress(80 * thunderHDisplayed / level.speed + 20);
		redProgress.setProgress(80 * thunderVDisplayed / level.speed + 20);
	}

	private void flyToTarget(BoosterTile hitCookie, TextureActor target, TileType item) {
		// A copy of the tile's main texture flies in its place. The board offset is added because
		// the tile's position is relative to the board.
		TextureActor flyCookie = new TextureActor(hitCookie.getMainImage().getTexture(), hitCookie.getWidth(), hitCookie.getHeight());
		flyCookie.setPosition(board.getX() + hitCookie.getX(), board.getY() + hitCookie.getY());

		addActor(flyCookie);

		final float moveX = target.getX() - flyCookie.getX();
		final float moveY = target.getY() - flyCookie.getY();

		// Takes 0.13 s per 72 units of vertical distance, so a 360-unit drop takes 0.65 s.
		final float moveTime = Math.abs(moveY) * 0.13f / 72;

		// The copy moves and shrinks to 36×36 together, then fades out over 0.1 s before
		// ItemCollectTask runs.
		flyCookie.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(moveX, moveY, moveTime),
			Actions.sizeTo(36, 36, moveTime)), Actions.alpha(0, 0.1f), Actions.run(new ItemCollectTask(this,
			flyCookie, item))));
	}

	void fillBooster(TextureActor source, Point drop) {
		SoundManager.getInstance().playSound(SoundEffect.BoosterFill);

		// A copy of the bar icon flies from the bar's position to the drop cell, so the bar icon
		// itself stays in place.
		TextureActor boosterIcon = new TextureActor(source);
		addActor(boosterIcon);

		// Aims at the centre of a 72-unit cell, with drop.row giving x and drop.column counted
		// down from the top row giving y. For 8 rows, row 2 and column 0, the target is board x +
		// 180 and board y + 540.
		boosterIcon.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(board.getX() + drop.row * 72 + 36,
				board.getY() + (level.rows - 1 - drop.column) * 72 + 36, 0.5f), Actions.sizeTo(48, 48, 0.5f)), Actions.alpha(
				0, 0.1f), Actions.run(new ShowResultTask(this, boosterIcon, drop))));
	}
}
