/*
 * onCreate records launch statistics in the "Settings" SharedPreferences and places the game view
 * in a RelativeLayout. It then sets up ads, the dialog, play services and immersive mode in that
 * order. Three tasks (the exit dialog, the smart wall and the cache-directory setup) are posted to
 * a Handler made in onCreate, so those requests must not arrive before onCreate has run.
 * Achievement and leaderboard requests turn a mode number into a string resource and go to the
 * MyGamePlayServices singleton. The perfect-pop and gift counters persist between calls in the
 * same preferences file.
 */
package com.galravo.cookieblast;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.galravo.util.AdsManager;
import com.galravo.util.GameHelper;
import com.galravo.util.InternalPrDialog;
import com.galravo.util.MyGamePlayServices;
import com.badlogic.gdx.backends.android.AndroidApplication;

import game.grid.GameListener;

import java.util.ArrayList;

/**
 * Android host for the game; carries out the GameListener platform requests.
 */
public class PikachuActivity extends AndroidApplication implements GameListener {
    private GameHelper gameHelper;
    private final int defaultMode = 1;
    private final int fallbackMode = 0;
    private final String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private final String appName = "SampleStudio";
    private final int signInRequestCode = 5000;
    private final int achievementRequestCode = 5001;
    /**
     * Package-private so InitDialogTask and showExitConfirmDialog can reach it; null until
     * onCreate creates it.
     */
    InternalPrDialog confirmDialog;
    /**
     * true from the constructor; onCreate then sets it false only on the very first launch, when
     * the stored launch count was 0.
     */
    private boolean launchedFromLoading;
    /**
     * Stays 0 until setupImmersiveMode runs at the end of onCreate, so onWindowFocusChanged
     * applies no flags before then.
     */
    private int sdkVersion;
    private int pendingRequest;
    /**
     * Created in onCreate on the thread running it, so posted tasks run on that thread. The post
     * calls in showExitDialog, showSmartWall and initCacheDirDeferred throw NullPointerException
     * if reached before onCreate.
     */
    private Handler handler;

    public PikachuActivity() {
        this.launchedFromLoading = true;
        this.pendingRequest = -1;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result, whatever its request code, goes on to MyGamePlayServices after the base
        // class has seen it.
        MyGamePlayServices.getInstance().onActivityResult(this, requestCode, resultCode, intent);
    }

    final void showExitConfirmDialog() {
        // Called by ConfirmExitTask on the handler's thread rather than directly from
        // showExitDialog.
        confirmDialog.ShowDialogConfirmExit();
    }

    @SuppressLint("NewApi")
    private void setupImmersiveMode() {
        // Caches the version so onWindowFocusChanged repeats the check without reading Build;
        // below KitKat (API 19) neither the flags nor the listener are set.
        this.sdkVersion = Build.VERSION.SDK_INT;
        if (this.sdkVersion >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
            final View decorView = this.getWindow().getDecorView();
            // The listener holds the decor view so it can reapply the same flags when the system
            // drops fullscreen.
            decorView.setOnSystemUiVisibilityChangeListener(new ImmersiveModeListener(this, decorView));
        }
    }

    /**
     * Posted rather than run inline so the cache directory is prepared after onCreate returns.
     */
    private void initCacheDirDeferred() {
        this.handler.post(new InitDialogTask(this));
    }

    /**
     * Unlocks at most one endless-mode tier: 20–29 beginner, 30–49 professional, 50+ expert.
     * Levels below 20, or any other mode, pass an empty list.
     */
    @Override
    public void unlockEndlessAchievement(final int level, final int mode) {
        final ArrayList<String> list = new ArrayList<String>();
        // Example: level 35 in mode 2 fails the first branch (35 is not below 30) and adds only
        // the professional id; level 35 in mode 3 adds nothing.
        if (mode == 2 && level >= 20 && level < 30) {
            list.add(this.getString(R.string.achi_beginner_endless_player));
        } else if (mode == 2 && level >= 30 && level < 50) {
            list.add(this.getString(R.string.achi_professional_endless_player));
        } else if (mode == 2 && level >= 50) {
            list.add(this.getString(R.string.achi_expert_endless_player));
        }
        // The list goes to MyGamePlayServices even when empty, so every request produces one call.
        MyGamePlayServices.getInstance().unlockAchivement(this, list);
    }

    @Override
    public void submitScore(final int score, final int mode) {
        int leaderboardId;
        // Modes 0, 2 and 1 choose action, endless and puzzle; every other value, 3 and 7 alike,
        // submits to the arcade board.
        if (mode == 0) {
            leaderboardId = R.string.leaderboard_action;
        } else if (mode == 2) {
            leaderboardId = R.string.leaderboard_endless;
        } else if (mode == 1) {
            leaderboardId = R.string.leaderboard_puzzle;
        } else {
            leaderboardId = R.string.leaderboard_arcade;
        }
        MyGamePlayServices.getInstance().submitScore(this.getString(leaderboardId), score);
    }

    @Override
    public void onPerfectPop() {
        final SharedPreferences sharedPreferences = this.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        // The count is read, incremented and committed before the service call, so the pop is
        // stored even if that call throws. Example: stored 4 becomes 5, which is committed and
        // passed on; a true result resets the key to 0, otherwise 5 stays for the next pop.
        final int count = sharedPreferences.getInt("PerfectPopping", 0);
        edit.putInt("PerfectPopping", count + 1);
        edit.commit();
        ArrayList<String> list = new ArrayList<String>();
        list.add(this.getString(R.string.achi_beginner_perfect));
        list.add(this.getString(R.string.achi_professional_perfect));
        list.add(this.getString(R.string.achi_expert_perfect));
        // All three tier ids travel with the running total; which of them moves is decided inside
        // MyGamePlayServices.
        if (MyGamePlayServices.getInstance().incrementAchivement(list, count + 1)) {
            edit.putInt("PerfectPopping", 0);
            edit.commit();
        }
    }

    @Override
    public void showAchievements() {
        MyGamePlayServices.getInstance().onShowAchievementsRequested(this);
    }

    @Override
    public void showLeaderboards() {
        MyGamePlayServices.getInstance().onShowLeaderboardsRequested(this);
    }

    /**
     * Same counting scheme as onPerfectPop, but for gifts under its own key.
     */
    @Override
    public void onGiftCollected() {
        final SharedPreferences sharedPreferences = this.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        final int count = sharedPreferences.getInt("GiftCollector", 0);
        edit.putInt("GiftCollector", count + 1);
        edit.commit();
        final ArrayList<String> list = new ArrayList<String>();
        list.add(this.getString(R.string.achi_beginner_gift));
        list.add(this.getString(R.string.achi_professional_gift));
        list.add(this.getString(R.string.achi_expert_gift));
        // The same editor is reused after its first commit, so the reset is a second, separate
        // write.
        if (MyGamePlayServices.getInstance().incrementAchivement(list, count + 1)) {
            edit.putInt("GiftCollector", 0);
            edit.commit();
        }
    }

    @Override
    public void unlockFriendlyPlayerAchievement() {
        final ArrayList<String> list = new ArrayList<String>();
        // Reached from CookieBlastGame.rateGame, which requests this unlock before opening the
        // store page.
        list.add(this.getString(R.string.achievement_friendly_player));
        MyGamePlayServices.getInstance().unlockAchivement(this, list);
    }

    @Override
    public void showExitDialog() {
        // Hands the dialog to the handler's thread instead of showing it on the caller's.
        this.handler.post(new ConfirmExitTask(this));
    }

    @Override
    public void openStorePage() {
        // The market URI is tried first. If no activity handles it, the same intent is retargeted
        // at the https store page, and a failure of that second start is not caught.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
        try {
            this.startActivity(intent);
        } catch (final ActivityNotFoundException ex) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
            this.startActivity(intent);
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        CookieBlastGame.platform = CookieBlastGame.Platform.Android;
        final SharedPreferences sharedPreferences = this.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        // 0 means the key is absent, so the first-launch time is written once and kept on every
        // later launch.
        if (sharedPreferences.getLong("date_firstlaunch", 0L) == 0L) {
            edit.putLong("date_firstlaunch", System.currentTimeMillis());
        }
        // launchCount is the value before this launch: 0 on the first run, 1 on the second, and
        // the stored count is always one ahead of it.
        final int launchCount = sharedPreferences.getInt("launch_count", 0);
        edit.putInt("launch_count", launchCount + 1);
        edit.putBoolean("IsFromLoadingScreen", true);
        // A single commit writes the launch time, the new count and the loading-screen flag
        // together.
        edit.commit();
        if (launchCount >= 1) {
            this.launchedFromLoading = true;
        } else {
            this.launchedFromLoading = false;
        }
        final com.badlogic.gdx.backends.android.AndroidApplicationConfiguration config = new com.badlogic.gdx.backends.android.AndroidApplicationConfiguration();
        // No accelerometer or compass input; the wakelock keeps the screen on while the game runs.
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock = true;
        final RelativeLayout contentView = new RelativeLayout(this);
        // Window features must be requested before setContentView below, which Android enforces by
        // throwing.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Setting FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN keeps the window fullscreen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // AdsManager.init gets the same layout that holds the game view.
        contentView.addView(this.initializeForView(new CookieBlastGame(this), config));
        this.setContentView(contentView);
        AdsManager.getInstance().init(this, contentView, true);
        this.gameHelper = new GameHelper(this);
        // The handler must exist before initCacheDirDeferred posts to it.
        this.handler = new Handler();
        // Must come before initCacheDirDeferred, whose task reads confirmDialog.
        this.confirmDialog = new InternalPrDialog(this);
        this.initCacheDirDeferred();
        MyGamePlayServices.getInstance().init(this);
        this.setupImmersiveMode();
    }

    @Override
    public void onDestroy() {
        // AdsManager is notified before the base class here and in onPause; onResume instead
        // resumes ads before super and play services after it.
        AdsManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdsManager.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        AdsManager.getInstance().onResume();
        super.onResume();
        MyGamePlayServices.getInstance().onResume(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Flags are re-applied each time focus is gained; losing focus changes nothing.
        if (this.sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    @Override
    public void unlockArcadeAchievement(final int level, final int mode) {
        final ArrayList<String> list = new ArrayList<String>();
        // Only mode 3 counts: 30–54 beginner, 55–69 professional, 70 and up expert; other cases
        // still pass an empty list. Example: level 55 skips the first range and unlocks
        // professional.
        if (mode == 3 && level >= 30 && level < 55) {
            list.add(this.getString(R.string.achi_beginner_arcade_player));
        } else if (mode == 3 && level >= 55 && level < 70) {
            list.add(this.getString(R.string.achi_professional_arcade_player));
        } else if (mode == 3 && level >= 70) {
            list.add(this.getString(R.string.achi_expert_arcade_player));
        }
        MyGamePlayServices.getInstance().unlockAchivement(this, list);
    }

    @Override
    public void checkNetwork(final int score, final int mode, final Marker marker) {
        if (!GameHelper.isHaveNetwork(this)) {
        }
    }

    /**
     * Unlike submitScore, unknown modes, including 1, show the puzzle board here.
     */
    @Override
    public void showLeaderboard(final int mode) {
        int leaderboardId;
        if (mode == 0) {
            leaderboardId = R.string.leaderboard_action;
        } else if (mode == 2) {
            leaderboardId = R.string.leaderboard_endless;
        } else if (mode == 3) {
            leaderboardId = R.string.leaderboard_arcade;
        } else {
            leaderboardId = R.string.leaderboard_puzzle;
        }
        MyGamePlayServices.getInstance().showLeaderBoard(this, this.getString(leaderboardId));
    }

    @Override
    public void logClick(final String screen, final String button) {

    }

    @Override
    public void shareGame() {

    }

    @Override
    public void showSmartWall(final int type) {
        // The type travels unchanged through SmartWallTask to AdsManager on the handler's thread.
        this.handler.post(new SmartWallTask(this, type));
    }

    @Override
    public void onUnusedPairEvent(final int first, final int second) {

    }

    @Override
    public void logLevelEnd(final int level, final int mode, final int score, final int extra) {

    }

    @Override
    public void logEvent(final String name) {

    }

}
