package app.game.stage;

import app.game.assets.Assets;
import app.audio.Analytics;
import app.audio.SoundManager;
import app.board.CounterButton;
import app.board.SoundToggleButton;
import app.board.MusicButton;
import app.board.TextLabel;
import app.board.TextureActor;
import app.board.TextureImage;
import b.b.a.d.p;
import b.b.a.f.a.b_2;
import b.b.a.f.a.e;
import b.b.a.f.a.a.a_2;
import com.galravo.cookieblast.GameListener;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.math.Interpolation;

/**
 * Home menu screen: builds the background, animated title, five mode buttons, a collapsible
 * settings group and the top-right buttons, and on certain launch counts shows a one-time help
 * overlay that the next touch fades out.
 */
public class HomeScreen extends BaseScreen {

	CounterButton leaderboardButton;
	CounterButton achievementButton;
	CounterButton rateButton;

	TextureImage blurOverlay;
	e achievementDialog;
	e leaderboardDialog;
	
	boolean animateButtons = false;

	boolean showLeaderboardHelp = false;
	boolean showRateHelp = false;
	
	public HomeScreen() {

		Analytics.getInstance().getListener().logPage("Page_MainStage");
	}
	
	@Override
	public void onShow() {

		n();
		
		SoundManager.getInstance().playMusic(SoundManager.SoundScene.Menu, true);

		final float stageHeight = s();
		final float stageWidth = v();
		// Horizontal offset that centres the 640-wide layout; on a 760-wide stage it is (760 -
		// 640) / 2 = 60.
		final float stageOffsetX = (stageWidth - 640f) / 2f;
		
		// Background
		b_2 backgroundImage = new TextureImage(new q(GameListener.renderer.a("backgrounds/home_bg.png", p.class)));
		// Center the 760x1150 background horizontally and align its top with the stage top
		backgroundImage.c(-(760f-stageWidth)/2f, s() - 1150f);
		this.a(backgroundImage);
	
		
		e normalStage = new e();
		// The button group takes a third of any extra height above 960; with a height of 1150 its
		// y is 100 + 190 / 3, about 163.
		normalStage.c(stageOffsetX, 100f + (stageHeight - 960f) * 1 / 3);
		a(normalStage);
		
		// The title takes two thirds of the extra height, so on tall screens it sits higher than
		// the buttons; with a height of 1150 this is 100 + 380 / 3, about 227.
		final float stageOffsetY = 100f + (stageHeight - 960f) * 2 / 3;

		b_2 titleImage1 = new TextureImage(Assets.uiAtlas.c("game-title-1"));
		titleImage1.c(stageOffsetX + 54, stageOffsetY + 491);
		titleImage1.b(titleImage1.y() / 2, titleImage1.p());
		this.a(titleImage1);

		// Sway loop: -15, then +30, then -15 returns to the start angle, so the repeat never
		// drifts. The durations keep the same 1:2:1 ratio.
		titleImage1.a(a_2.a(a_2.b(a_2.d(-15, 1.2f), a_2.d(30, 2.4f), a_2.d(-15, 1.2f))));

		b_2 titleImage2 = new TextureImage(Assets.uiAtlas.c("game-title-2"));
		titleImage2.c(stageOffsetX + 122, stageOffsetY + 441);
		titleImage2.b(titleImage2.y() / 2, titleImage2.p());
		this.a(titleImage2);

		titleImage2.a(a_2.a(a_2.b(a_2.d(-15, 1f), a_2.d(30,2f), a_2.d(-15, 1f))));

		b_2 titleImage3 = new TextureImage(Assets.uiAtlas.c("game-title-3"));
		titleImage3.c(stageOffsetX + 500, stageOffsetY + 571);
		titleImage3.b(titleImage3.y() / 2, titleImage3.p());
		// Tilted by 15 before the sway starts, so its swing is centred on that tilt rather than on
		// zero.
		titleImage3.b(15);
		this.a(titleImage3);

		titleImage3.a(a_2.a(a_2.b(a_2.d(-15, 1.1f), a_2.d(30,2.2f), a_2.d(-15, 1.1f))));

		b_2 titleImage4 = new TextureImage(Assets.uiAtlas.c("game-title-4"));
		titleImage4.c(stageOffsetX + 455, stageOffsetY + 445);
		titleImage4.b(15);
		titleImage4.b(titleImage4.y() / 2, titleImage4.p());
		this.a(titleImage4);

		// Swings twice as wide as the other pieces, and the steps still net to zero.
		titleImage4.a(a_2.a(a_2.b(a_2.d(-30, 1.3f), a_2.d(60,2.6f), a_2.d(-30, 1.3f))));

		
		b_2 titleActor = new TextureActor(Assets.uiAtlas.c("game-title"), 507, 280);
		titleActor.c(stageOffsetX + 40, stageOffsetY + 530);
		this.a(titleActor);
		
		b_2 homeIcon = new TextureImage(Assets.homeAtlas.c("home_bg_icon"));
		homeIcon.c(v() - homeIcon.y(), 0);
		this.a(homeIcon);

		// Button Arcade
		float buttonShowDuration = 0.6f;

		float x = 190f;
		float w = 228f;
		float h = 110f;
		float m = 100;
		int i = 0;

		CounterButton btn = new CounterButton(Assets.uiAtlas.c("btn_arcade"), w, h);
		// Buttons stack downward from y = 415 in steps of m, so with m = 100 they land at 415,
		// 315, 215, 115 and 15. The index i must be incremented after each button, or buttons
		// overlap.
		btn.c(x, m * 4 + 15 - m * i);
		// Starts off-screen on the left and slides to x. Later buttons alternate sides and add
		// delays of 0.2, 0.4 and 0.6 s so they arrive in turn. The last two share 0.6.
		btn.a((b.b.a.f.a.a_2) a_2.b(a_2.c(-300, m * 4 + 15 - m * i), a_2.b(x,
				m * 4 + 15 - m * i, buttonShowDuration, Interpolation.z),
				a_2.a(new ArcadeButtonShownTask(this, btn))));
		normalStage.b(btn);
		
		btn.a(a_2.a(new ArcadeButtonClickTask(this)));
		i++;

		// Button Puzzle
		btn = new CounterButton(Assets.uiAtlas.c("btn_puzzle"), w, h);
		btn.c(x, m * 4 + 15 - m * i);
		btn.a((b.b.a.f.a.a_2) a_2.a(a_2.c(640, m * 4 + 15 - m * i), a_2.b(x,
				m * 4 + 15 - m * i, buttonShowDuration, Interpolation.z), a_2.b(0.2f),
				a_2.a(new PuzzleButtonShownTask(this, btn))));
		
		normalStage.b(btn);
		btn.a(a_2.a(new PuzzleButtonClickTask(this)));
		i++;

		// Button Endless
		btn = new CounterButton(Assets.uiAtlas.c("btn_endless"), w, h);
		btn.c(x, m * 4 + 15 - m * i);
		btn.a((b.b.a.f.a.a_2) a_2.a(a_2.c(-300, m * 4 + 15 - m * i), a_2.b(x,
				m * 4 + 15 - m * i, buttonShowDuration, Interpolation.z), a_2.b(0.4f),
				a_2.a(new EndlessButtonShownTask(this, btn))));

		normalStage.b(btn);
		btn.a(a_2.a(new EndlessButtonClickTask(this)));
		i++;

		// Button Action
		btn = new CounterButton(Assets.uiAtlas.c("btn_action"), w, h);

		btn.c(x, m * 4 + 15 - m * i);
		btn.a((b.b.a.f.a.a_2) a_2.a(a_2.c(640, m * 4 + 15 - m * i), a_2.b(x,
				m * 4 + 15 - m * i, buttonShowDuration, Interpolation.z), a_2.b(0.6f),
				a_2.a(new ActionButtonShownTask(this, btn))));

		normalStage.b(btn);
		btn.a(a_2.a(new ActionButtonClickTask(this)));
		i++;

		// Button Kid
		btn = new CounterButton(Assets.uiAtlas.c("btn_kid"), w, h);

		btn.c(x, m * 4 + 15 - m * i);
		btn.a((b.b.a.f.a.a_2) a_2.a(a_2.c(640, m * 4 + 15 - m * i), a_2.b(x,
				m * 4 + 15 - m * i, buttonShowDuration, Interpolation.z), a_2.b(0.6f),
				a_2.a(new KidButtonShownTask(this, btn))));

		normalStage.b(btn);
		btn.a(a_2.a(new KidButtonClickTask(this)));
		i++;

		TextureImage settingBg = new TextureImage(Assets.uiAtlas.c("setting_bg"));
		settingBg.c(0, 0);
		// The settings panel starts hidden. Its scale is reset here before the settings button
		// animates it.
		settingBg.d(1f, 1f);
		settingBg.b(false);
		this.a(settingBg);

		
		SoundToggleButton soundButton = new SoundToggleButton(66, 60);
		soundButton.c(0, 227f);
		soundButton.setClickSound(SoundManager.SoundEffect.ClickCommand);
		soundButton.b(false);
		this.a(soundButton);

		MusicButton musicButton = new MusicButton(66, 60);
		musicButton.c(61, 202f);
		musicButton.setClickSound(SoundManager.SoundEffect.ClickCommand);
		musicButton.b(false);
		this.a(musicButton);

		CounterButton helpButton = new CounterButton(Assets.uiAtlas.c("btn_help"), 66, 60);
		helpButton.c(107, 154f);
		helpButton.setClickSound(SoundManager.SoundEffect.ClickCommand);
		helpButton.b(false);
		this.a(helpButton);

		helpButton.a(a_2.a(new HelpButtonClickTask(this)));
		

		CounterButton shareButton = new CounterButton(Assets.uiAtlas.c("btn_share"), 66, 60);
		shareButton.c(130f, 92f);
		shareButton.setClickSound(SoundManager.SoundEffect.ClickCommand);
		shareButton.b(false);
		this.a(shareButton);

		shareButton.a(a_2.a(new ShareButtonClickTask(this)));
		

		CounterButton settingButton = new CounterButton(Assets.uiAtlas.c("btn_setting"));
		settingButton.c(16f, 103f);
		settingButton.setClickSound(SoundManager.SoundEffect.ClickCommand);
		// Keeps the settings gear spinning: one full turn every 0.3 s.
		settingButton.a(a_2.c(a_2.b(a_2.d(-360f, 0.3f))));
		this.a(settingButton);

		// The click task receives the panel and all four child buttons so it can show and hide
		// them together.
		settingButton.a(a_2.a(new SettingButtonClickTask(this, settingBg, soundButton, musicButton,
				helpButton, shareButton, settingButton)));


		leaderboardButton = new CounterButton(Assets.uiAtlas.c("btn_leaderboard"));
		// Pinned 5 px from the right edge and 2 px below the top. The achievement and rate buttons
		// are chained leftward from it in 93 px steps, so it must be placed first.
		leaderboardButton.c(v() - leaderboardButton.y() - 5, stageHeight - 2 - leaderboardButton.p());
		leaderboardButton.setClickSound(SoundManager.SoundEffect.ClickCommand);
		this.a(leaderboardButton);

		leaderboardButton.a(a_2.a(new LeaderboardButtonClickTask(this)));
		
		achievementButton = new CounterButton(Assets.uiAtlas.c("btn_achieve"));
		achievementButton.c(leaderboardButton.z() - 93, stageHeight - 4 - achievementButton.p());
		achievementButton.setClickSound(SoundManager.SoundEffect.ClickCommand);
		this.a(achievementButton);

		achievementButton.a(a_2.a(new AchievementButtonClickTask(this)));


		rateButton = new CounterButton(Assets.uiAtlas.c("btn_rate"));
		rateButton.c(achievementButton.z() - 93, stageHeight - 4 - rateButton.p());
		rateButton.setClickSound(SoundManager.SoundEffect.ClickCommand);
		this.a(rateButton);
		rateButton.a(a_2.a(new RateButtonClickTask(this)));

		// Display overlay
		
		int launch_count = GameListener.preferences.getInt("launch_count", 0);
		
		// The leaderboard help appears only on the fourth launch. The preference flag is cleared
		// and flushed at once, so it is shown at most once even if the app closes before the
		// overlay is dismissed.
		if(launch_count == 4 &&
				GameListener.preferences.getBoolean("IsHelpLeaderBoard", true)) {
			
			GameListener.preferences.putBoolean("IsHelpLeaderBoard", false);
			GameListener.preferences.flush();
			
			blurOverlay = new TextureImage(Assets.uiAtlas.c("blur"));
			blurOverlay.c(0, 0);
			// Sized to the full 760x1150 stage so the blur covers the whole screen.
			blurOverlay.d(760, 1150);

			achievementDialog = new e();
			achievementDialog.c(10, achievementButton.A() + 72 - 185);
			
			b_2 dialogBackground = new TextureImage(Assets.uiAtlas.c("help_dialog"));
			dialogBackground.d(400, 188);
			
			achievementDialog.b(dialogBackground);
			
			BitmapFont score3Big = GameListener.renderer.a("fonts/score3.fnt", BitmapFont.class);
			// Changing this scale changes the shared font data, so other text drawn with this font
			// is also scaled.
			score3Big.m().a(0.55f);

			b_2 achieveText = new TextLabel("View Special Achievements", score3Big, TextLabel.Alignment.Center);
	        achieveText.c(200, 100);

	        achievementDialog.b(achieveText);

			b_2 youHaveGotActor = new TextLabel("you have got", score3Big, TextLabel.Alignment.Center);
			youHaveGotActor.c(200, 60);
			
	        achievementDialog.b(youHaveGotActor);
	        
	        leaderboardDialog = new e();
	        leaderboardDialog.c(240, leaderboardButton.A() - 280);
			
			b_2 dialogBackground2 = new TextureImage(Assets.uiAtlas.c("help_dialog"));
			dialogBackground2.d(400, 188);
			
	        leaderboardDialog.b(dialogBackground2);
	        
	        b_2 viewLeaderboardLabel = new TextLabel("View Leaderboard:", score3Big, TextLabel.Alignment.Center);
	        viewLeaderboardLabel.c(200, 130);
			
	        leaderboardDialog.b(viewLeaderboardLabel);

			b_2 rankingLabaled = new TextLabel("ranking with other players", score3Big, TextLabel.Alignment.Center);
			rankingLabaled.c(200, 85);
			
	        leaderboardDialog.b(rankingLabaled);
	        
			b_2 dailyLabel = new TextLabel("Daily, Weekly & All time", score3Big, TextLabel.Alignment.Center);
			dailyLabel.c(200, 40);
			
	        leaderboardDialog.b(dailyLabel);
	        
	        // onTouchDown relies on this flag: it fades out blurOverlay, achievementDialog and
	        // leaderboardDialog, all of which are created above.
	        showLeaderboardHelp = true;
		
		} else if(launch_count == 6 && GameListener.preferences.getBoolean("IsHelpRate", true) &&
				!GameListener.preferences.getBoolean("dontshowagain")) {
			
			GameListener.preferences.putBoolean("IsHelpRate", false);
			GameListener.preferences.flush();
			
			blurOverlay = new TextureImage(Assets.uiAtlas.c("blur"));
			blurOverlay.c(0, 0);
			blurOverlay.d(640, 1150);

			achievementDialog = new e();
			// Centres the 400-wide dialog horizontally over the rate button.
			achievementDialog.c(rateButton.z() - (400 - rateButton.y())/2, rateButton.A() - 210);
			
			b_2 dialogBackground = new TextureImage(Assets.uiAtlas.c("help_dialog"));
			dialogBackground.d(400, 188);
			
			achievementDialog.b(dialogBackground);
			
			BitmapFont score3Big = GameListener.renderer.a("fonts/score3.fnt", BitmapFont.class);
			score3Big.m().a(0.53f);

			b_2 rateText = new TextLabel("Rate this game to unlock", score3Big, TextLabel.Alignment.Center);
			rateText.c(200, 120);

	        achievementDialog.b(rateText);

			b_2 friendlyPlayerActor = new TextLabel("Friendly Player achievement.", score3Big, TextLabel.Alignment.Center);
			friendlyPlayerActor.c(200, 70);
			
	        achievementDialog.b(friendlyPlayerActor);
	        
	        showRateHelp = true;
			
		}
		
	}

	@Override
	public void onBackPressed() {
		
		Analytics.getInstance().getListener().handleBack();
	}
	
	@SuppressWarnings("unused")
	private void animateMenuButtons(TextureImage settingBg, CounterButton btnArcade, CounterButton btnPuzzle,
							CounterButton btnReflex, CounterButton btnAction) {
		
		// When animateButtons is true, the mode buttons fade out and the panel scales up. When it
		// is false, the panel grows from 0 opacity at 218x303 and the buttons are restored by
		// ShowSettingButtonsTask.
		if(animateButtons) {
			
			animateButton(btnArcade, true);
			animateButton(btnPuzzle, true);
			animateButton(btnReflex, true);
			animateButton(btnAction, true);
			
			settingBg.a(a_2.b(a_2.b(0.3f), a_2.a(a_2.a(0, 0.4f), a_2.d(1, 1, 0.4f, Interpolation.y))));
		} else {
			settingBg.a(a_2.a(a_2.a(0), a_2.g(1, 1), a_2.a(a_2.a(1, 0.4f),
					a_2.d(218, 303, 0.4f, Interpolation.z)),  a_2.a(new ShowSettingButtonsTask(this, btnArcade, btnPuzzle, btnReflex, 
							btnAction))));
			settingBg.b(true);
		}
		
	}
	
	private void animateButton(CounterButton btn, boolean isServer) {

		if(isServer) {
			// true fades the button out over 0.3 s and then hides it through
			// HideSettingButtonTask. false makes it visible and fades it in from 0.
			btn.a((b.b.a.f.a.a_2) a_2.b(a_2.a(0, 0.3f), a_2.a(new HideSettingButtonTask(this, btn))));
		} else {
			btn.a((b.b.a.f.a.a_2) a_2.b(a_2.a(0), a_2.a(1, 0.3f)));
			btn.b(true);
		}
	}	
	
	@Override
	protected void onTouchDown(float x, float y) {
		
		// The first touch after a help overlay fades it over 0.2 s. The flag is cleared at once so
		// later touches do nothing here, while the faded tasks finish the cleanup.
		if(showLeaderboardHelp) {
			
			blurOverlay.a(a_2.b(a_2.a(0, 0.2f), a_2.a(new HelpBlurFadedTask(this))));
			achievementDialog.a(a_2.b(a_2.a(0, 0.2f), a_2.a(new AchievementHelpFadedTask(this))));
			leaderboardDialog.a(a_2.b(a_2.a(0, 0.2f), a_2.a(new LeaderboardHelpFadedTask(this))));
			
			showLeaderboardHelp = false;
			
		} else if(showRateHelp) {
  
			blurOverlay.a(a_2.b(a_2.a(0, 0.2f), a_2.a(new RateHelpBlurFadedTask(this))));
			achievementDialog.a(a_2.b(a_2.a(0, 0.2f), a_2.a(new RateHelpFadedTask(this))));
			
			showRateHelp = false;
		}
	}

	
}
