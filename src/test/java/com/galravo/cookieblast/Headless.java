/*
 * Boots the real game on libGDX's headless backend so tests can drive it frame by frame. `start`
 * first calls `setUp`, which clears the shared state and installs the `Gdx` globals. It then
 * builds the game around a listener that records platform calls, and renders until the loading
 * screen appears. After that, `run` advances fixed-length frames, `stage` reads the current
 * screen's stage and `tap` sends a touch down and up to an actor. The static `calls`, `delta`,
 * `exited` and preferences map are shared by every test and reset on each `start`.
 */
package com.galravo.cookieblast;

import app.screen.BaseScreen;
import app.screen.LoadingScreen;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessNativesLoader;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import game.grid.GameListener;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the real game on libGDX's headless backend: a GL stand-in that answers shader compile and link
 * checks, a 640x960 screen, fixed frame steps and preferences in a fresh temporary folder.
 */
public final class Headless {
    /** Platform calls the game made, as "name arg1 arg2". */
    public static final List<String> calls = new ArrayList<>();
    /**
     * Fixed frame time, used both by `run`'s loop and by the graphics' `getDeltaTime`, so seconds
     * of game time map to frames: at 1/30, `run(game, 2)` renders about 60 frames (float
     * accumulation can add one).
     */
    public static float delta = 1 / 30f;
    /**
     * Set when the game asks the application to exit, and cleared again by `setUp`.
     */
    public static boolean exited;
    /**
     * One `Preferences` object per name, so repeated `getPreferences` calls share the same values;
     * it is emptied on each `start`.
     */
    private static final Map<String, Preferences> prefs = new HashMap<>();
    /**
     * A new temporary folder per `start`, so preference files from an earlier run are never read
     * back.
     */
    private static File prefsDir;

    private Headless() {
    }

    /** Starts CookieBlastGame and runs frames until the splash has handed over to the home menu. */
    public static CookieBlastGame start() {
        setUp();
        CookieBlastGame game = new CookieBlastGame(recorder());
        game.create();
        game.resize(640, 960);
        // Caps the wait at 20 s of wall-clock time so a splash that never hands over cannot hang
        // the test; the game is returned whatever screen it reached.
        long end = System.currentTimeMillis() + 20000;
        while (!(game.getScreen() instanceof LoadingScreen) && System.currentTimeMillis() < end) {
            game.render();
            // Gives other threads a turn between frames.
            Thread.yield();
        }
        return game;
    }

    /** Runs frames for the given number of seconds of game time. */
    public static void run(CookieBlastGame game, float seconds) {
        // The loop runs until accumulated time reaches `seconds`, so any positive duration renders
        // at least one frame and zero renders none.
        for (float t = 0; t < seconds; t += delta) {
            game.render();
        }
    }

    /** The stage of the screen shown now. */
    public static Stage stage(CookieBlastGame game) {
        try {
            // The stage is a private field declared on `BaseScreen`, so it is read by reflection
            // from whichever screen is current.
            Field field = BaseScreen.class.getDeclaredField("stage");
            field.setAccessible(true);
            return (Stage) field.get(game.getScreen());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Touches the actor's centre and lifts, through the stage's screen input. */
    public static void tap(Stage stage, Actor actor) {
        // Takes the actor's centre in its own coordinates and maps it to stage, then screen
        // coordinates, because `Stage.touchDown` and `touchUp` take screen positions; both use
        // pointer 0 and button 0.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        stage.stageToScreenCoordinates(point);
        stage.touchDown((int) point.x, (int) point.y, 0, 0);
        stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    private static void setUp() {
        HeadlessNativesLoader.load();
        calls.clear();
        prefs.clear();
        exited = false;
        try {
            prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Gdx.files = new HeadlessFiles();
        Gdx.audio = new MockAudio();
        Gdx.input = new MockInput();
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 640; }
            public int getHeight() { return 960; }
            public int getBackBufferWidth() { return 640; }
            public int getBackBufferHeight() { return 960; }
            public float getDeltaTime() { return delta; }
        };
        // `glGet...iv` queries for compile or link status write 1 into the result buffer, so
        // shaders report success. `glCreate...`/`glGen...` calls return handle 1, and every other
        // GL call returns `defaultValue`.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
                (proxy, method, args) -> {
                    if (method.getName().startsWith("glGet") && method.getName().endsWith("iv")
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    if (method.getName().startsWith("glCreate") || method.getName().startsWith("glGen")) {
                        return 1;
                    }
                    return defaultValue(method.getReturnType());
                });
        // `postRunnable` runs the task at once on the calling thread, so posted work finishes
        // before the call returns. Preferences are file-backed under `prefsDir`, named by the
        // requested key.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[] { Application.class }, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getPreferences":
                        return prefs.computeIfAbsent((String) args[0], name -> new HeadlessPreferences(
                                new HeadlessFileHandle(new File(prefsDir, name), Files.FileType.Absolute)));
                    case "getType":
                        return Application.ApplicationType.HeadlessDesktop;
                    case "postRunnable":
                        ((Runnable) args[0]).run();
                        return null;
                    case "exit":
                        exited = true;
                        return null;
                    default:
                        return defaultValue(method.getReturnType());
                    }
                });
    }

    /**
     * Each listener call becomes its name followed by space-separated arguments; for example
     * `unlockArcadeAchievement(1, 3)` is recorded as `"unlockArcadeAchievement 1 3"`, and a call
     * with no arguments records just the name.
     */
    private static GameListener recorder() {
        return (GameListener) Proxy.newProxyInstance(GameListener.class.getClassLoader(),
                new Class<?>[] { GameListener.class }, (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    for (Object arg : args == null ? new Object[0] : args) {
                        call.append(' ').append(arg);
                    }
                    calls.add(call.toString());
                    return null;
                });
    }

    /**
     * Zero, false or an empty string for the listed return types; any other type gets null.
     */
    private static Object defaultValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        return null;
    }
}
