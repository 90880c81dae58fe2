/*
 * Rebuilds the home menu each time onShow runs. It clears the stage, starts the menu music, then
 * lays out the background, four swaying title pieces, five mode buttons that slide in, a hidden
 * settings panel with four sub-buttons, and three top-right buttons. Clicks run small task objects
 * that receive this screen. animateMenuButtons opens or closes the settings panel according to
 * settingsOpen. On exactly the fourth or sixth launch it builds a one-time help overlay, marked in
 * preferences so it is built at most once, which the next touch fades out through onTouchDown.
 */
package app.game.stage;

import app.game.util.Assets;
import app.audio.Analytics;
import app.audio.SoundManager;
import app.board.CounterButton;
import app.board.SoundToggleButton;
import app.board.MusicButton;
import app.board.TextLabel;
import app.board.TextureActor;
import app.board.TextureImage;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galravo.cookieblast.CookieBlastGame;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;

public class HomeScreen extends BaseScreen {

	/**
	 * Kept as fields because the help dialogs in onShow are positioned relative to these buttons.
	 */
	CounterButton leaderboardButton;
	CounterButton achievementButton;
	CounterButton rateButton;

	/**
	 * These stay null unless a help branch in onShow ran. onTouchDown reads them only when the
	 * matching help flag is set, and leaderboardDialog is built only for the leaderboard help.
	 */
	TextureImage blurOverlay;
	Group achievementDialog;
	Group leaderboardDialog;
	
	/**
	 * Read by animateMenuButtons to choose between closing (true) and opening (false). Nothing in
	 * this class changes it, so whoever opens or closes the panel must keep it in step.
	 */
	boolean settingsOpen = false;

	/**
	 * At most one of these is set per onShow, and onTouchDown clears it on the first touch after
	 * the help is built.
	 */
	boolean showLeaderboardHelp = false;
	boolean showRateHelp = false;
	
	/**
	 * Logs the page event once for each HomeScreen created, not on each onShow.
	 */
	public HomeScreen() {

		Analytics.getInstance().getGame().logEvent("Page_MainStage");
	}
	
	@Override
	public void onShow() {

		// Removing every actor first lets onShow run again without stacking duplicate actors,
		// because everything below is rebuilt from scratch.
		clear();
		
		SoundManager.getInstance().switchMusic(SoundManager.SoundScene.Menu, true);

		final float stageHeight = getHeight();
		final float stageWidth = getWidth();
		// Centres the 640-wide layout in the wider world the extend viewport can give, e.g. a
		// 700-wide stage gives an offset of 30.
		final float stageOffsetX = (stageWidth - 640f) / 2f;
		
		// Background
		Actor backgroundImage = new TextureImage(new TextureRegion(CookieBlastGame.assetManager.get("backgrounds/home_bg.png", Texture.class)));
		// Center the 760x1150 background horizontally and align its top with the stage top
		backgroundImage.setPosition(-(760f-stageWidth)/2f, getHeight() - 1150f);
		this.addActor(backgroundImage);
	
		
		Group modeButtonGroup = new Group();
		// The mode buttons get one third of any height above 960, e.g. a 1110-tall stage gives 100
		// + 150/3 = 150.
		modeButtonGroup.setPosition(stageOffsetX, 100f + (stageHeight - 960f) / 3);
		addActor(modeButtonGroup);
		
		// The title block gets two thirds of the extra height, e.g. 1110 tall gives 100 + 150*2/3
		// = 200, so it rises faster than the buttons and the gap between them grows.
		final float stageOffsetY = 100f + (stageHeight - 960f) * 2 / 3;

		Actor titleImage1 = new TextureImage(Assets.atlas.findRegion("game-title-1"));
		titleImage1.setPosition(stageOffsetX + 54, stageOffsetY + 491);
		// The origin is the top centre, so the rotations below swing the piece from its top edge.
		titleImage1.setOrigin(titleImage1.getWidth() / 2, titleImage1.getHeight());
		this.addActor(titleImage1);

		// The -15, +30, -15 steps add up to zero, so each 4.8 s loop returns to the start angle
		// and the sway never drifts.
		titleImage1.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(-15, 1.2f), Actions.rotateBy(30, 2.4f), Actions.rotateBy(-15, 1.2f))));

		Actor titleImage2 = new TextureImage(Assets.atlas.findRegion("game-title-2"));
		titleImage2.setPosition(stageOffsetX + 122, stageOffsetY + 441);
		titleImage2.setOrigin(titleImage2.getWidth() / 2, titleImage2.getHeight());
		this.addActor(titleImage2);

		titleImage2.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(-15, 1f), Actions.rotateBy(30, 2f), Actions.rotateBy(-15, 1f))));

		Actor titleImage3 = new TextureImage(Assets.atlas.findRegion("game-title-3"));
		titleImage3.setPosition(stageOffsetX + 500, stageOffsetY + 571);
		titleImage3.setOrigin(titleImage3.getWidth() / 2, titleImage3.getHeight());
		// Starting at 15 degrees shifts this sway to the range 0 to 30 instead of -15 to 15.
		titleImage3.rotateBy(15);
		this.addActor(titleImage3);

		titleImage3.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(-15, 1.1f), Actions.rotateBy(30, 2.2f), Actions.rotateBy(-15, 1.1f))));

		Actor titleImage4 = new TextureImage(Assets.atlas.findRegion("game-title-4"));
		titleImage4.setPosition(stageOffsetX + 455, stageOffsetY + 445);
		// Rotation is stored separately from the origin, so setting the origin after it still
		// turns the piece about its top centre. Starting at 15 with the 30-degree steps, it sways
		// between -15 and 45.
		titleImage4.rotateBy(15);
		titleImage4.setOrigin(titleImage4.getWidth() / 2, titleImage4.getHeight());
		this.addActor(titleImage4);

		titleImage4.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(-30, 1.3f), Actions.rotateBy(60, 2.6f), Actions.rotateBy(-30, 1.3f))));

		
		Actor titleActor = new TextureActor(Assets.atlas.findRegion("game-title"), 507, 280);
		titleActor.setPosition(stageOffsetX + 40, stageOffsetY + 530);
		this.addActor(titleActor);
		
		Actor homeIcon = new TextureImage(Assets.homeAtlas.findRegion("home_bg_icon"));
		// Pinned to the bottom-right corner of the stage, whatever its width.
		homeIcon.setPosition(getWidth() - homeIcon.getWidth(), 0);
		this.addActor(homeIcon);

		// Button Arcade
		float buttonShowDuration = 0.6f;

		// x, w and h are in modeButtonGroup coordinates, so the stageOffsetX shift comes from the
		// group.
		float x = 190f;
		float w = 228f;
		float h = 110f;
		float buttonStep = 100;
		int i = 0;

		CounterButton btn = new CounterButton(Assets.atlas.findRegion("btn_arcade"), w, h);
		// Buttons stack downward from y = 415 in steps of buttonStep (100), so they land at 415,
		// 315, 215, 115 and 15. The index i must be incremented after each button, or buttons
		// overlap.
		btn.setPosition(x, buttonStep * 4 + 15 - buttonStep * i);
		// Each button first jumps off screen in group coordinates (-300 on the left or 640 on the
		// right), then slides to x over 0.6 s. The arcade button then runs
		// PlayIntroAnimationAction, and the others wait 0.2 to 0.6 s before ShakeButtonAction.
		btn.addAction(Actions.sequence(Actions.moveTo(-300, buttonStep * 4 + 15 - buttonStep * i), Actions.moveTo(x,
				buttonStep * 4 + 15 - buttonStep * i, buttonShowDuration, Interpolation.sineOut),
				Actions.run(new PlayIntroAnimationAction(this, btn))));
		modeButtonGroup.addActor(btn);
		
		btn.attachAction(Actions.run(new StartArcadeAction(this)));
		i++;

		// Button Puzzle
		btn = new CounterButton(Assets.atlas.findRegion("btn_puzzle"), w, h);
		btn.setPosition(x, buttonStep * 4 + 15 - buttonStep * i);
		btn.addAction(Actions.sequence(Actions.moveTo(640, buttonStep * 4 + 15 - buttonStep * i), Actions.moveTo(x,
				buttonStep * 4 + 15 - buttonStep * i, buttonShowDuration, Interpolation.sineOut), Actions.delay(0.2f),
				Actions.run(new ShakeButtonAction(this, btn))));
		
		modeButtonGroup.addActor(btn);
		btn.attachAction(Actions.run(new StartPuzzleAction(this)));
		i++;

		// Button Endless
		btn = new CounterButton(Assets.atlas.findRegion("btn_endless"), w, h);
		btn.setPosition(x, buttonStep * 4 + 15 - buttonStep * i);
		btn.addAction(Actions.sequence(Actions.moveTo(-300, buttonStep * 4 + 15 - buttonStep * i), Actions.moveTo(x,
				buttonStep * 4 + 15 - buttonStep * i, buttonShowDuration, Interpolation.sineOut), Actions.delay(0.4f),
				Actions.run(new ShakeButtonAction(this, btn))));

		modeButtonGroup.addActor(btn);
		btn.attachAction(Actions.run(new StartEndlessAction(this)));
		i++;

		// Button Action
		btn = new CounterButton(Assets.atlas.findRegion("btn_action"), w, h);

		btn.setPosition(x, buttonStep * 4 + 15 - buttonStep * i);
		btn.addAction(Actions.sequence(Actions.moveTo(640, buttonStep * 4 + 15 - buttonStep * i), Actions.moveTo(x,
				buttonStep * 4 + 15 - buttonStep * i, buttonShowDuration, Interpolation.sineOut), Actions.delay(0.6f),
				Actions.run(new ShakeButtonAction(this, btn))));

		modeButtonGroup.addActor(btn);
		btn.attachAction(Actions.run(new StartActionGameAction(this)));
		i++;

		// Button Kid
		btn = new CounterButton(Assets.atlas.findRegion("btn_kid"), w, h);

		btn.setPosition(x, buttonStep * 4 + 15 - buttonStep * i);
		btn.addAction(Actions.sequence(Actions.moveTo(640, buttonStep * 4 + 15 - buttonStep * i), Actions.moveTo(x,
				buttonStep * 4 + 15 - buttonStep * i, buttonShowDuration, Interpolation.sineOut), Actions.delay(0.6f),
				Actions.run(new ShakeButtonAction(this, btn))));

		modeButtonGroup.addActor(btn);
		btn.attachAction(Actions.run(new KidButtonClickTask(this)));
		i++;

		TextureImage settingBg = new TextureImage(Assets.atlas.findRegion("setting_bg"));
		settingBg.setPosition(0, 0);
		// The settings panel starts hidden. Its size is set to 1x1 here before the settings button
		// animates it.
		settingBg.setSize(1f, 1f);
		settingBg.setVisible(false);
		this.addActor(settingBg);

		
		SoundToggleButton soundButton = new SoundToggleButton(66, 60);
		// The sub-buttons sit at fixed stage coordinates around the settings button at (16, 103),
		// not shifted by stageOffsetX. They start hidden, and animateMenuButtons passes them on
		// for showing or hiding.
		soundButton.setPosition(0, 227f);
		soundButton.setSoundEffect(SoundManager.SoundEffect.ClickCommand);
		soundButton.setVisible(false);
		this.addActor(soundButton);

		MusicButton musicButton = new MusicButton(66, 60);
		musicButton.setPosition(61, 202f);
		musicButton.setSoundEffect(SoundManager.SoundEffect.ClickCommand);
		musicButton.setVisible(false);
		this.addActor(musicButton);

		CounterButton helpButton = new CounterButton(Assets.atlas.findRegion("btn_help"), 66, 60);
		helpButton.setPosition(107, 154f);
		helpButton.setSoundEffect(SoundManager.SoundEffect.ClickCommand);
		helpButton.setVisible(false);
		this.addActor(helpButton);

		helpButton.attachAction(Actions.run(new ShowEffectAction(this)));
		

		CounterButton shareButton = new CounterButton(Assets.atlas.findRegion("btn_share"), 66, 60);
		shareButton.setPosition(130f, 92f);
		shareButton.setSoundEffect(SoundManager.SoundEffect.ClickCommand);
		shareButton.setVisible(false);
		this.addActor(shareButton);

		shareButton.attachAction(Actions.run(new ShowHomeAction(this)));
		

		CounterButton settingButton = new CounterButton(Assets.atlas.findRegion("btn_setting"));
		settingButton.setPosition(16f, 103f);
		settingButton.setSoundEffect(SoundManager.SoundEffect.ClickCommand);
		// Turns the settings gear once, over 0.3 s, as the screen opens.
		settingButton.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(-360f, 0.3f))));
		this.addActor(settingButton);

		// The toggle gets the panel, all four sub-buttons and the settings button itself, so it
		// has everything animateMenuButtons needs.
		settingButton.attachAction(Actions.run(new ToggleRotationAction(this, settingBg, soundButton, musicButton,
				helpButton, shareButton, settingButton)));


		leaderboardButton = new CounterButton(Assets.atlas.findRegion("btn_leaderboard"));
		// Sits 5 units from the right edge and 2 from the top. The achievement and rate buttons
		// each sit 93 units left of the previous one and 4 from the top.
		leaderboardButton.setPosition(getWidth() - leaderboardButton.getWidth() - 5, stageHeight - 2 - leaderboardButton.getHeight());
		leaderboardButton.setSoundEffect(SoundManager.SoundEffect.ClickCommand);
		this.addActor(leaderboardButton);

		leaderboardButton.attachAction(Actions.run(new OpenLeaderboardAction(this)));
		
		achievementButton = new CounterButton(Assets.atlas.findRegion("btn_achieve"));
		achievementButton.setPosition(leaderboardButton.getX() - 93, stageHeight - 4 - achievementButton.getHeight());
		achievementButton.setSoundEffect(SoundManager.SoundEffect.ClickCommand);
		this.addActor(achievementButton);

		achievementButton.attachAction(Actions.run(new OpenAchievementAction(this)));


		rateButton = new CounterButton(Assets.atlas.findRegion("btn_rate"));
		rateButton.setPosition(achievementButton.getX() - 93, stageHeight - 4 - rateButton.getHeight());
		rateButton.setSoundEffect(SoundManager.SoundEffect.ClickCommand);
		this.addActor(rateButton);
		rateButton.attachAction(Actions.run(new DismissRateAction(this)));

		// Display overlay
		
		int launch_count = CookieBlastGame.prefs.getInteger("launch_count", 0);
		
		// launch_count defaults to 0 and is only read here. The help is built only when it is
		// exactly 4 and the flag still has its default of true.
		if(launch_count == 4 &&
				CookieBlastGame.prefs.getBoolean("IsHelpLeaderBoard", true)) {
			
			// Clearing and flushing the flag before building the help makes it a one-time help,
			// even if onShow runs again in this session.
			CookieBlastGame.prefs.putBoolean("IsHelpLeaderBoard", false);
			CookieBlastGame.prefs.flush();
			
			blurOverlay = new TextureImage(Assets.atlas.findRegion("blur"));
			blurOverlay.setPosition(0, 0);
			// 760x1150 is the largest world the viewport allows, so the overlay covers the whole
			// stage at any size.
			blurOverlay.setSize(760, 1150);

			achievementDialog = new Group();
			achievementDialog.setPosition(10, achievementButton.getY() + 72 - 185);
			
			Actor dialogBackground = new TextureImage(Assets.atlas.findRegion("help_dialog"));
			dialogBackground.setSize(400, 188);
			
			achievementDialog.addActor(dialogBackground);
			
			BitmapFont helpFont = CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class);
			// The asset manager hands back the same font object, so this scale also applies
			// wherever fonts/score3.fnt is used afterwards.
			helpFont.getData().setScale(0.55f);

			Actor achieveText = new TextLabel("View Special Achievements", helpFont, TextLabel.Alignment.Center);
	        // Labels are centred at x = 200, the middle of the 400-wide dialog background.
	        achieveText.setPosition(200, 100);

	        achievementDialog.addActor(achieveText);

			Actor youHaveGotActor = new TextLabel("you have got", helpFont, TextLabel.Alignment.Center);
			youHaveGotActor.setPosition(200, 60);
			
	        achievementDialog.addActor(youHaveGotActor);
	        
	        leaderboardDialog = new Group();
	        leaderboardDialog.setPosition(240, leaderboardButton.getY() - 280);
			
			Actor leaderboardBackground = new TextureImage(Assets.atlas.findRegion("help_dialog"));
			leaderboardBackground.setSize(400, 188);
			
	        leaderboardDialog.addActor(leaderboardBackground);
	        
	        Actor viewLeaderboardLabel = new TextLabel("View Leaderboard:", helpFont, TextLabel.Alignment.Center);
	        viewLeaderboardLabel.setPosition(200, 130);
			
	        leaderboardDialog.addActor(viewLeaderboardLabel);

			Actor rankingLabel = new TextLabel("ranking with other players", helpFont, TextLabel.Alignment.Center);
			rankingLabel.setPosition(200, 85);
			
	        leaderboardDialog.addActor(rankingLabel);
	        
			Actor dailyLabel = new TextLabel("Daily, Weekly & All time", helpFont, TextLabel.Alignment.Center);
			dailyLabel.setPosition(200, 40);
			
	        leaderboardDialog.addActor(dailyLabel);
	        
	        // Tells onTouchDown to fade out the overlay and both dialogs on the next touch.
	        showLeaderboardHelp = true;
		
		} else if(launch_count == 6 && CookieBlastGame.prefs.getBoolean("IsHelpRate", true) &&
				!CookieBlastGame.prefs.getBoolean("dontshowagain")) {
			
			CookieBlastGame.prefs.putBoolean("IsHelpRate", false);
			CookieBlastGame.prefs.flush();
			
			blurOverlay = new TextureImage(Assets.atlas.findRegion("blur"));
			blurOverlay.setPosition(0, 0);
			blurOverlay.setSize(760, 1150);

			achievementDialog = new Group();
			// Centres the 400-wide dialog under the rate button, e.g. a button 80 wide gives
			// rateButton.getX() - 160, with the dialog 210 below the button.
			achievementDialog.setPosition(rateButton.getX() - (400 - rateButton.getWidth())/2, rateButton.getY() - 210);
			
			Actor dialogBackground = new TextureImage(Assets.atlas.findRegion("help_dialog"));
			dialogBackground.setSize(400, 188);
			
			achievementDialog.addActor(dialogBackground);
			
			BitmapFont helpFont = CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class);
			helpFont.getData().setScale(0.53f);

			Actor rateText = new TextLabel("Rate this game to unlock", helpFont, TextLabel.Alignment.Center);
			rateText.setPosition(200, 120);

	        achievementDialog.addActor(rateText);

			Actor friendlyPlayerActor = new TextLabel("Friendly Player achievement.", helpFont, TextLabel.Alignment.Center);
			friendlyPlayerActor.setPosition(200, 70);
			
	        achievementDialog.addActor(friendlyPlayerActor);
	        
	        // Uses achievementDialog as well, so onTouchDown fades only the overlay and this one
	        // dialog.
	        showRateHelp = true;
			
		}
		
	}

	@Override
	public void onBackPressed() {
		
		// The back key on this screen hands off to the exit dialog from Analytics' game object
		// instead of going to another screen.
		Analytics.getInstance().getGame().showExitDialog();
	}
	
	/**
	 * Expects the same panel and buttons that onShow built, because the closing branch fades
	 * exactly those buttons and the opening branch hands them to ShowButtonsAction.
	 */
	void animateMenuButtons(TextureImage settingBg, CounterButton soundButton, CounterButton musicButton,
							CounterButton helpButton, CounterButton shareButton) {
		
		// When settingsOpen is true, the settings buttons fade out and the panel fades while
		// shrinking to 1x1. When it is false, the panel fades in while growing from 1x1 to 218x303,
		// and ShowButtonsAction then shows the buttons.
		if(settingsOpen) {
			
			animateButton(soundButton, true);
			animateButton(musicButton, true);
			animateButton(helpButton, true);
			animateButton(shareButton, true);
			
			// The 0.3 s delay matches animateButton's 0.3 s fade, so the buttons vanish before the
			// panel starts to fade and shrink.
			settingBg.addAction(Actions.sequence(Actions.delay(0.3f), Actions.parallel(Actions.alpha(0, 0.4f), Actions.sizeTo(1, 1, 0.4f, Interpolation.sineIn))));
		} else {
			// Resetting alpha and size first makes every opening start from a transparent 1x1
			// panel, even if a previous close had not finished.
			settingBg.addAction(Actions.sequence(Actions.alpha(0), Actions.sizeTo(1, 1), Actions.parallel(Actions.alpha(1, 0.4f),
					Actions.sizeTo(218, 303, 0.4f, Interpolation.sineOut)),  Actions.run(new ShowButtonsAction(this, soundButton, musicButton, helpButton, 
							shareButton))));
			settingBg.setVisible(true);
		}
		
	}
	
	void animateButton(CounterButton btn, boolean hide) {

		if(hide) {
			// true fades the button out over 0.3 s and then hides it through
			// HideWidgetAction. false makes it visible and fades it in from 0.
			btn.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.run(new HideWidgetAction(this, btn))));
		} else {
			// Setting alpha to 0 first makes the fade always start from transparent, even if an
			// earlier hide left the button half faded.
			btn.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.3f)));
			btn.setVisible(true);
		}
	}	
	
	/**
	 * BaseScreen calls this on every touch down with world coordinates, before the stage
	 * dispatches the touch. Here the position is ignored, and any touch dismisses the help.
	 */
	@Override
	protected void onTouchDown(float x, float y) {
		
		if(showLeaderboardHelp) {
			
			// Each actor fades over 0.2 s before its removal task runs. The flag is cleared at
			// once, so later touches during the fade queue no second fade.
			blurOverlay.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.run(new RemoveBlurAction(this))));
			achievementDialog.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.run(new RemoveAchievementHelpAction(this))));
			leaderboardDialog.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.run(new RemoveLeaderboardHelpAction(this))));
			
			showLeaderboardHelp = false;
			
		} else if(showRateHelp) {
  
			blurOverlay.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.run(new RemoveBlurAction(this))));
			achievementDialog.addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.run(new RemoveAchievementHelpAction(this))));
			
			showRateHelp = false;
		}
	}

	
}
