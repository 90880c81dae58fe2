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
 * Game entry point; forwards platform requests to the GameListener under differently named
 * methods.
 */
public class CookieBlastGame extends Game {
    /**
     * Static state is set in create() and cleared in dispose(), so a single live instance is assumed.
     */
    public static com.badlogic.gdx.assets.AssetManager renderer;
    private OrthographicCamera camera;
    public static Platform platform;
    public static Preferences prefs;
    private GameListener callback;

    public static enum Platform {
        Desktop, Android, Web
    }

    public CookieBlastGame(final GameListener listener) {
        this.callback = listener;
    }

    /**
     * Teardown: releases analytics, sounds and assets, then the renderer, which must still be
     * non-null.
     */
    @Override
    public void dispose() {
        super.dispose();
        prefs = null;
        Analytics.getInstance().dispose();
        SoundManager.getInstance().clearSounds();
        Assets.dispose();
        renderer.dispose();
    }

    /**
     * Setup: a 640×960 world; the camera is centred at (320, 480).
     */
    @Override
    public void create() {
        this.camera = new OrthographicCamera(640.0f, 960.0f);
        com.badlogic.gdx.graphics.Camera baseCamera = this.camera;
        // centre the camera on the viewport
        baseCamera.position.set(baseCamera.viewportWidth / 2.0f, baseCamera.viewportHeight / 2.0f, 0.0f);
        this.camera.update();
        renderer = new com.badlogic.gdx.assets.AssetManager();
        // Same "Settings" store name the Android activity uses for its counters.
        prefs = Gdx.app.getPreferences("Settings");
        Analytics.getInstance().init(this);
        Analytics.getInstance().setScreen(Analytics.Screen.LOADING);
    }

    public void submitScore(final int score, final int mode) {
        this.callback.onCellFilled(score, mode);
    }

    public void showSettingsAndRate() {
        this.callback.onBoost();
        this.callback.onBonus();
    }

    public void onGiftCollected() {
        this.callback.onResume2();
    }

    public void onPerfectPop() {
        this.callback.onWin();
    }

    public void onReserved() {
        this.callback.onHint();
    }

    public void showAchievements() {
        this.callback.onLose();
    }

    public void showLeaderboards() {
        this.callback.onPause2();
    }

    public void showExitDialog() {
        this.callback.onShuffle();
    }

    /**
     * This and unlockEndlessMilestone reach the same callback and the same tier logic.
     */
    public void unlockEndlessProgress(final int score, final int mode) {
        callback.onCellRemoved(score, mode);
    }

    public void unlockEndlessMilestone(final int score, final int mode) {
        callback.onCellRemoved(score, mode);
    }

    public void unlockArcadeAchievement(final int score, final int mode) {
        callback.onCellChanged(score, mode);
    }

    public void showLeaderboard(final int mode) {
        callback.onMovesChanged(mode);
    }

    public void checkNetwork(final int value, final int type, final GameListener.Marker marker) {
        callback.onCellSelected(value, type, marker);
    }

    public void showSmartWall(final int type) {
        callback.onScoreChanged(type);
    }

    public void onUnusedPairEvent(final int first, final int second) {
        callback.onSwap(first, second);
    }

    public void onUnusedEvent(final int first, final int second, final int third, final int fourth) {
        callback.onSwapAnimate(first, second, third, fourth);
    }

    public void onUnusedStringEvent(final String message) {
        callback.onMessage(message);
    }

    public void onUnusedStringPairEvent(final String first, final String second) {
        callback.onPair(first, second);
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
        // Default for non-Android launchers; PikachuActivity overwrites it with Android.
        CookieBlastGame.platform = Platform.Desktop;
    }
}
