/*
 * Runs as the libGDX Game. Its create builds the camera, a static asset manager, the "Settings"
 * preferences and analytics, and its dispose releases the shared static state along with sounds
 * and assets. Each remaining public method hands its arguments, unchanged, to one GameListener
 * method, or to two in rateGame. The platform static starts as Desktop and is overwritten by a
 * host, as PikachuActivity.onCreate does with Android.
 */
package com.galravo.cookieblast;

import app.game.util.Assets;
import app.audio.Analytics;
import app.audio.SoundManager;
import game.grid.GameListener;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Game entry point; forwards platform requests to the GameListener.
 */
public class CookieBlastGame extends Game {
    /**
     * Static state is set in create() and cleared in dispose(), so a single live instance is assumed.
     */
    public static com.badlogic.gdx.assets.AssetManager assetManager;
    private OrthographicCamera camera;
    public static Platform platform;
    public static Preferences prefs;
    /**
     * Not null-checked; every relay dereferences it, so a null listener fails on the first
     * platform request.
     */
    private GameListener callback;

    public static enum Platform {
        Desktop, Android, Web
    }

    public CookieBlastGame(final GameListener listener) {
        this.callback = listener;
    }

    /**
     * Teardown: releases analytics, sounds and assets, then the asset manager, which must still be
     * non-null.
     */
    @Override
    public void dispose() {
        super.dispose();
        // From here on prefs is null, including while Analytics, SoundManager and Assets dispose
        // after it.
        prefs = null;
        Analytics.getInstance().dispose();
        SoundManager.getInstance().clearSounds();
        Assets.dispose();
        assetManager.dispose();
    }

    @Override
    public void create() {
        // 640 by 960 world units; centring it at (320, 480) as below makes the visible area run
        // from 0 to 640 in x and 0 to 960 in y.
        this.camera = new OrthographicCamera(640.0f, 960.0f);
        // centre the camera on the viewport
        this.camera.position.set(this.camera.viewportWidth / 2.0f, this.camera.viewportHeight / 2.0f, 0.0f);
        this.camera.update();
        assetManager = new com.badlogic.gdx.assets.AssetManager();
        // Uses the same store name as the SharedPreferences file PikachuActivity reads and writes.
        prefs = Gdx.app.getPreferences("Settings");
        // The analytics singleton is given this game before the loading screen is reported to it.
        Analytics.getInstance().init(this);
        Analytics.getInstance().setScreen(Analytics.Screen.LOADING);
    }

    public void submitScore(final int score, final int mode) {
        this.callback.submitScore(score, mode);
    }

    public void rateGame() {
        // The unlock is requested before the store page is opened, so it has already happened even
        // if opening the store throws.
        this.callback.unlockFriendlyPlayerAchievement();
        this.callback.openStorePage();
    }

    public void onGiftCollected() {
        this.callback.onGiftCollected();
    }

    public void onPerfectPop() {
        this.callback.onPerfectPop();
    }

    public void shareGame() {
        this.callback.shareGame();
    }

    public void showAchievements() {
        this.callback.showAchievements();
    }

    public void showLeaderboards() {
        this.callback.showLeaderboards();
    }

    public void showExitDialog() {
        this.callback.showExitDialog();
    }

    /**
     * Relays to the same listener method as unlockEndlessMilestone below, so the two names are
     * interchangeable.
     */
    public void unlockEndlessProgress(final int level, final int mode) {
        callback.unlockEndlessAchievement(level, mode);
    }

    public void unlockEndlessMilestone(final int level, final int mode) {
        callback.unlockEndlessAchievement(level, mode);
    }

    public void unlockArcadeAchievement(final int level, final int mode) {
        callback.unlockArcadeAchievement(level, mode);
    }

    public void showLeaderboard(final int mode) {
        callback.showLeaderboard(mode);
    }

    public void checkNetwork(final int score, final int mode, final GameListener.Marker marker) {
        callback.checkNetwork(score, mode, marker);
    }

    public void showSmartWall(final int type) {
        callback.showSmartWall(type);
    }

    public void onUnusedPairEvent(final int first, final int second) {
        callback.onUnusedPairEvent(first, second);
    }

    public void logLevelEnd(final int level, final int mode, final int score, final int extra) {
        callback.logLevelEnd(level, mode, score, extra);
    }

    public void logEvent(final String name) {
        callback.logEvent(name);
    }

    public void logClick(final String screen, final String button) {
        callback.logClick(screen, button);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    static {
        // Runs at class load, before any instance exists, so platform reads Desktop until a host
        // assigns another value.
        CookieBlastGame.platform = Platform.Desktop;
    }
}
