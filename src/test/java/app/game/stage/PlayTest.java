package app.game.stage;

import static app.game.stage.BaseScreen.GameState.*;
import static org.junit.Assert.*;

import app.board.CounterButton;
import app.dialog.AlertDialog;
import app.dialog.ConfirmDialog;
import app.dialog.MissionDialog;
import app.dialog.PauseDialog;
import app.dialog.WinDialog;
import app.screen.LoadingScreen;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.galravo.cookieblast.CookieBlastGame;
import com.galravo.cookieblast.Headless;
import game.grid.Board;
import game.grid.Point;
import game.grid.Square.TileType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Test;

/** The modes' rules, the mission banner, pause and the end of a level, from the home menu. */
public class PlayTest {
    /**
     * Positions of the mode buttons among the home screen's CounterButtons, counted in the
     * depth-first order that all() returns; open() and press() index with these.
     */
    public static final int ARCADE = 0, PUZZLE = 1, ENDLESS = 2, ACTION = 3, KID = 4;
    public static CookieBlastGame game;

    /** Home menu of a fresh start whose player has seen the first-play tutorials. */
    @Before
    public void start() {
        home();
    }

    public static void home() {
        game = Headless.start();
        // Both flags are written after the start and before any level opens, so no first-play
        // tutorial shows over the board in these tests.
        CookieBlastGame.prefs.putBoolean("IsHelpPlay", false);
        CookieBlastGame.prefs.putBoolean("IsHelpCookieMan", false);
        // A fixed seed makes MathUtils draws repeat between runs, so the boards and the moves
        // play() makes come out the same each time.
        MathUtils.random.setSeed(3);
    }

    /** Taps a home mode button (Continue on the saved-level dialog) and returns the play page. */
    public static PlayPage open(int button) {
        Headless.run(game, 2);
        press(Headless.stage(game).getRoot(), button);
        // A saved level brings up an AlertDialog first; its button 0 continues the saved level.
        if (find(AlertDialog.class) != null)
            press(find(AlertDialog.class), 0);
        // The cast holds only when the tap led to a play page; any other screen throws
        // ClassCastException here.
        return (PlayPage) Headless.stage(game);
    }

    /** Taps the i-th button inside the group and lets its click run. */
    public static void press(Group group, int i) {
        // Half a second first lets the target settle. The second afterwards lets the click's
        // dialog or screen change happen before the caller checks.
        Headless.run(game, .5f);
        Headless.tap(Headless.stage(game), all(group, CounterButton.class).get(i));
        Headless.run(game, 1);
    }

    /**
     * Depth-first, with a parent before its children, so buttons nested in groups count too. An
     * actor that is both a T and a Group is added before its children.
     */
    public static <T> List<T> all(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor a : group.getChildren()) {
            if (type.isInstance(a))
                found.add(type.cast(a));
            if (a instanceof Group)
                found.addAll(all((Group) a, type));
        }
        return found;
    }

    /**
     * Null when the current stage has none. When there are several, the first in depth-first order
     * is returned.
     */
    public static <T> T find(Class<T> type) {
        List<T> found = all(Headless.stage(game).getRoot(), type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Runs one frame per Headless.delta, so 8 s is at most 240 frames. The result is a final check
     * of done, so a condition met on the last frame still counts.
     */
    public static boolean until(BooleanSupplier done, float seconds) {
        for (float t = 0; t < seconds && !done.getAsBoolean(); t += Headless.delta)
            game.render();
        return done.getAsBoolean();
    }

    public static <T> T await(Class<T> type) {
        // At most 12 s of game time. Callers get null if the actor never shows.
        until(() -> find(type) != null, 12);
        return find(type);
    }

    /** Plays like a player: every 0.1 s taps the largest group of 3+, jelly first, then under a star, then goal tiles. */
    public static boolean play(PlayPage p, BooleanSupplier done, float seconds) {
        // At most one tap per 0.1 s step, so a 40 s budget allows up to 400 taps.
        for (float t = 0; t < seconds && !done.getAsBoolean(); t += .1f) {
            Board b = p.levelState;
            Point star = null;
            // The board is read as 8x8 with i / 8 as the row and i % 8 as the column; i = 19 is
            // row 2, column 3. With several stars, the last one in row-major order is kept.
            for (int i = 0; i < 64; i++)
                if (b.getCell(i / 8, i % 8).isType(TileType.CookieStar))
                    star = new Point(i / 8, i % 8);
            // An effectively final copy, so the lambda below can capture it.
            Point s = star;
            // The order is cells with jelly layers left, then cells in the star's row at a larger
            // column, then the level's goal tile types, then any group. Each step falls through
            // only when it finds no group of 3 or more.
            if (!tapGroup(p, c -> b.getCell(c.row, c.column).layers > 0)
                    && !(s != null && tapGroup(p, c -> c.row == s.row && c.column > s.column))
                    && !tapGroup(p, c -> p.level.tiles.contains(b.getCell(c.row, c.column).getType())))
                tapGroup(p, c -> true);
            Headless.run(game, .1f);
        }
        return done.getAsBoolean();
    }

    static boolean tapGroup(PlayPage p, Predicate<Point> wanted) {
        Point best = null;
        // Because most starts at 2, only groups of 3 or more qualify. The strict > keeps the first
        // cell in row-major order on a tie.
        for (int i = 0, most = 2; i < 64; i++) {
            Point c = new Point(i / 8, i % 8);
            int n = wanted.test(c) ? p.levelState.collectGroup(c).size() : 0;
            if (n > most) {
                best = c;
                most = n;
            }
        }
        // When getCookie gives null nothing is tapped, yet true is still returned, so play() tries
        // no other rule in that step.
        Actor tile = best == null ? null : p.board.getCookie(best.row, best.column, true);
        if (tile != null)
            Headless.tap(p, tile);
        return best != null;
    }

    /** Starts the clock with a tap on the board, once it takes taps. */
    static void startClock(PlayPage p) {
        // The tap is repeated every frame because taps made while the board is untouchable, as
        // during the mission banner, do nothing. The assertion fails after 8 s.
        assertTrue(until(() -> {
            Actor tile = p.board.getCookie(0, 0, true);
            if (tile != null)
                Headless.tap(p, tile);
            return p.isPlaying;
        }, 8));
    }

    /** Starts the clock, then lets the remaining time run out. */
    public static void timeOut(PlayPage p) {
        startClock(p);
        // With 0.01 s left, the next frame ends the level instead of waiting out the real clock.
        p.timeLeft = .01;
    }

    /** Action is a 120 s level 0 whose clock starts on the first tap; time-out shows the win screen, then WinDialog. */
    @Test
    public void actionLevelLasts120sFromFirstTapThenWinScreen() {
        PlayPage p = open(ACTION);
        assertTrue(p instanceof ActionGameStage);
        assertEquals(0, p.level.level);
        // Six seconds cover the mission banner; the clock stays at 120 until the first tap.
        Headless.run(game, 6);
        assertEquals(120, p.timeLeft, 0);
        startClock(p);
        Headless.run(game, 2);
        // Dropping below 119 after 2 s shows the clock is running.
        assertTrue(p.timeLeft < 119);
        p.timeLeft = .01;
        assertNotNull(await(WinDialog.class));
        assertTrue(Headless.calls.contains("showSmartWall 0"));
    }

    /** Clear the jelly, then the stars show; bringing the star down wins, saves CurrentLevel3 and starts level 2. */
    @Test
    public void arcadeJellyThenStarWinsAndSavesNextLevel() {
        ArcadeGameStage p = (ArcadeGameStage) open(ARCADE);
        assertEquals(3, p.jellyCount);
        assertFalse(p.cookieStarIcon.isVisible());
        assertTrue(play(p, () -> p.jellyCount == 0, 40));
        assertTrue(p.cookieStarIcon.isVisible());
        assertEquals(1, p.cookieStarCount);
        // Level 2 only begins after the win, so reaching it proves the win happened.
        assertTrue(play(p, () -> p.level.level == 2, 40));
        assertEquals(2, CookieBlastGame.prefs.getInteger("CurrentLevel3"));
        assertTrue(Headless.calls.contains("unlockArcadeAchievement 1 3"));
        assertEquals(4, p.jellyCount);
    }

    /** Cleared goal tiles count their goal down; both done stops the board before time-out and wins. */
    @Test
    public void puzzleGoalsCountDownAndBothDoneEndsLevel() {
        PuzzleGameStage p = (PuzzleGameStage) open(PUZZLE);
        assertNotEquals(p.level.tiles.get(0), p.level.tiles.get(1));
        assertEquals((int) p.level.goals.get(0), p.leftGoalCount);
        assertTrue(play(p, () -> p.leftGoalCount < p.level.goals.get(0), 20));
        assertTrue(play(p, p::canWin, 60));
        // More than 5 s left shows the goals ended the level, not the clock.
        assertTrue(p.timeLeft > 5);
        assertTrue(until(() -> p.level.level == 2, 4));
        assertEquals(2, CookieBlastGame.prefs.getInteger("CurrentLevel1"));
        assertTrue(Headless.calls.contains("unlockEndlessAchievement 1 1"));
    }

    /** Beating the target score wins level 1; level 2 starts with the score carried through 2_CurrentScore. */
    @Test
    public void endlessTargetScoreWinsAndScoreCarriesOver() {
        PlayPage p = open(ENDLESS);
        assertTrue(play(p, () -> p.score > p.level.targetScore, 40));
        p.timeLeft = .01;
        assertTrue(until(() -> p.level.level == 2, 5));
        assertEquals(2, CookieBlastGame.prefs.getInteger("CurrentLevel2"));
        assertTrue(Headless.calls.contains("unlockEndlessAchievement 1 2"));
        assertTrue(p.score > 3100);
        assertEquals(CookieBlastGame.prefs.getInteger("2_CurrentScore"), p.score);
    }

    /** The mission banner closes by itself, then the board takes taps. */
    @Test
    public void missionBannerClosesItselfThenPlayBegins() {
        PlayPage p = open(ACTION);
        assertEquals(Mission, p.state);
        Headless.run(game, 1.5f);
        assertNotNull(find(MissionDialog.class));
        assertEquals(Touchable.disabled, p.board.getTouchable());
        Headless.run(game, 1);
        assertNull(find(MissionDialog.class));
        assertEquals(Wait, p.state);
        assertEquals(Touchable.enabled, p.board.getTouchable());
    }

    /** Back skips the mission banner. */
    @Test
    public void backSkipsMissionBanner() {
        PlayPage p = open(KID);
        p.keyDown(Input.Keys.BACK);
        assertNull(find(MissionDialog.class));
        assertEquals(Wait, p.state);
        assertEquals(Touchable.enabled, p.board.getTouchable());
    }

    /** Pause stops the clock; Continue and Back resume it; Retry restarts the level; Home opens the menu. */
    @Test
    public void pauseContinueBackRetryHome() {
        PlayPage p = open(ACTION);
        startClock(p);
        // Button 0 on the play page opens the pause dialog. On PauseDialog, 0 is Continue, 1 Retry
        // and 2 Home, as the asserts below show.
        press(p.getRoot(), 0);
        assertEquals(Pause, p.state);
        double left = p.timeLeft;
        Headless.run(game, 2);
        assertEquals(left, p.timeLeft, 0);
        press(find(PauseDialog.class), 0);
        assertNull(find(PauseDialog.class));
        assertTrue(p.isPlaying);
        p.keyDown(Input.Keys.BACK);
        assertFalse(p.isPlaying);
        p.keyDown(Input.Keys.BACK);
        assertTrue(p.isPlaying);
        assertNull(find(PauseDialog.class));
        press(p.getRoot(), 0);
        press(find(PauseDialog.class), 1);
        assertEquals(Mission, p.state);
        assertEquals(120, p.timeLeft, 0);
        // Four seconds let the banner close before pausing again.
        Headless.run(game, 4);
        press(p.getRoot(), 0);
        press(find(PauseDialog.class), 2);
        assertTrue(game.getScreen() instanceof LoadingScreen);
    }

    /** Endless pauses without Retry; a missed target asks to retry: Yes restarts, No shows the results. */
    @Test
    public void missedTargetAsksRetryYesRestartsNoShowsResults() {
        PlayPage p = open(ENDLESS);
        startClock(p);
        p.keyDown(Input.Keys.BACK);
        assertEquals(4, all(find(PauseDialog.class), CounterButton.class).size());
        p.keyDown(Input.Keys.BACK);
        timeOut(p);
        press(await(ConfirmDialog.class), 0);
        assertTrue(Headless.calls.contains("logEvent Fail_Endless_Level_1"));
        assertNull(find(ConfirmDialog.class));
        assertEquals(Mission, p.state);
        // An Endless level starts with 40 s.
        assertEquals(40, p.timeLeft, 0);
        timeOut(p);
        press(await(ConfirmDialog.class), 1);
        assertNotNull(await(WinDialog.class));
    }
}
