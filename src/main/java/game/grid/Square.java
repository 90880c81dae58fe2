/*
 * Models one grid cell: its tile type plus per-cell state such as booster, multiplier, lock, ice,
 * chain and layer levels, fall path and match flags. The constructor and setType apply the same
 * type rules: locker2 becomes a locker with lockLevel 2, and monster1 gets one hit point. reset
 * empties the cell through setType and clears the rest, while swapWith exchanges most state by
 * direct writes. Static helpers turn integer codes into boosters and tile types.
 */
package game.grid;

import com.badlogic.gdx.math.MathUtils;

import java.util.Arrays;
import java.util.List;

public class Square {
    public enum Booster {
        None, Time, ThunderV, ThunderH, Special, Boom, Power,;

        /**
         * Codes 1 to 6 map to boosters in an order unlike the enum's, and any other code,
         * including 0, gives None.
         */
        public static Booster fromCode(int code) {
            switch (code) {
                case 1:
                    return Booster.Time;

                case 2:
                    return Booster.Power;

                case 3:
                    return Booster.ThunderH;

                case 4:
                    return Booster.ThunderV;

                case 5:
                    return Booster.Boom;

                case 6:
                    return Booster.Special;


                default: return Booster.None;
            }
        }

        public static Booster random () {

            // Both bounds are inclusive, so the result is never None.
            return fromCode(MathUtils.random(1,6));
        }
    }

    public enum IceState {None, icon_ice};

    /**
     * The TypeN2 and TypeN3 variants and Gift have no code in typeFromCode.
     */
    public enum TileType {
        sqEmpty,

        Type1,
        Type2,
        Type3,
        Type4,
        Type5,
        Type6,

        Type12, Type22, Type32, Type42, Type52, Type62,

        Type13, Type23, Type33, Type43, Type53, Type63,

                  icon_special,
        CookieStar,  fall2, monster1, Hole, locker,
                  box2, locker2, Gift};

    private TileType type;
    public boolean busy;
    public boolean connected;
    public boolean frozen;
    public Booster booster;
    public int multiplier;
    public int layers;
    public int iceLevel;
    public int chainLevel;
    public MatchList fallPath;
    public int hitPoints;
    public boolean locked;
    public int lockLevel;
    public IceState ice;
    public boolean marked;
    public boolean matched;
    public boolean processed;
    public boolean falling;


    /**
     * Includes icon_special alongside Type1 to Type6, so isBasicType is true for it.
     */
    private static List<TileType> basicTypes = Arrays.asList(TileType.Type1, TileType.Type2, TileType.Type3, TileType.Type4, TileType.Type5, TileType.Type6,
            TileType.icon_special);

    public Square(TileType type) {
        this.type = type;
        this.busy = false;
        this.frozen = false;
        this.booster = Booster.None;
        this.multiplier = 1;
        this.ice = IceState.None;
        this.layers = 0;
        this.iceLevel = 0;
        this.chainLevel = 0;

        this.fallPath = new MatchList();
        // Only monster1 sets hitPoints here; every other type keeps the int default of 0.
        if (this.type == TileType.monster1) {
            hitPoints = 1;
        }
        if (this.type == TileType.locker) {
            locked = true;
            lockLevel = 1;
        } else if (this.type == TileType.locker2) {
            this.type = TileType.locker;
            locked = true;
            lockLevel = 2;
        }
    }

    /**
     * Leaves marked, frozen, connected, ice and hitPoints as they were.
     */
    public void reset() {
        setType(TileType.sqEmpty);
        this.busy = false;
        this.multiplier = 1;
        this.chainLevel = 0;
        this.iceLevel = 0;
        this.layers = 0;
        this.lockLevel = 0;
        locked = false;
        this.booster = Booster.None;
        // Clears the current list in place, so any other holder of that reference also sees it
        // empty.
        fallPath.clear();
        matched= false;
        processed = false;
        falling = false;
    }

    public String label() {
        // A square with layers gets a "-2" suffix; for example, Type3 with layers 1 gives
        // "Type3-2".
        return type.toString() + (this.layers > 0 ? "-2" : "");
    }

    public TileType getType() {
        return type;
    }

    public boolean isPlayable() {
        // Empty cells, holes and locked cells are not playable; isNormal also excludes Gift and
        // CookieStar, the two types isSpecial reports.
        return this.type != TileType.sqEmpty && this.type != TileType.Hole && !locked;
    }

    public boolean isNormal() {
        return this.type != TileType.sqEmpty && this.type != TileType.Hole && !locked &&
                this.type != TileType.Gift && this.type != TileType.CookieStar;
    }

    /**
     * Whether or not the square is an empty tile
     * @return boolean
     */
    public boolean isEmpty() {
        return type == TileType.sqEmpty;
    }

    public boolean isSpecial() {
        return this.type == TileType.Gift || type == TileType.CookieStar;
    }

    public static boolean isBasicType(TileType type) {
        return basicTypes.contains(type);
    }

    /**
     * Clears lock, chain, ice and match state before applying the locker and monster1 rules, so
     * any other type leaves the cell unlocked; hitPoints is written only for monster1 and
     * otherwise keeps its old value.
     */
    public void setType(TileType value) {
        type = value;
        chainLevel = 0;
        iceLevel = 0;
        locked = false;
        lockLevel = 0;
        matched = false;
        processed = false;

        if (type == TileType.monster1) {
            hitPoints = 1;
        }
        if (this.type == TileType.locker) {
            locked = true;
            lockLevel = 1;
        } else if (this.type == TileType.locker2) {
            this.type = TileType.locker;
            locked = true;
            lockLevel = 2;
        }
    }

    /**
     * Writes the fields directly, so setType's rules do not run. busy, frozen, connected, ice,
     * matched and processed stay with their own squares.
     */
    public void swapWith(Square toSquare) {
        TileType tmpType;
        tmpType = toSquare.type;
        toSquare.type = type;
        type = tmpType;

        int temp = toSquare.multiplier;
        toSquare.multiplier = multiplier;
        multiplier = temp;

        temp = toSquare.hitPoints;
        toSquare.hitPoints = hitPoints;
        hitPoints = temp;

        temp = toSquare.chainLevel;
        toSquare.chainLevel = chainLevel;
        chainLevel = temp;

        temp = toSquare.layers;
        toSquare.layers = layers;
        layers = temp;

        temp = toSquare.lockLevel;
        toSquare.lockLevel = lockLevel;
        lockLevel = temp;

        temp = toSquare.iceLevel;
        toSquare.iceLevel = iceLevel;
        iceLevel = temp;

        Booster tempBooster = toSquare.booster;
        toSquare.booster = booster;
        booster = tempBooster;

        // The fall paths are exchanged by reference, not copied.
        MatchList tempPath = toSquare.fallPath;
        toSquare.fallPath = fallPath;
        fallPath = tempPath;

        boolean tempMarked = toSquare.marked;
        toSquare.marked = marked;
        marked = tempMarked;

        boolean tempLocked = toSquare.locked;
        toSquare.locked = locked;
        locked = tempLocked;

        boolean tempFalling = toSquare.falling;
        toSquare.falling = falling;
        falling = tempFalling;
    }

    public boolean sameTypeAs(Square other) {
        return other.type == type;
    }

    public boolean isType(TileType itemType ) {
        return itemType == type;
    }

    /**
     * Codes 1 to 6 give Type1 to Type6, and 8, 9, 10, 13, 14, 15, 17 and 19 give the other listed
     * kinds. Code 16 and every unlisted code give sqEmpty. Code 17 returns locker2, which the
     * constructor and setType turn into a level-2 locker.
     */
    public static TileType typeFromCode(int typeCode){

        switch (typeCode) {
            case 1:
                return TileType.Type1;

            case 2:
                return TileType.Type2;

            case 3:
                return TileType.Type3;

            case 4:
                return TileType.Type4;

            case 5:
                return TileType.Type5;

            case 6:
                return  TileType.Type6;

            case 9:
                return TileType.CookieStar;

            case 19:
                return  TileType.icon_special;

            case 8:
                return TileType.fall2;
            case 10:
                return  TileType.monster1;

            case 13:
                return TileType.Hole;

            case 14:
                return  TileType.locker;

            case 17:
                return  TileType.locker2;
            case 15:
                return  TileType.box2;

            case 16:
                return  TileType.sqEmpty;
            default: return TileType.sqEmpty;

        }
    }

}
