/*
 * Derives the parameters of one level from its number and game mode: grid size, tile type count,
 * score targets, moves, time limit, star counts, fixed holes and, in Puzzle mode, collection
 * goals. A caller runs configure and then reads the public fields. Each call rebuilds the three
 * lists, but other fields are rewritten only where the chosen branch sets them. Endless, Arcade
 * and Puzzle choose holes from tables of sets indexed by level, and Puzzle also draws two random
 * tile types.
 */
package game.grid;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LevelConfig {

    public enum GameMode { Action, Arcade, Puzzle, Endless, KidMode;
        /**
         * Maps Action to 0, Puzzle to 1, Endless to 2, Arcade to 3 and KidMode to 5, so the index
         * is not the declaration order and no mode gets 4; a null mode throws a
         * NullPointerException when the switch reads it.
         */
        public static int toIndex(GameMode mode){
            int result = 0;

            switch (mode) {
                case Action:
                    result = 0;
                    break;
                case Puzzle:
                    result = 1;
                    break;
                case Endless:
                    result = 2;
                    break;
                case Arcade:
                    result = 3;
                    break;


                case KidMode:
                    result = 5;
                    break;
            }

            return  result;
        }
    }

    public int level;
    public GameMode mode;
    public int rows;
    public int columns;
    public int typeCount;
    public int spareCount;
    public int targetScore;
    public int starTotal;
    public int starsToSpawn;
    public int moves;
    public int timeLimit;
    /**
     * Filled only in Puzzle mode, with two distinct random tile types; empty for every other mode.
     */
    public List<Square.TileType> tiles;
    public List<Integer> goals;
    /**
     * Holds fixed hole points for Endless, Arcade and Puzzle from level 15 on; empty for earlier
     * levels and for other modes.
     */
    public MatchList holes;
    /**
     * Stays 100 unless the mode changes it: Action uses 60 and KidMode uses 35.
     */
    public int speed;

    public int oneStarScore;
    public int twoStarScore;
    public int threeStarScore;

    /**
     * Resets tiles, goals and holes on each call, so values from an earlier mode never carry
     * over; fields that a branch leaves unset keep their previous values.
     */
    public void configure(int level, GameMode mode){
        this.level = level;
        this.mode = mode;
        tiles = new ArrayList<Square.TileType>();
        goals = new ArrayList<Integer>();
        holes = new MatchList();
        speed  = 100;

        if (this.mode == GameMode.Action) {
            //Action
            typeCount = 5;
            // Action and KidMode leave moves and the star counts untouched.
            columns = rows = 8;
            targetScore = 0;
            timeLimit = 120;


            speed = 60;

               oneStarScore =   6000;
                twoStarScore =   8000;
              threeStarScore =   12000;
        } else if (this.mode == GameMode.KidMode) {
            //Kid Mode
            typeCount = 4;
            columns = rows = 8;
            targetScore = 0;
            timeLimit = 300;

            speed = 35;
            oneStarScore =   6000;
            twoStarScore =   12000;
            threeStarScore =   16000;


        } else if (this.mode == GameMode.Endless) {

            //Endless mode
            columns = rows = 8;
            // Four tile types through level 25, five from level 26.
            typeCount = this.level <= 25 ? 4 : 5;

            // Example for level 5: (5 + 3) / 4 is integer division and gives 2, so the bonus is
            // round(4 * 0.2 * 3100) = 2480 and the target is 15500 + 2480 = 17980; level 1 gets
            // exactly 3100.
            if (this.level < 16) {
                targetScore = (int) (3100 * this.level + Math.round((this.level - 1) * ((this.level + 3) / 4 * 0.1) * 3100.0));
            } else {
                // From level 16 the base is fixed at 49600 + 18600 = 68200, and the loop below
                // adds the growth; the compound += truncates each float sum back to int.
                targetScore = (int) (3100 * 16 + Math.round(15 * ((15 + 3) / 4 * 0.1) * 3100.0));
            }

            // every fourth level past 16 raises the per-level increment
            float incrementFactor = 0.3f;
            for (int i = 17; i <= this.level; i++) {
                if ((i-16)%4==0) incrementFactor += 0.1f;
                // Each level past 16 adds 3100 + incrementFactor * 2900; level 17 adds 3100 + 870 =
                // 3970, and incrementFactor rises by 0.1 at levels 20, 24, 28 and so on.
                targetScore +=  ( 2500  + 600  ) + incrementFactor * (3100-200);
            }

            // From level 15, stepForMatch = (level - 15) / 4. stepForMatch / 6 picks the set,
            // clamped to the last of the nine, and stepForMatch % 6 + 1 becomes the other
            // coordinate of each point. Level 15 gives set {1, 6} with 1, and level 39 gives
            // stepForMatch 6, which is set {2, 5} with 1.
            if (this.level >= 15) {
                ArrayList<List<Integer> > holeSets = new ArrayList<>();
                holeSets.add(Arrays.asList(1,6));
                holeSets.add(Arrays.asList(2,5));
                holeSets.add(Arrays.asList(3,4));
                holeSets.add(Arrays.asList(1,2,4));
                holeSets.add(Arrays.asList(1,2,5));
                holeSets.add(Arrays.asList(1,2,6));
                holeSets.add(Arrays.asList(2,3,5));
                holeSets.add(Arrays.asList(2,3,6));
                holeSets.add(Arrays.asList(2,3,4));
                int stepForMatch = (this.level - 15) / 4;
                int sc_mul = stepForMatch / 6;
                if ( sc_mul > (holeSets.size()-1)){
                    sc_mul= holeSets.size()-1;
                }
                List<Integer> holeSet = holeSets.get(sc_mul);
                sc_mul = (stepForMatch%6)+1;
                for (int i = 0; i < holeSet.size(); i++) {

                    holes.add(new Point(holeSet.get(i), sc_mul));
                }
            }
            timeLimit = 40;

        } else if (this.mode == GameMode.Arcade) {
            //Arcade
            columns = rows = 8;
            starTotal = 1;
            starsToSpawn = 1;
            // Level 1 gets 3 moves. Up to level 31 moves are level * 2, up to 51 they are (level -
            // 25) * 2, and beyond that (level - 50) * 2. So level 32 drops to 14 moves with four
            // types, and level 52 drops to 4 moves with five types.
            if (this.level == 1) {
                moves = 3;
                typeCount = 3;
            } else if (this.level <= 31) {
                typeCount = 3;
                moves = this.level * 2;

            } else if (this.level <= 31 + 20) {
                typeCount = 4;
                moves = (this.level - 25) * 2;
            } else {
                typeCount = 5;
                moves = (this.level - (25 + 25)) * 2;

            }

            if (this.level >= 31) {
                // From level 31 the star counts grow by one every 20 levels, starting at 2.
                starTotal = starsToSpawn = ((this.level- 31) / 20) + 2;
            }

            // Uses the same scheme as Endless, but with twelve sets, a new set every five steps
            // and a second coordinate of stepForMatch % 5 + 1; level 35 gives stepForMatch 5,
            // which is set {2, 5} with 1.
            if (this.level >= 15) {
                ArrayList<List<Integer> > holeSets = new ArrayList<>();
                holeSets.add(Arrays.asList(1,6));
                holeSets.add(Arrays.asList(2,5));
                holeSets.add(Arrays.asList(3,4));
                holeSets.add(Arrays.asList(1,2,4));
                holeSets.add(Arrays.asList(1,2,5));
                holeSets.add(Arrays.asList(1,2,6));
                holeSets.add(Arrays.asList(2,3,5));
                holeSets.add(Arrays.asList(2,3,6));
                holeSets.add(Arrays.asList(2,3,4));
                holeSets.add(Arrays.asList(1,2,3,4));
                holeSets.add(Arrays.asList(2,3,4,5));
                holeSets.add(Arrays.asList(3,4,5,6));

                int stepForMatch = (this.level - 15) / 4;
                int sc_mul = stepForMatch / 5;
                if ( sc_mul > (holeSets.size()-1)){
                    sc_mul= holeSets.size()-1;
                }
                List<Integer> holeSet = holeSets.get(sc_mul);
                sc_mul = (stepForMatch%5)+1;
                for (int i = 0; i < holeSet.size(); i++) {

                    holes.add(new Point(holeSet.get(i), (sc_mul)));
                }
            }

            // Moves never exceed the free squares on the grid after the fixed holes are
            // subtracted.
            if (moves > (rows * columns) - holes.size())
                moves = rows * columns - holes.size();

            targetScore = 0;
            // The time per level rises by tier: 1.5 up to level 40, 2.3 to 60, 2.8 to 80 and 3.2
            // above; level 50 gets 40 + 115 = 155.
            double timeFactor = 1.5;
            if ((this.level> 40) && (this.level <=60)) {
                timeFactor = 2.3;
            }else if ((this.level >60) && (this.level <= 80)) {
                timeFactor = 2.8;
            }else if (this.level > 80 ){
                timeFactor = 3.2;
            }

            double time = this.level * timeFactor;
            // Past level 80 the time drops by 0.6 per level from 3.2 * 80 = 256, and the int cast
            // truncates. Level 80 gets 40 + 224 = 264, level 81 gets 40 + 255 = 295 and level 90
            // gets 40 + 250 = 290.
            if (this.level >80) {
                time = timeFactor * 80.0 - (this.level-80)*0.6;
            }
            timeLimit = 40 + (int) time;

        } else if (this.mode == GameMode.Puzzle) {
            //Puzzle
            columns = rows = 8;
            starTotal = 0;
            starsToSpawn = 0;
            typeCount = 5;

            goals = new ArrayList<Integer>();
            if (this.level < 20) {
                typeCount = 4;
                // Math.round on a float rounds halves up, so level 3 gives round(6.0) + 35 = 41
                // and round(7.5) + 40 = 48.
                int goal = Math.round(this.level / 2.0f * 4) + 35;
                int goal2 = Math.round(this.level / 2.0f * 5) + 40;
                goals.add(goal);
                goals.add(goal2);
            } else if (this.level <= 50) {
                typeCount = 4;
                // Level 30 gives 60 + 30 = 90 and 45 + 35 = 80.
                int goal = Math.round(this.level / 2.0f * 4) + 30;
                int goal2 = Math.round(this.level / 2.0f * 3) + 35;
                goals.add(goal);
                goals.add(goal2);
            } else {
                typeCount = 5;
                // Level 60 gives 90 + 25 = 115 and 60 + 30 = 90.
                int goal = Math.round(this.level / 2.0f * 3) + 25;
                int goal2 = Math.round(this.level / 2.0f * 2) + 30;
                goals.add(goal);
                goals.add(goal2);
            }


            tiles = new ArrayList<Square.TileType>();
            // two distinct random tile types to collect
            int rnd = MathUtils.random(1, typeCount);
            tiles.add(Square.typeFromCode(rnd));
            int rnd2 = rnd;
            while (rnd2 == rnd) {
                rnd2 = MathUtils.random(1, typeCount);
            }
            tiles.add(Square.typeFromCode(rnd2));
            // Uses the same nine sets and step scheme as Endless.
            if (this.level >= 15) {
                ArrayList<List<Integer> > holeSets = new ArrayList<>();
                holeSets.add(Arrays.asList(1,6));
                holeSets.add(Arrays.asList(2,5));
                holeSets.add(Arrays.asList(3,4));
                holeSets.add(Arrays.asList(1,2,4));
                holeSets.add(Arrays.asList(1,2,5));
                holeSets.add(Arrays.asList(1,2,6));
                holeSets.add(Arrays.asList(2,3,5));
                holeSets.add(Arrays.asList(2,3,6));
                holeSets.add(Arrays.asList(2,3,4));
                int stepForMatch = (this.level - 15) / 4;
                int sc_mul = stepForMatch / 6;
                if ( sc_mul > (holeSets.size()-1)){
                    sc_mul= holeSets.size()-1;
                }
                List<Integer> holeSet = holeSets.get(sc_mul);
                sc_mul = (stepForMatch%6)+1;
                for (int i = 0; i < holeSet.size(); i++) {

                    holes.add(new Point(holeSet.get(i), sc_mul));
                }
            }


            targetScore = 0;


            // Level 10 gives 50 + 20 = 70.
            timeLimit = 50 + this.level * 2;


        }

    }
}
