package app.dialog;

import static app.game.stage.PlayTest.*;
import static com.galravo.cookieblast.CookieBlastGame.prefs;
import static com.galravo.cookieblast.Headless.calls;
import static org.junit.Assert.*;

import app.board.CounterButton;
import app.game.stage.PlayPage;
import app.screen.LoadingScreen;
import org.junit.Before;
import org.junit.Test;

/** The results dialog and the rate prompt it offers, reached by playing a level from the home menu. */
public class DialogTest {
    @Before
    public void start() {
        home();
    }

    /** A full Action level; WinDialog saves the best score and the most stars by score and submits the score; Leaderboard, Retry, Home. */
    @Test
    public void resultsSaveBestScoreAndStarsAndButtonsWork() {
        // Keeps the rate prompt from covering the results.
        prefs.putBoolean("dontshowagain", true);
        PlayPage p = open(ACTION);
        assertTrue(play(p, () -> find(WinDialog.class) != null, 200));
        WinDialog w = find(WinDialog.class);
        int best = w.score;
        assertEquals(p.getScore(), best);
        assertEquals(best, prefs.getInteger("0_Score"));
        // 12000 or more gives 3 stars, 8000 or more 2, otherwise 1.
        int stars = best >= 12000 ? 3 : best >= 8000 ? 2 : 1;
        assertEquals(stars, prefs.getInteger("0_Star"));
        assertTrue(calls.contains("submitScore " + best + " 0"));
        // Button 3 is Leaderboard, 1 Retry and 0 Home.
        press(w, 3);
        assertTrue(calls.contains("showLeaderboard 0"));
        press(w, 1);
        assertNull(find(WinDialog.class));
        assertNotNull(find(MissionDialog.class));
        timeOut(p);
        w = await(WinDialog.class);
        // The timed-out replay scores less, so the saved best and stars stay.
        assertTrue(w.score < best);
        assertEquals(best, prefs.getInteger("0_Score"));
        assertEquals(stars, prefs.getInteger("0_Star"));
        press(w, 0);
        assertTrue(game.getScreen() instanceof LoadingScreen);
    }

    /** Endless stars by level (2 at 20), Arcade and Puzzle (3 at 55, 1 below 30), after a missed level's No. */
    @Test
    public void resultsStarsByLevelInOtherModes() {
        prefs.putBoolean("dontshowagain", true);
        // Key digits are mode numbers: 2 Endless, 3 Arcade, 1 Puzzle.
        prefs.putInteger("CurrentLevel2", 20);
        prefs.putInteger("CurrentLevel3", 55);
        prefs.putInteger("CurrentLevel1", 29);
        assertEquals(2, stars(ENDLESS, 2));
        assertEquals(3, stars(ARCADE, 3));
        assertEquals(1, stars(PUZZLE, 1));
    }

    private int stars(int button, int mode) {
        timeOut(open(button));
        // Button 1 is No.
        press(await(ConfirmDialog.class), 1);
        press(await(WinDialog.class), 0);
        return prefs.getInteger(mode + "_Star");
    }

    /** A day after the first launch WinDialog offers RateDialog; No resets date_firstlaunch, Yes sets dontshowagain and rates. */
    @Test
    public void rateDialogFromResultsNoThenYes() {
        PlayPage p = open(KID);
        timeOut(p);
        WinDialog w = await(WinDialog.class);
        // Kid mode has no leaderboard button, so three buttons.
        assertEquals(3, all(w, CounterButton.class).size());
        // The first launch date is unset, so the prompt shows at once.
        press(await(RateDialog.class), 1);
        long now = System.currentTimeMillis();
        // No stores the current time as the first launch.
        assertTrue(now - prefs.getLong("date_firstlaunch") < 60000);
        assertNull(find(RateDialog.class));
        press(w, 1);
        timeOut(p);
        await(WinDialog.class);
        // Less than a day after that, no prompt appears.
        assertNull(await(RateDialog.class));
        // 86400000 ms is 24 hours.
        prefs.putLong("date_firstlaunch", now - 86400000L);
        press(find(WinDialog.class), 1);
        timeOut(p);
        press(await(RateDialog.class), 0);
        assertNull(find(RateDialog.class));
        assertTrue(prefs.getBoolean("dontshowagain"));
        assertTrue(calls.contains("unlockFriendlyPlayerAchievement") && calls.contains("openStorePage"));
    }
}
