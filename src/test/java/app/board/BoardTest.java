/*
 * Plays the Action board headlessly: open starts the game, seeds MathUtils.random, swaps
 * SoundManager's sound cache for proxies that record each played effect's name, taps the Action
 * button on the home stage and waits for the board to reach Wait. Each test then rewrites cells
 * with fill and set, taps a cookie and runs frames before checking score, sounds, board state,
 * cells and platform calls. Private PlayPage fields are read and written by reflection through
 * field. run counts the frames in which isPlaying was true, and clock adds those seconds back to
 * timeLeft to get the total time granted.
 */
package app.board;

import static org.junit.Assert.*;

import app.audio.SoundManager;
import app.audio.SoundManager.SoundEffect;
import app.game.stage.PlayTest;
import app.game.stage.PlayPage;
import app.game.util.Assets;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.galravo.cookieblast.CookieBlastGame;
import com.galravo.cookieblast.Headless;
import game.grid.Point;
import game.grid.Square;
import game.grid.Square.Booster;
import game.grid.Square.TileType;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;

/** Board play in Action mode opened from the home menu, with taps on tiles. */
public class BoardTest {
    final List<String> sounds = new ArrayList<>();
    CookieBlastGame game;
    PlayPage page;
    GameBoard board;
    int ticks;

    /**
     * Depth-first: an actor is tested before its children, a matching group is returned without
     * searching inside it, and null means no actor under g matched.
     */
    static Actor find(Group g, Predicate<Actor> p) {
        for (Actor a : g.getChildren()) {
            Actor f = p.test(a) ? a : a instanceof Group ? find((Group) a, p) : null;
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Walks up from the runtime class to the first class declaring name; if no class declares it,
     * the walk passes Object, c becomes null and getDeclaredFields throws NullPointerException.
     */
    static Object field(Object o, String name, Object... value) throws Exception {
        Class<?> c = o.getClass();
        while (!List.of(c.getDeclaredFields()).stream().anyMatch(f -> f.getName().equals(name))) c = c.getSuperclass();
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // With a value given the field is set first, so the returned value is the one just
        // written.
        if (value.length > 0) f.set(o, value[0]);
        return f.get(o);
    }

    /** Starts the game, records the sounds it plays and opens Action mode from the home menu. */
    void open(boolean tutorial) throws Exception {
        game = Headless.start();
        // A fixed seed makes the random start board and refills repeat from run to run.
        MathUtils.random.setSeed(3);
        // True opens the board in its first-play mode with a highlighted group and a blur overlay.
        CookieBlastGame.prefs.putBoolean("IsHelpPlay", tutorial);
        Hashtable<SoundEffect, Sound> cache = new Hashtable<>();
        for (SoundEffect e : SoundEffect.values()) {
            // play records the effect's name and returns 0 as its id; any other method returning
            // long also returns 0, and everything else returns null.
            cache.put(e, (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                    (p, m, a) -> m.getName().equals("play") && sounds.add(e.name()) || m.getReturnType() == long.class ? 0L : null));
        }
        field(SoundManager.getInstance(), "soundCache", cache);
        // Two seconds lets the home screen's mode buttons slide into place before the tap.
        Headless.run(game, 2);
        Stage home = Headless.stage(game);
        // The Action button is picked by the identity of its atlas region.
        Headless.tap(home, find(home.getRoot(),
                a -> a instanceof CounterButton && ((CounterButton) a).texture == Assets.atlas.findRegion("btn_action")));
        Headless.run(game, 0.5f);
        page = (PlayPage) Headless.stage(game);
        board = (GameBoard) find(page.getRoot(), a -> a instanceof GameBoard);
        // At most 300 frames for the opening drop to settle.
        for (int i = 0; i < 300 && board.state != GameBoard.State.Wait; i++) game.render();
        assertEquals(GameBoard.State.Wait, board.state);
    }

    /** Runs frames, counting those in which the clock ran. */
    void run(float seconds) throws Exception {
        // At the default 1/30 s delta, run(4) renders about 120 frames; ticks keeps growing across
        // calls within one test.
        for (int i = 0; i < seconds / Headless.delta; i++) {
            game.render();
            if ((boolean) field(page, "isPlaying")) ticks++;
        }
    }

    /** Seconds on the clock plus the seconds it has run: 120 plus every time bonus. */
    double clock() throws Exception {
        // Example: a wrong click costs one second, so after it this returns 120 - 1 = 119 however
        // long the clock has run.
        return (double) field(page, "timeLeft") + ticks * Headless.delta;
    }

    Square cell(int x, int y) {
        return board.level.getCell(x, y);
    }

    static TileType pattern(int x, int y) {
        // Adjacent cells always differ, so the filled board holds no group to clear.
        return (x + y) % 2 == 0 ? TileType.Type4 : TileType.Type5;
    }

    /** A checkerboard of Type4/Type5 without boosters, and a spare Type6 group top right so no pair gets grown. */
    void fill() {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                cell(x, y).setType(x == 7 && y < 3 ? TileType.Type6 : pattern(x, y));
                cell(x, y).booster = Booster.None;
            }
        }
    }

    void set(TileType type, int... xy) {
        // Arguments come in x, y pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < xy.length; i += 2) cell(xy[i], xy[i + 1]).setType(type);
    }

    void tap(int x, int y) {
        // Cleared first so the assertions see only the sounds caused by this tap.
        sounds.clear();
        Headless.tap(page, board.getCookie(x, y, true));
    }

    @Test
    public void tapOnGroupOfThreeRemovesItScoresAndRefills() throws Exception {
        open(false);
        fill();
        set(TileType.Type1, 0, 7, 1, 7, 2, 7);
        tap(1, 7);
        assertEquals(GameBoard.State.Match, board.state);
        run(4);
        assertEquals(GameBoard.State.Wait, board.state);
        // The nth tile cleared scores 5n, so three tiles give 5 + 10 + 15 = 30.
        assertEquals(5 + 10 + 15, page.getScore());
        assertEquals("Match1", sounds.get(0));
        assertTrue(ticks > 0);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                // columns 0-2 fell one row and got a new top tile; every cell has a tile in place
                if (x < 3 && y > 0) assertEquals(pattern(x, y - 1), cell(x, y).getType());
                assertTrue(cell(x, y).isPlayable());
                // Cells sit 72 apart; y = 7 is the bottom row at Y = 0 and y = 0 the top row at Y
                // = 504.
                assertEquals(x * 72, board.getCookie(x, y, true).getX(), 0.01);
                assertEquals((7 - y) * 72, board.getCookie(x, y, true).getY(), 0.01);
            }
        }
    }

    @Test
    public void tapOnLoneTileIsWrongClickThatStartsClockAndCostsOneSecond() throws Exception {
        open(false);
        fill();
        tap(3, 3);
        assertEquals(GameBoard.State.Wait, board.state);
        assertEquals(List.of("WrongClick"), sounds);
        run(2);
        assertEquals(0, page.getScore());
        assertTrue(ticks > 0);
        // 120 starting seconds minus the one-second penalty.
        assertEquals(119, clock(), 1e-3);
    }

    @Test
    public void firstPlayAcceptsOnlyTheHighlightedGroup() throws Exception {
        open(true);
        assertNotNull(board.blurOverlay);
        Point in = board.highlighted.get(0);
        Point out = new Point(0, 0);
        while (board.highlighted.hasMatch(out)) out.row++;
        tap(out.row, out.column);
        assertEquals(GameBoard.State.Wait, board.state);
        assertTrue(CookieBlastGame.prefs.getBoolean("IsHelpPlay", false));
        tap(in.row, in.column);
        assertEquals(GameBoard.State.Match, board.state);
        assertFalse(CookieBlastGame.prefs.getBoolean("IsHelpPlay", true));
        assertNull(board.blurOverlay);
    }

    @Test
    public void comboRatingsGoodAwesomePerfectAddTime() throws Exception {
        open(false);
        String[] rating = {"Good", "Awesome", "Perfect"};
        int[] size = {6, 8, 11};
        for (int i = 0; i < 3; i++) {
            fill();
            // Tiles n < 8 fill row 7; n = 8, 9 and 10 go to (7,6), (6,6) and (5,6), so 11 tiles
            // cover row 7 plus three cells of row 6.
            for (int n = 0; n < size[i]; n++) set(TileType.Type1, n < 8 ? n : 15 - n, n < 8 ? 7 : 6);
            tap(0, 7);
            run(4);
            assertTrue(sounds.toString(), sounds.contains(rating[i]));
        }
        // A group of k scores 5 × k(k+1)/2: 105 + 180 + 330 = 615.
        assertEquals(5 * (21 + 36 + 66), page.getScore());
        // Good, Awesome and Perfect add 1, 2 and 3 seconds.
        assertEquals(120 + 1 + 2 + 3, clock(), 1e-3);
        assertTrue(Headless.calls.contains("onPerfectPop"));
    }

    @Test
    public void boostersFireWhenTheirTileIsCleared() throws Exception {
        open(false);
        Booster[] booster = {Booster.Time, Booster.Boom, Booster.ThunderH, Booster.ThunderV, Booster.Special, Booster.Power};
        // Boom takes the 3x3 around (1,7), ThunderH row 7, ThunderV column 1, Special the two other Type1 tiles
        int[] points = {30, 30 + 75, 30 + 150, 30 + 245, 30 + 45, 5 + 10 + 30, 60, 30};
        String[] sound = {"GetTime", "Explostion", "Thunder", "Thunder", "ColorPop", "Awesome", "Match3", "Match4"};
        int score = 0;
        for (int i = 0; i < points.length; i++) {
            fill();
            set(TileType.Type1, 0, 7, 1, 7, 2, 7, 5, 2, 3, 4);
            cell(1, 7).booster = i < booster.length ? booster[i] : Booster.None;
            tap(1, 7);
            run(i == 6 ? 5 : 4);
            assertEquals(score += points[i], page.getScore());
            assertTrue(sounds.toString(), sounds.contains(sound[i]));
        }
        // Time +5 s; Boom, ThunderH and ThunderV also rate Good, Awesome and Perfect
        assertEquals(120 + 5 + 1 + 2 + 3, clock(), 1e-3);
    }

    @Test
    public void fullProgressBarsPlaceBoostersOnTheBoard() throws Exception {
        open(false);
        fill();
        set(TileType.Type1, 0, 7, 1, 7, 2, 7);
        set(TileType.Type2, 3, 7, 4, 7, 5, 7);
        set(TileType.Type3, 6, 7, 7, 7, 7, 6);
        String[] counter = {"boomTarget", "thunderHTarget", "thunderVTarget"};
        // One less than the level's speed, so the next match fills each bar.
        for (String c : counter) field(page, c, board.level.level.speed - 1);
        tap(0, 7);
        run(2);
        tap(3, 7);
        run(2);
        tap(6, 7);
        run(6);
        List<Booster> placed = new ArrayList<>();
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) placed.add(cell(x, y).booster);
        for (int i = 0; i < 3; i++) {
            assertEquals(2, field(page, counter[i]));
            assertTrue(placed.contains(new Booster[] {Booster.Boom, Booster.ThunderH, Booster.ThunderV}[i]));
        }
    }

    @Test
    public void giftOnBottomRowIsCollectedForThousandPoints() throws Exception {
        open(false);
        fill();
        set(TileType.Type1, 0, 7, 1, 7, 2, 7);
        set(TileType.Gift, 5, 7);
        tap(1, 7);
        // Waits at most 90 frames for the gift to register as pending.
        for (int i = 0; i < 90 && (int) field(page, "pendingGifts") == 0; i++) game.render();
        assertEquals(1, field(page, "pendingGifts"));
        assertTrue(Headless.calls.contains("onGiftCollected"));
        run(3);
        assertEquals(0, field(page, "pendingGifts"));
        // 1000 for the gift plus 30 for the three-tile match.
        assertEquals(1030, page.getScore());
    }

    @Test
    public void timeOutAutoPlayFiresSpecialsThenFinishesAndWinScreenWaitsForGifts() throws Exception {
        open(false);
        fill();
        cell(5, 5).multiplier = 2;
        // The wrong click starts the clock, leaving 119 seconds, so 124 seconds of frames run past
        // time-out.
        tap(3, 3);
        // A pending gift holds back the win screen until it is set back to 0.
        field(page, "pendingGifts", 1);
        run(124);
        assertTrue(sounds.contains("AlmostTime"));
        assertEquals(GameBoard.State.None, board.state);
        assertTrue(page.getScore() > 0);
        // Auto-play leaves every cell at multiplier 1, including the 2 set on (5,5).
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) assertEquals(1, cell(x, y).multiplier);
        assertFalse(sounds.contains("WinDancing"));
        field(page, "pendingGifts", 0);
        run(0.1f);
        assertTrue(sounds.contains("WinDancing"));
    }

    /** A colour bomb's targets go while the board is in Effect, even when a frame runs long mid-pulse. */
    @Test
    public void colourBombAfterLongFrameRefillsEveryCellAndWaits() throws Exception {
        PlayTest.home();
        page = PlayTest.open(PlayTest.PUZZLE);
        game = PlayTest.game;
        board = (GameBoard) find(page.getRoot(), a -> a instanceof GameBoard);
        // 60 frames a second here; the finally block puts back 1/30 for later tests.
        Headless.delta = 1 / 60f;
        try {
            for (int i = 0; i < 600 && board.state != GameBoard.State.Wait; i++) game.render();
            Point c = new Point(0, 0);
            while (board.level.collectGroup(c).size() < 3) c = new Point(c.row + c.column / 7, (c.column + 1) % 8);
            board.level.getCell(c.row, c.column).booster = Booster.Special;
            tap(c.row, c.column);
            // Wider than the 72 spacing only while a booster tile is grown by its pulse.
            Predicate<Actor> pulsing = a -> a instanceof BoosterTile && a.getWidth() > 73;
            for (int i = 0; i < 120 && find(board, pulsing) == null; i++) game.render();
            assertNotNull(find(board, pulsing));
            assertEquals(GameBoard.State.Effect, board.state);
            // One half-second frame lands while the pulse is running.
            Headless.delta = .5f;
            game.render();
            Headless.delta = 1 / 60f;
            for (int i = 0; i < 240 && board.state != GameBoard.State.Wait; i++) game.render();
            assertEquals(GameBoard.State.Wait, board.state);
            for (int x = 0; x < 8; x++)
                for (int y = 0; y < 8; y++)
                    if (!cell(x, y).isType(TileType.Hole)) assertNotNull(x + "," + y, board.getCookie(x, y, true));
        } finally {
            Headless.delta = 1 / 30f;
        }
    }
}
