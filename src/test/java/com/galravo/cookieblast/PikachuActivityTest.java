/*
 * Robolectric tests of the Android activity that hosts the game. They check launch bookkeeping,
 * lifecycle forwarding to ads, the exit dialog, store links and Play Games requests. `reset`
 * clears the static sign-in account, the client fields and the two singletons before each test.
 * `launch` then builds the activity and takes its game. Helpers answer the sign-in screen, replay
 * a request across a sign-in and check market-versus-web links. Each test asserts on the intents
 * the activity started, the `Settings` preferences and the values recorded on the clients and
 * `AdsManager`.
 */
package com.galravo.cookieblast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import com.galravo.util.AdsManager;
import com.galravo.util.MyGamePlayServices;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The Android host: launch, lifecycle, exit dialog, store links and the Play Games calls the game makes. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = ShadowAndroidGraphics.class)
public class PikachuActivityTest {
    /**
     * Drives the activity's lifecycle; it is replaced, along with `act` and `game`, on each
     * `launch`.
     */
    ActivityController<PikachuActivity> controller;
    PikachuActivity act;
    CookieBlastGame game;

    @Before
    public void reset() throws Exception {
        // Static account and clients outlive a test, so they are cleared to stop one test seeing
        // another's sign-in.
        GoogleSignIn.signedIn = null;
        Games.achievementsClient = null;
        Games.leaderboardsClient = null;
        // Nulls each singleton's private `instance` so the next `getInstance` builds a new one
        // bound to the newly launched activity.
        for (Class<?> c : new Class<?>[] {MyGamePlayServices.class, AdsManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    void launch() {
        // `setup` takes the activity through create, start and resume; the main looper is then
        // idled so work posted during launch has run before assertions.
        controller = Robolectric.buildActivity(PikachuActivity.class).setup();
        act = controller.get();
        game = (CookieBlastGame) act.getApplicationListener();
        ShadowLooper.idleMainLooper();
    }

    void launchSignedIn() {
        // An account present before launch lets the first resume find a signed-in player.
        GoogleSignIn.signedIn = new GoogleSignInAccount("p1");
        launch();
    }

    /**
     * The `Settings` file holding the host's counters, timestamps and sign-in choice.
     */
    SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /**
     * Pops the next intent the activity started, or null when none is left, which is what the
     * `assertNull(next())` checks rely on.
     */
    Intent next() {
        return shadowOf(act).getNextStartedActivity();
    }

    /** Answers the sign-in screen the activity started, with an account or cancelled. */
    void answerSignIn(String account) {
        // The pending intent must be the sign-in screen. A non-null account answers `RESULT_OK`
        // with the account extra; null answers `RESULT_CANCELED`.
        Intent signIn = next();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.getAction());
        Intent data = new Intent();
        if (account != null) data.putExtra(GoogleSignInApi.EXTRA_ACCOUNT, account);
        shadowOf(act).receiveResult(signIn, account != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    /** Signs out, makes a request, signs in with an account and returns what was started after it. */
    Intent replayed(Runnable request) {
        // Signing out first makes the request open sign-in; once answered, the intent returned is
        // what the request started after sign-in.
        GoogleSignIn.signedIn = null;
        request.run();
        answerSignIn("p1");
        return next();
    }

    static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** The action opens the market link when a market app is installed, else the web link. */
    void assertStoreLink(String market, String web, Runnable action) {
        // With activity checking on, only intents a registered activity resolves can start, which
        // lets the host's fallback from market to web be observed. Both links resolve first; then
        // the market entry is removed, and no third intent may follow.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(act.getPackageManager());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        pm.addResolveInfoForIntent(view(web), store);
        pm.addResolveInfoForIntent(view(market), store);
        action.run();
        assertEquals(market, next().getDataString());
        pm.removeResolveInfosForIntent(view(market), "store");
        action.run();
        assertEquals(web, next().getDataString());
        assertNull(next());
    }

    /**
     * The looper is idled so work posted to the main thread has run before the latest dialog is
     * read and checked as showing.
     */
    Dialog exitDialog() {
        game.showExitDialog();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Returns the dialog so the caller can assert on it after the click.
     */
    static Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        return dialog;
    }

    @Test
    public void launchCountsLaunchesBuildsTheViewCacheAndImmersiveMode() {
        // Mounted external storage lets the launch create its cache folder there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch();
        long first = settings().getLong("date_firstlaunch", 0);
        assertTrue(first > 0);
        assertEquals(1, settings().getInt("launch_count", 0));
        assertEquals(CookieBlastGame.Platform.Android, CookieBlastGame.platform);
        ViewGroup layout = (ViewGroup) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(((AndroidGraphics) act.getGraphics()).getView(), layout.getChildAt(0));
        assertSame(layout, AdsManager.getInstance().layout);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "CookieBlastCache").isDirectory());
        View decor = act.getWindow().getDecorView();
        assertEquals(5894, decor.getSystemUiVisibility());
        // Clearing the flags and then regaining window focus must put back the same value.
        decor.setSystemUiVisibility(0);
        controller.windowFocusChanged(true);
        assertEquals(5894, decor.getSystemUiVisibility());
        // A second launch shares the same `Settings`, so the count rises to 2 while the
        // first-launch time stays unchanged.
        launch();
        assertEquals(2, settings().getInt("launch_count", 0));
        assertEquals(first, settings().getLong("date_firstlaunch", 0));
    }

    @Test
    public void lifecycleReachesAdsAndFirstResumeSignsInSilently() {
        launchSignedIn();
        AdsManager ads = AdsManager.getInstance();
        assertSame(act, ads.activity);
        assertSame(((AndroidGraphics) act.getGraphics()).getView(), Games.gamesClient.popupView);
        assertNotNull(Games.achievementsClient);
        controller.pause();
        assertTrue(ads.paused);
        controller.resume();
        assertFalse(ads.paused);
        // A single chain to destroy, after which the ads manager must report destruction.
        controller.pause().stop().destroy();
        assertTrue(ads.destroyed);
    }

    @Test
    public void exitDialogNoDismissesYesFinishes() {
        launch();
        // No closes the dialog and leaves the activity running; Yes closes it and finishes the
        // activity.
        Dialog dialog = click(exitDialog(), R.id.btnNo);
        assertFalse(dialog.isShowing());
        assertFalse(act.isFinishing());
        dialog = click(exitDialog(), R.id.btnYes);
        assertFalse(dialog.isShowing());
        assertTrue(act.isFinishing());
    }

    @Test
    public void exitDialogMoreAppsOpensThePublishersStorePage() {
        launch();
        assertStoreLink("market://search?q=pub:SampleStudio", "https://play.google.com/store/apps/developer?id=SampleStudio",
                () -> assertFalse(click(exitDialog(), R.id.btnMoreApp).isShowing()));
    }

    @Test
    public void rateUnlocksFriendlyPlayerAndOpensTheStorePage() {
        launchSignedIn();
        assertStoreLink("market://details?id=com.galravo.cookieblast",
                "https://play.google.com/store/apps/details?id=com.galravo.cookieblast", game::rateGame);
        // `assertStoreLink` runs `rateGame` twice, once per link, and each run unlocks the
        // achievement again, so it appears twice.
        assertEquals(Arrays.asList("achievement_friendly_player", "achievement_friendly_player"),
                Games.achievementsClient.unlocked);
    }

    @Test
    public void requestsBeforeSignInAskForItAndAreReplayedOnceSignedIn() {
        launch();
        assertNull(next());
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, replayed(game::showAchievements).getAction());
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, replayed(game::showLeaderboards).getAction());
        assertEquals("leaderboard_endless",
                replayed(() -> game.showLeaderboard(2)).getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        // Unlocking starts no screen after sign-in; level 70 in mode 3 unlocks only the expert
        // arcade achievement.
        assertNull(replayed(() -> game.unlockArcadeAchievement(70, 3)));
        assertEquals(Arrays.asList("achi_expert_arcade_player"), Games.achievementsClient.unlocked);
    }

    @Test
    public void cancelledSignInIsStoredAndStopsReplayPromptsAndSilentSignIn() {
        launch();
        // Cancelling is saved to `Settings`. Afterwards, neither a new request nor an unlock
        // starts a sign-in screen or dialog, and a later signed-in launch creates no achievements
        // client.
        game.showAchievements();
        answerSignIn(null);
        assertTrue(settings().getBoolean("UserCancelSignIn", false));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(next());
        game.unlockArcadeAchievement(70, 3);
        assertNull(next());
        launchSignedIn();
        assertNull(Games.achievementsClient);
    }

    @Test
    public void signedInOpensPlayGamesScreensAndEachModesBoard() {
        launchSignedIn();
        game.showAchievements();
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, next().getAction());
        game.showLeaderboards();
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, next().getAction());
        // Mode index to board for viewing: mode 4 opens the puzzle board here, while the score
        // test sends mode 4's scores to the arcade board.
        String[] boards = {"action", "puzzle", "endless", "arcade", "puzzle"};
        for (int mode = 0; mode < boards.length; mode++) {
            game.showLeaderboard(mode);
            assertEquals("leaderboard_" + boards[mode], next().getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        }
    }

    @Test
    public void scoresGoToTheModesBoardAndAreDroppedWhenSignedOut() {
        launch();
        // A score sent while signed out starts nothing and is not kept: after signing in, the
        // client has no scores.
        game.submitScore(5, 0);
        assertNull(next());
        replayed(game::showLeaderboards);
        LeaderboardsClient client = Games.leaderboardsClient;
        assertTrue(client.scores.isEmpty());
        String[] boards = {"action", "puzzle", "endless", "arcade", "arcade"};
        for (int mode = 0; mode < boards.length; mode++) {
            game.submitScore(100 + mode, mode);
            assertEquals(100 + mode, (int) client.scores.get("leaderboard_" + boards[mode]));
        }
    }

    @Test
    public void endlessAndArcadeTiersUnlockAtTheirBoundaries() {
        launchSignedIn();
        // Levels come in pairs, one below and one at a boundary, and the expected list fixes both
        // which calls unlock and in what order.
        for (int level : new int[] {19, 20, 29, 30, 49, 50}) game.unlockEndlessProgress(level, 2);
        game.unlockEndlessMilestone(50, 1);
        game.unlockEndlessProgress(50, 3);
        for (int level : new int[] {29, 30, 54, 55, 69, 70}) game.unlockArcadeAchievement(level, 3);
        game.unlockArcadeAchievement(70, 2);
        List<String> expected = Arrays.asList("beginner_endless", "beginner_endless", "professional_endless",
                "professional_endless", "expert_endless", "beginner_arcade", "beginner_arcade", "professional_arcade",
                "professional_arcade", "expert_arcade");
        assertEquals(expected.stream().map(s -> "achi_" + s + "_player").collect(Collectors.toList()),
                Games.achievementsClient.unlocked);
    }

    @Test
    public void perfectPopsAndGiftsAreCountedOfflineThenAddedToTheirThreeTiers() {
        launch();
        // Signed out, counts are only stored in `Settings`. After sign-in, the next pop and the
        // next two gifts bring each total to 3 (2 + 1 and 1 + 2), and every tier receives it. The
        // final check expects the stored counts to sum to zero.
        game.onPerfectPop();
        game.onPerfectPop();
        game.onGiftCollected();
        assertEquals(2, settings().getInt("PerfectPopping", 0));
        assertEquals(1, settings().getInt("GiftCollector", 0));
        assertNull(next());
        replayed(game::showAchievements);
        game.onPerfectPop();
        game.onGiftCollected();
        game.onGiftCollected();
        assertEquals("{achi_beginner_perfect=3, achi_professional_perfect=3, achi_expert_perfect=3, "
                + "achi_beginner_gift=3, achi_professional_gift=3, achi_expert_gift=3}",
                Games.achievementsClient.increments.toString());
        assertEquals(0, settings().getInt("PerfectPopping", -1) + settings().getInt("GiftCollector", -1));
    }

    @Test
    public void smartWallReachesAdsManagerWithItsType() {
        launch();
        game.showSmartWall(4);
        // The looper is idled so any calls posted to the main thread reach the ads manager, and
        // the types are expected in call order.
        game.showSmartWall(0);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(4, 0), AdsManager.getInstance().smartWallTypes);
    }

    @Test
    public void shareLoggingAndNetworkCheckAreQuietOnTheHost() {
        launch();
        // Even with no active network, none of these calls may start an activity, show a dialog or
        // finish the activity.
        shadowOf(act.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        game.checkNetwork(1, 2, null);
        game.shareGame();
        game.logEvent("Page_MainStage");
        game.logClick("Home", "Share");
        game.logLevelEnd(1, 2, 3, 4);
        game.onUnusedPairEvent(1, 2);
        ShadowLooper.idleMainLooper();
        assertNull(next());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(act.isFinishing());
    }
}
