/*
 * Tests for the board rules in Board, Square and LevelConfig. Each test builds a LevelConfig for
 * one level and mode and loads a seeded board. It repaints that board as a checkerboard so no
 * groups exist, paints the cells the case needs, then checks grouping, falling, refilling or
 * booster placement. refill swaps in a rigged MathUtils.random for one dropCells call, so the
 * random spawn draws can be counted.
 */
package game.grid;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.MathUtils;
import game.grid.LevelConfig.GameMode;
import game.grid.Square.Booster;
import game.grid.Square.TileType;
import java.util.List;
import java.util.Random;
import org.junit.Test;

/** game.grid rules the board rests on. */
public class BoardRulesTest {
    /**
     * Each call makes a fresh LevelConfig, so a test that consumes state (the Arcade case uses up
     * starsToSpawn) does not affect another.
     */
    static LevelConfig config(int level, GameMode mode) {
        LevelConfig c = new LevelConfig();
        c.configure(level, mode);
        return c;
    }

    /** A loaded board redrawn as a Type4/Type5 checkerboard: no two neighbours match. */
    static Board board(LevelConfig c) {
        // Seeding the shared generator before loadLevel makes anything loadLevel draws the same on
        // every run.
        MathUtils.random.setSeed(1);
        Board b = new Board();
        b.loadLevel(c);
        // (x + y) % 2 alternates across both axes, e.g. (0,0) is Type4 and (1,0) and (0,1) are
        // Type5, so every orthogonal neighbour differs. The loops assume an 8x8 board.
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) b.getCell(x, y).setType((x + y) % 2 == 0 ? TileType.Type4 : TileType.Type5);
        return b;
    }

    /**
     * xy is read as x,y pairs, so set(b, t, 2, 2, 2, 3) paints (2,2) and (2,3).
     */
    static void set(Board b, TileType type, int... xy) {
        for (int i = 0; i < xy.length; i += 2) b.getCell(xy[i], xy[i + 1]).setType(type);
    }

    /** Empties the board and refills it with nextInt giving 19 for the 1/100 and 1/120 gift draws and 0 otherwise. */
    static int refill(Board b, TileType type) {
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) b.clearCell(x, y);
        Random random = MathUtils.random;
        // The replacement answers nextInt(100) and nextInt(120) with 19 and any other bound with
        // 0, so only the gift draws land on a non-zero value.
        MathUtils.random = new Random() {
            public int nextInt(int n) {
                return n == 100 || n == 120 ? 19 : 0;
            }
        };
        b.dropCells();
        // The saved generator is put back so later draws use the seeded one again.
        MathUtils.random = random;
        int count = 0;
        // A result of 64 means every cell of the 8x8 board came out as that type.
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) count += b.getCell(x, y).isType(type) ? 1 : 0;
        return count;
    }

    @Test
    public void levelConfigPerMode() {
        LevelConfig c = config(0, GameMode.Action);
        assertEquals(List.of(5, 120, 60, 8000, 12000), List.of(c.typeCount, c.timeLimit, c.speed, c.twoStarScore, c.threeStarScore));
        c = config(0, GameMode.KidMode);
        assertEquals(List.of(4, 300, 35, 12000, 16000), List.of(c.typeCount, c.timeLimit, c.speed, c.twoStarScore, c.threeStarScore));
        c = config(5, GameMode.Endless);
        // Endless level 5 expects 4 types, a target of 17980, 40 seconds and no holes. Level 26
        // rises to 5 types, and level 15 has holes at (1,1) and (6,1).
        assertEquals(List.of(4, 17980, 40, 0), List.of(c.typeCount, c.targetScore, c.timeLimit, c.holes.size()));
        assertEquals(5, config(26, GameMode.Endless).typeCount);
        c = config(15, GameMode.Endless);
        assertTrue(c.holes.hasMatch(new Point(1, 1)) && c.holes.hasMatch(new Point(6, 1)));
        c = config(1, GameMode.Arcade);
        // Arcade level 1 and level 31 share 3 types but differ in moves (3 vs 62), star total (1
        // vs 2) and time (41 vs 86).
        assertEquals(List.of(3, 3, 1, 41), List.of(c.moves, c.typeCount, c.starTotal, c.timeLimit));
        c = config(31, GameMode.Arcade);
        assertEquals(List.of(62, 3, 2, 86), List.of(c.moves, c.typeCount, c.starTotal, c.timeLimit));
        c = config(10, GameMode.Puzzle);
        assertEquals(List.of(4, 70, 55, 65), List.of(c.typeCount, c.timeLimit, c.goals.get(0), c.goals.get(1)));
        assertNotEquals(c.tiles.get(0), c.tiles.get(1));
        assertEquals(List.of(0, 1, 2, 3), List.of(GameMode.toIndex(GameMode.Action), GameMode.toIndex(GameMode.Puzzle),
                GameMode.toIndex(GameMode.Endless), GameMode.toIndex(GameMode.Arcade)));
    }

    @Test
    public void collectGroupFloodsOrthogonalNeighboursOfOneMatchableType() {
        Board b = board(config(0, GameMode.Action));
        // On the checkerboard, a group started anywhere holds just its own tile, and no group of 3
        // exists.
        assertEquals(1, b.collectGroup(new Point(0, 0)).size());
        assertTrue(b.findGroupOfSize(3).isEmpty());
        set(b, TileType.Type1, 2, 2, 2, 3, 3, 3, 4, 3, 5, 4);
        // (2,2), (2,3), (3,3) and (4,3) chain orthogonally. (5,4) touches (4,3) only diagonally,
        // so the group is 4 and leaves it out.
        MatchList group = b.collectGroup(new Point(2, 2));
        assertEquals(4, group.size());
        assertFalse(group.hasMatch(new Point(5, 4)));
        assertEquals(4, b.collectGroup(new Point(4, 3)).size());
        assertEquals(4, b.findGroupOfSize(3).size());
        // Gift, CookieStar, Hole and locker are expected to start no group, giving size 0.
        for (TileType t : new TileType[] {TileType.Gift, TileType.CookieStar, TileType.Hole, TileType.locker}) {
            set(b, t, 2, 2);
            assertEquals(0, b.collectGroup(new Point(2, 2)).size());
        }
        set(b, TileType.icon_special, 0, 0, 1, 0, 0, 1);
        // icon_special tiles group with each other: (0,0), (1,0) and (0,1) give 3.
        assertEquals(3, b.collectGroup(new Point(0, 0)).size());
    }

    @Test
    public void growSelectionTurnsAPairIntoAGroup() {
        Board b = board(config(0, GameMode.Action));
        set(b, TileType.Type1, 3, 3, 3, 4);
        MatchList pair = b.findGroupOfSize(2);
        assertEquals(2, pair.size());
        // The only pair is (3,3) and (3,4). After growSelection, a group of at least 3 is expected
        // to exist.
        b.growSelection(pair);
        assertTrue(b.findGroupOfSize(3).size() >= 3);
    }

    @Test
    public void dropCellsFallsStraightPastHolesAndDiagonallyBesideLocks() {
        Board b = board(config(0, GameMode.Action));
        set(b, TileType.locker, 0, 6, 5, 6);
        set(b, TileType.Hole, 1, 5, 3, 6);
        // Bottom-row gaps at x = 2, 3 and 5, plus a gap at (1,6) beside the lock at (0,6) and
        // under the hole at (1,5).
        for (int x : new int[] {2, 3, 5}) b.clearCell(x, 7);
        b.clearCell(1, 6);
        b.resetCells();
        b.dropCells();
        // each destination's path starts where its tile was: straight, past the hole, off a lock, into a locked column's gap
        int[][] moves = {{2, 7, 2, 6}, {3, 7, 3, 5}, {1, 6, 0, 5}, {5, 7, 4, 6}};
        for (int[] m : moves) assertTrue(b.getCell(m[0], m[1]).busy && b.getCell(m[0], m[1]).fallPath.get(0).isSame(new Point(m[2], m[3])));
        assertTrue(b.getCell(3, 6).isType(TileType.Hole) && b.getCell(0, 6).locked && b.getCell(5, 6).locked);
        // new tiles enter from row -1 at the top of each emptied column
        assertTrue(b.getCell(2, 0).marked && b.getCell(2, 0).fallPath.get(0).isSame(new Point(2, -1)));
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) assertFalse(b.getCell(x, y).isEmpty());
    }

    @Test
    public void refillSpawnsGiftsStarsAndBoostersByMode() {
        for (GameMode mode : new GameMode[] {GameMode.Action, GameMode.KidMode, GameMode.Endless}) {
            // With the gift draws forced to 19, all 64 refilled cells are Gifts in these three
            // modes.
            assertEquals(mode.name(), 64, refill(board(config(5, mode)), TileType.Gift));
        }
        Board b = board(config(10, GameMode.Puzzle));
        // Puzzle level 10 gets no gifts under the same rigged draws, so all 64 cells are Type1.
        assertEquals(64, refill(b, TileType.Type1));
        // random(1,42) == x+y where a tile enters (row 0): only column 1 gets boosters, and they fall with the tiles
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) assertEquals(x == 1 ? Booster.Time : Booster.None, b.getCell(x, y).booster);
        }
        // Arcade: one CookieStar per extra row, only once every jelly layer (target) is gone
        LevelConfig c = config(1, GameMode.Arcade);
        b = board(c);
        // No CookieStar spawns while target is non-zero. After target is set to 0 exactly one
        // spawns, starsToSpawn drops to 0, and a third refill adds none.
        assertEquals(0, refill(b, TileType.CookieStar));
        b.target = 0;
        assertEquals(1, refill(b, TileType.CookieStar));
        assertEquals(0, c.starsToSpawn);
        assertEquals(0, refill(b, TileType.CookieStar));
    }

    @Test
    public void boosterIsPlacedOnlyOnANormalTileWithoutBooster() {
        Board b = board(config(0, GameMode.Action));
        // Every cell outside column 4 carries Boom. Column 4 gets gifts in rows 0 to 3, holes in
        // rows 4 and 5 and a lock in row 7, so (4,6) is the only normal tile without a booster.
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) b.getCell(x, y).booster = x == 4 ? Booster.None : Booster.Boom;
        set(b, TileType.Gift, 4, 0, 4, 1, 4, 2, 4, 3);
        set(b, TileType.Hole, 4, 4, 4, 5);
        set(b, TileType.locker, 4, 7);
        assertTrue(b.randomCellPosition().isSame(new Point(4, 6)));
    }

    @Test
    public void squareTypeRules() {
        // locker2 counts as a locker with lockLevel 2, is locked and is not playable.
        Square s = new Square(TileType.locker2);
        assertTrue(s.isType(TileType.locker) && s.locked && s.lockLevel == 2 && !s.isPlayable());
        s.setType(TileType.Type1);
        assertTrue(!s.locked && s.isNormal());
        s = new Square(TileType.Gift);
        assertTrue(s.isPlayable() && !s.isNormal() && s.isSpecial() && !Board.isMatchable(TileType.Gift));
        assertTrue(Square.isBasicType(TileType.icon_special) && !Square.isBasicType(TileType.CookieStar));
        assertFalse(new Square(TileType.Hole).isPlayable());
        Square a = new Square(TileType.Type2);
        a.booster = Booster.Boom;
        a.busy = true;
        // swapWith is expected to move type and booster across and leave s not busy.
        s.swapWith(a);
        assertTrue(s.isType(TileType.Type2) && s.booster == Booster.Boom && !s.busy && a.isType(TileType.Gift));
        s.layers = 1;
        s.reset();
        assertTrue(s.isEmpty() && s.booster == Booster.None && s.layers == 0);
        // typeFromCode maps 1 and 6 to Type1 and Type6, 9 to CookieStar, 13 to Hole, 14 to locker,
        // 19 to icon_special and 7 to sqEmpty.
        assertEquals(List.of(TileType.Type1, TileType.Type6, TileType.CookieStar, TileType.Hole, TileType.locker, TileType.icon_special, TileType.sqEmpty),
                List.of(Square.typeFromCode(1), Square.typeFromCode(6), Square.typeFromCode(9), Square.typeFromCode(13),
                        Square.typeFromCode(14), Square.typeFromCode(19), Square.typeFromCode(7)));
        assertEquals(List.of(Booster.Time, Booster.Power, Booster.ThunderH, Booster.ThunderV, Booster.Boom, Booster.Special, Booster.None),
                List.of(Booster.fromCode(1), Booster.fromCode(2), Booster.fromCode(3), Booster.fromCode(4), Booster.fromCode(5),
                        Booster.fromCode(6), Booster.fromCode(0)));
    }
}
