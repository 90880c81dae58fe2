/*
 * Tests the home menu from game start: each test starts the headless game and runs two seconds so
 * the mode buttons are in place, then finds buttons by their atlas region and taps them. tap runs
 * 0.8 s after each tap so the button's bounce finishes and its click task has run. Checks cover
 * asset loading, button layout, which screen each mode opens through Analytics, the saved-progress
 * dialogs, settings toggles and their prefs, the help dialog, and the launch-count help overlays.
 * Platform calls are checked in Headless.calls. Analytics.setScreen(MAIN) brings the home menu
 * back between steps.
 */
package app.game.stage;

import static org.junit.Assert.*;

import app.audio.Analytics;
import app.audio.SoundManager;
import app.board.CounterButton;
import app.board.TextureActor;
import app.board.TextureImage;
import app.dialog.AlertDialog;
import app.dialog.ConfirmDialog;
import app.dialog.HelpDialog;
import app.game.util.Assets;
import app.screen.*;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galravo.cookieblast.CookieBlastGame;
import com.galravo.cookieblast.Headless;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;

/** The home menu, driven from the game's start through real taps. */
public class HomeTest {
    CookieBlastGame game;

    @Before
    public void start() {
        game = Headless.start();
        Headless.run(game, 2); // the mode buttons have slid in
    }

    HomeScreen home() {
        return (HomeScreen) Headless.stage(game);
    }

    /** Taps the actor and runs past the button bounce that comes before its click task. */
    void tap(Actor actor) {
        Headless.tap(Headless.stage(game), actor);
        Headless.run(game, 0.8f);
    }

    /**
     * A TextureImage gives its texture directly; any other actor has TextureActor's private
     * texture field read, and an actor of neither type makes field.get throw an
     * IllegalArgumentException that is not caught here.
     */
    static Object region(Actor actor) {
        if (actor instanceof TextureImage) {
            return ((TextureImage) actor).getTexture();
        }
        try {
            Field field = TextureActor.class.getDeclaredField("texture");
            field.setAccessible(true);
            return field.get(actor);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first actor of the type under the group (showing the atlas region, when one is given). */
    static <T extends Actor> T find(Group group, Class<T> type, String region) {
        for (Actor actor : group.getChildren()) {
            // With a region name, the region must be the very object the atlas returns for that
            // name; without one, the type alone decides.
            if (type.isInstance(actor) && (region == null || region(actor) == Assets.atlas.findRegion(region))) {
                return type.cast(actor);
            }
            // Depth-first: an actor is checked before its children, and null means nothing
            // matched.
            T found = actor instanceof Group ? find((Group) actor, type, region) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    CounterButton button(String region) {
        return find(Headless.stage(game).getRoot(), CounterButton.class, region);
    }

    @Test
    public void splashLoadsAssetsAndHandsOverToHome() {
        assertTrue(game.getScreen() instanceof LoadingScreen);
        assertNotNull(Assets.atlas);
        assertNotNull(Assets.sprites);
        assertNotNull(Assets.animations);
        assertNotNull(Assets.pigAtlas);
        assertNotNull(Assets.homeAtlas);
        assertTrue(SoundManager.getInstance().isSoundOn());
        assertTrue(SoundManager.getInstance().isMusicOn());
        assertTrue(Headless.calls.contains("logEvent Page_MainStage"));
        assertTrue(Headless.calls.contains("showSmartWall 4"));
        String[] modes = { "btn_arcade", "btn_puzzle", "btn_endless", "btn_action", "btn_kid" };
        for (int i = 0; i < modes.length; i++) {
            CounterButton mode = button(modes[i]);
            // Every mode button is centred at x = 304; centres step down 100 from y = 470, so kid,
            // the fifth, sits at y = 70.
            assertEquals(modes[i], 190 + 114, mode.getX() + mode.getWidth() / 2, 0.5);
            assertEquals(modes[i], 415 + 55 - 100 * i, mode.getY() + mode.getHeight() / 2, 0.5);
        }
    }

    @Test
    public void eachModeButtonOpensItsModeOnTap() {
        String[] modes = { "btn_arcade", "btn_puzzle", "btn_endless", "btn_action", "btn_kid" };
        // Order matches Analytics.startGame: arcade MenuScreen, puzzle ResultScreen, endless
        // ShopScreen, action LevelScreen, kid HelpScreen.
        Class<?>[] screens = { MenuScreen.class, ResultScreen.class, ShopScreen.class, LevelScreen.class,
                HelpScreen.class };
        for (int i = 0; i < modes.length; i++) {
            assertTrue(game.getScreen() instanceof LoadingScreen);
            tap(button(modes[i]));
            assertSame(modes[i], screens[i], game.getScreen().getClass());
            // The home screen is rebuilt, and two seconds slide its buttons back in for the next
            // tap.
            Analytics.getInstance().setScreen(Analytics.Screen.MAIN); // the Home button's path
            Headless.run(game, 2);
        }
    }

    @Test
    public void savedProgressAsksContinueNewGameOrCancel() {
        // A saved puzzle level above 1 makes the puzzle button ask before starting.
        CookieBlastGame.prefs.putInteger("CurrentLevel1", 3);
        tap(button("btn_puzzle"));
        AlertDialog alert = find(home().getRoot(), AlertDialog.class, null);
        assertNotNull(alert);
        assertTrue(game.getScreen() instanceof LoadingScreen);
        tap(find(alert, CounterButton.class, "btn_cancel"));
        assertNull(alert.getStage());

        tap(button("btn_puzzle"));
        alert = find(home().getRoot(), AlertDialog.class, null);
        tap(find(alert, CounterButton.class, "btn_newgame"));
        ConfirmDialog confirm = find(alert, ConfirmDialog.class, null);
        tap(find(confirm, CounterButton.class, "btn_no"));
        assertNull(confirm.getStage());
        assertNotNull(alert.getStage());
        // No leaves the saved level alone; Yes at 999 resets it to 1 and starts the mode.
        assertEquals(3, CookieBlastGame.prefs.getInteger("CurrentLevel1"));
        tap(find(alert, CounterButton.class, "btn_newgame"));
        confirm = find(alert, ConfirmDialog.class, null);
        tap(find(confirm, CounterButton.class, "btn_yes"));
        assertEquals(1, CookieBlastGame.prefs.getInteger("CurrentLevel1"));
        assertTrue(game.getScreen() instanceof ResultScreen);

        Analytics.getInstance().setScreen(Analytics.Screen.MAIN);
        Headless.run(game, 2);
        CookieBlastGame.prefs.putInteger("CurrentLevel2", 5);
        tap(button("btn_endless"));
        alert = find(home().getRoot(), AlertDialog.class, null);
        tap(find(alert, CounterButton.class, "btn_continue"));
        assertTrue(game.getScreen() instanceof ShopScreen);
        // Continue keeps the saved endless level.
        assertEquals(5, CookieBlastGame.prefs.getInteger("CurrentLevel2"));
    }

    @Test
    public void settingsGearShowsPanelWhoseTogglesFlipSoundAndMusic() {
        // Found while hidden: find ignores visibility, so the same actors are checked once the
        // panel opens.
        CounterButton sound = button("btn_sound"), music = button("btn_music"), help = button("btn_help"),
                share = button("btn_share");
        Actor panel = find(home().getRoot(), TextureImage.class, "setting_bg");
        tap(button("btn_setting"));
        // An extra half second for the panel's opening animation.
        Headless.run(game, 0.5f);
        for (Actor actor : new Actor[] { sound, music, help, share, panel }) {
            assertTrue(actor.isVisible());
        }
        assertEquals(218, panel.getWidth(), 0.1);
        assertEquals(303, panel.getHeight(), 0.1);

        tap(sound);
        assertFalse(SoundManager.getInstance().isSoundOn());
        // The default passed is the opposite of the expected value, so the assertion holds only if
        // the value was stored.
        assertFalse(CookieBlastGame.prefs.getBoolean("Sound", true));
        assertSame(Assets.atlas.findRegion("btn_sound_off"), region(sound));
        tap(music);
        assertFalse(SoundManager.getInstance().isMusicOn());
        assertFalse(CookieBlastGame.prefs.getBoolean("Music", true));
        assertSame(Assets.atlas.findRegion("btn_music_off"), region(music));
        tap(sound);
        assertTrue(SoundManager.getInstance().isSoundOn());
        assertTrue(CookieBlastGame.prefs.getBoolean("Sound", false));

        tap(share);
        assertTrue(Headless.calls.contains("shareGame"));

        tap(button("btn_setting"));
        Headless.run(game, 0.5f);
        for (Actor actor : new Actor[] { sound, music, help, share }) {
            assertFalse(actor.isVisible());
        }
    }

    @Test
    public void helpButtonOpensHelpThatTwoTapsPageAndClose() {
        tap(button("btn_setting"));
        Headless.run(game, 0.5f);
        tap(button("btn_help"));
        HelpDialog help = find(home().getRoot(), HelpDialog.class, null);
        assertNotNull(help);
        // peek gives the last child, the page drawn on top; the first tap on the blur removes that
        // page and the second closes the dialog.
        Actor rules = help.getChildren().peek(), blur = find(help, TextureImage.class, "blur");
        tap(blur);
        assertNull(rules.getParent());
        assertNotSame(rules, help.getChildren().peek());
        assertNotNull(help.getStage());
        tap(blur);
        assertNull(help.getStage());
        // The score font's scale is expected back at 1 once help closes.
        assertEquals(1f, CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class).getData().scaleX, 0);
    }

    @Test
    public void topButtonsAndBackKeyCallThePlatform() {
        HomeScreen home = home();
        tap(home.leaderboardButton);
        assertTrue(Headless.calls.contains("showLeaderboards"));
        tap(home.achievementButton);
        assertTrue(Headless.calls.contains("showAchievements"));
        assertFalse(CookieBlastGame.prefs.getBoolean("dontshowagain"));
        tap(home.rateButton);
        assertTrue(CookieBlastGame.prefs.getBoolean("dontshowagain"));
        // The store page opens immediately after the achievement unlock call.
        assertEquals(Headless.calls.indexOf("unlockFriendlyPlayerAchievement") + 1, Headless.calls.indexOf("openStorePage"));
        assertFalse(Headless.calls.contains("showExitDialog"));
        // keyDown is called on the screen directly, not through a tap.
        home.keyDown(Input.Keys.BACK);
        assertTrue(Headless.calls.contains("showExitDialog"));
    }

    /**
     * Stores the launch count, then rebuilds the home screen so it reads the count on creation.
     */
    HomeScreen launch(int count) {
        CookieBlastGame.prefs.putInteger("launch_count", count);
        Analytics.getInstance().setScreen(Analytics.Screen.MAIN);
        Headless.run(game, 2);
        return home();
    }

    @Test
    public void launchCountHelpOverlaysShowOnceAndFadeOnNextTouch() {
        HomeScreen home = launch(4);
        assertSame(home, home.blurOverlay.getStage());
        assertSame(home, home.leaderboardDialog.getStage());
        assertSame(home, home.achievementDialog.getStage());
        // The highlighted buttons are raised above the blur so they show through it.
        assertTrue(home.leaderboardButton.getZIndex() > home.blurOverlay.getZIndex());
        assertTrue(home.achievementButton.getZIndex() > home.blurOverlay.getZIndex());
        // Cleared as soon as the help shows, so the next launch(4) at 1101 has no overlay.
        assertFalse(CookieBlastGame.prefs.getBoolean("IsHelpLeaderBoard", true));
        Headless.tap(home, home.blurOverlay);
        Headless.run(game, 0.5f);
        assertNull(home.blurOverlay.getStage());
        assertNull(home.leaderboardDialog.getStage());
        assertNull(home.achievementDialog.getStage());
        assertNull(launch(4).blurOverlay);

        // Count 6 shows the achievement help and lifts the rate button above the blur.
        home = launch(6);
        assertSame(home, home.blurOverlay.getStage());
        assertSame(home, home.achievementDialog.getStage());
        assertTrue(home.rateButton.getZIndex() > home.blurOverlay.getZIndex());
        Headless.tap(home, home.blurOverlay);
        Headless.run(game, 0.5f);
        assertNull(home.blurOverlay.getStage());
        assertNull(home.achievementDialog.getStage());

        CookieBlastGame.prefs.putBoolean("IsHelpRate", true);
        CookieBlastGame.prefs.putBoolean("dontshowagain", true);
        // With IsHelpRate and dontshowagain both true, count 6 shows no overlay.
        assertNull(launch(6).blurOverlay);
    }
}
