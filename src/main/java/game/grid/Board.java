/*
 * Holds the 8×8 grid of Square cells for a tile-matching game and runs its board operations:
 * building a level, finding groups of same-typed tiles, and letting tiles fall and refill after
 * clears. Cells are indexed [x][y] with y growing downward, and Point.row carries x while
 * Point.column carries y. loadLevel must run first, because the constructor leaves every cell
 * null. Group searches mark visited cells through each Square's frozen flag and share one queue,
 * so collectGroup and findGroupOfSize clear those flags afterwards. dropCells repeats
 * fall-and-refill passes recursively until nothing moves, then compresses each moved tile's
 * fallPath and marks the cell busy.
 */
package game.grid;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class Board {

    /**
     * Config from the last loadLevel; dropCells reads its mode, typeCount and star counters when
     * choosing spawned tile types.
     */
    public LevelConfig level;

    /**
     * Set to the level's moves in loadLevel, where it also sets how many floor layers are laid;
     * Arcade stars spawn only while it is zero.
     */
    public int target;

    public int width;

    public int height;

    public List<Square.TileType> activeTypes = new ArrayList<>();

    /**
     * Indexed [x][y] with 0 ≤ x < width and y counting down from the top row.
     */
    private Square[][] cells;

    /**
     * Rebuilt by updateFilled at the start of each dropCells pass; a true entry in a neighbouring
     * column allows a diagonal slide into the empty cell below it.
     */
    private boolean[][] filled;

    /**
     * Number of CookieStar tiles removed through clearCell since the last loadLevel.
     */
    private int starCount;

    /**
     * Types that floodGroup may start a group from and that growSelection may recolour.
     */
    private static List<Square.TileType> matchableTypes = Arrays.asList(Square.TileType.Type1, Square.TileType.Type2,
        Square.TileType.Type3, Square.TileType.Type4, Square.TileType.Type5, Square.TileType.Type6,
        Square.TileType.icon_special);
    /**
     * Paired with columnSteps by index to give the four orthogonal neighbour offsets used by
     * floodGroup.
     */
    int[] rowSteps = {
            0, 0, 1, -1
    };
    int[] columnSteps = {
            -1, 1, 0, 0
    };
    /**
     * Shared search queue for floodGroup. Each cell is frozen before it is enqueued, so it enters
     * at most once and a 64-cell board stays within the capacity of 100.
     */
    Queue<Point> queue = new ArrayBlockingQueue(100);
    private int pendingCount=0;

    /**
     * Allocates the arrays only; every cell stays null until loadLevel fills them, so loadLevel
     * must run before any other method.
     */
    public Board() {
        this.width = 8;
        this.height = 8;
        this.cells = new Square[this.width][this.height];
        this.filled = new boolean[this.width][this.height];

        starCount = 0;
    }

    // Marks every cell from the first locked one down to the bottom of its column
    private void updateFilled()
    {

        for(int x = 0; x<this.width; x++)
        {
            for(int y = 0; y<this.height;y++)
            {
                if(!this.cells[x][y].locked)
                    this.filled[x][y] = false;
                else
                {
                    // Cells above the first locked one stay false; after this loop y equals
                    // height, and the for loop's y++ then ends the column.
                    while (y < this.height) {
                        this.filled[x][y] = true;
                        y++;
                    }
                }
            }

        }
    }

    public void clearCell(int x, int y) {
        // Cleared stars add to starCount, which dropCells compares against starTotal before it
        // allows another star to spawn.
        if(this.cells[x][y].isType(Square.TileType.CookieStar))
            starCount++;
        this.cells[x][y].reset();
    }

    public Square getCell(int x, int y) {
        // Any position off the board gives null rather than an exception.
        if (x >= 0 && x < this.width && y >= 0 && y < this.height) {
            return this.cells[x][y];
        }

        return null;
    }

    public Point randomCellPosition() {
        Point point;

        // Draws until it lands on a normal cell with no booster, so the board needs at least one
        // such cell or the loop never ends.
        do {
            point = new Point();
            point.row = MathUtils.random(0,this.width - 1);
            point.column = MathUtils.random(0, this.height - 1);
        } while(!this.cells[point.row][point.column].isNormal() || this.cells[point.row][point.column].booster != Square.Booster.None);



        return point;
    }

    public MatchList collectGroup(Point point)
    {
        // floodGroup leaves its cells frozen; clearing every flag afterwards lets the next search
        // visit them again.
        MatchList ret = floodGroup(point);

        for(int w =0;w<this.width;w++)
        {
            for(int h=0;h<this.height;h++)
            {
                this.cells[w][h].frozen = false;
            }
        }

        return ret;
    }

    public void loadLevel(LevelConfig levelConfig) {
        this.level = levelConfig;
        starCount = 0;

        // Regenerate the board until it holds at least one group of three
        while(true)
        {
            // Reset on every attempt because dropCells decrements starsToSpawn as stars are spawned.
            levelConfig.starsToSpawn = levelConfig.starTotal;
            // target is reset on each attempt as well; after the loop it sets how many floor
            // layers are laid.
            this.target = levelConfig.moves;

            Square.TileType type;
            for (int y = 0; y < this.height; y++) {
                for (int x = 0; x < this.width; x++) {
                    // Cells listed in the level's hole set become holes; all others get a random
                    // type from 1 to typeCount.
                    type = levelConfig.holes.size() > 0 && levelConfig.holes.hasMatch(new Point(x, y)) ? Square.TileType.Hole : Square.typeFromCode(MathUtils.random(1, this.level.typeCount));
                    this.cells[x][y] = new Square(type);
                }
            }




            // findGroupOfSize clears the frozen flags it sets, so the accepted board is left
            // unmarked.
            if (findGroupOfSize(3).size() >= 3) {
                break;
            }
        }

        int floors = this.target;
        // Fewer floors than half the board (32 on 8×8) use random picks; for example, moves of 20
        // picks random indices until 20 non-hole cells with no layer have one. Larger counts use
        // repeated coin-flip sweeps instead.
        if(this.target < this.width * this.height / 2)
        {
            while( floors != 0)
            {
                // Maps index to x = index % width and y = index / height; with both at 8, index 19
                // gives x 3, y 2.
                int index = MathUtils.random(this.width*this.height - 1);
                if(!this.cells[index % this.width][index / this.height].isType(Square.TileType.Hole))
                {
                    // Only cells still at layer 0 count, so a cell picked twice is not counted
                    // twice.
                    if(this.cells[index%this.width][index/this.height].layers == 0) {
                        this.cells[index % this.width][index / this.height].layers = 1;
                        floors--;
                    }
                }
            }
        }
        else
            while(floors!= 0)
            {
                for(int x = 0; x<this.width; x++)
                {
                    for(int y = 0; y<this.height; y++)
                    {

                        if(this.cells[x][y].isType(Square.TileType.Hole))
                            continue;
                        if(this.cells[x][y].layers != 0)
                            continue;
                        // Each eligible cell gets a layer with a 50% chance per sweep, and sweeps
                        // repeat over the board until floors reaches zero.
                        if(MathUtils.randomBoolean())
                        {
                            this.cells[x][y].layers = 1;
                            floors--;
                            // This return leaves loadLevel itself and is the only way out of this
                            // branch.
                            if(floors == 0)
                                return;


                        }
                    }
                }
            }





    }

    public boolean inBounds(int x, int y) {
        return x >= 0 && x < this.width && y >= 0 && y < this.height;
    }

    /**
     * Clears the per-move flags and fall paths on every cell; tile types are untouched.
     */
    public void resetCells() {
        for(int x = 0; x < this.width; ++x) {
            for(int y = 0; y < this.height; ++y) {
                this.cells[x][y].busy = false;
                this.cells[x][y].frozen = false;
                this.cells[x][y].connected = false;
                this.cells[x][y].marked = false;
                this.cells[x][y].fallPath.clear();
            }
        }

    }

    /**
     * Each pass scans every column from the second-lowest row upward, so a tile moved into y+1 is
     * not revisited in the same pass, and the cell it vacates can take the tile above it. After
     * the scan at most one cell per column is refilled, and the method calls itself while anything
     * moved; once a pass moves nothing, fall paths are compressed.
     */
    public void dropCells() {
        // filled must be current before the diagonal-slide checks below read it.
        updateFilled();
        boolean moved = false;

        for(int x = 0; x < this.width; ++x) {
            for(int y = this.height - 2; y >= 0; --y) {
                if (this.cells[x][y].isPlayable()) {
                    if (this.cells[x][y + 1].isType(Square.TileType.sqEmpty)) {
                        this.cells[x][y].swapWith(this.cells[x][y + 1]);
                        // fallPath records the fall path: the first entry is where the tile
                        // started, later entries are cells it passed through.
                        if (this.cells[x][y + 1].fallPath.size() == 0) {
                            this.cells[x][y + 1].fallPath.add(new Point(x, y));
                        }

                        this.cells[x][y + 1].fallPath.add(new Point(x,y+1));
                        moved = true;
                    }
                 else {
                        // A tile above a hole skips the run of holes and lands in the first
                        // non-hole cell below only if that cell is empty; if it is occupied the
                        // tile stays and moved is not set.
                        if (this.cells[x][y + 1].isType(Square.TileType.Hole)) {
                            for(int below = y+2; below < this.height; below++) {
                                if(this.cells[x][below].isType(Square.TileType.Hole))
                                    continue;
                                if (this.cells[x][below].isType(Square.TileType.sqEmpty)) {
                                    this.cells[x][y].swapWith(this.cells[x][below]);
                                    if (this.cells[x][below].fallPath.size() == 0) {
                                        this.cells[x][below].fallPath.add(new Point(x, y));
                                    }

                                    this.cells[x][below].fallPath.add(new Point(x,below));
                                } else {
                                    break;
                                }

                                moved = true;
                                break;
                            }
                        } else if (this.cells[x][y + 1].locked) {
                            // When the cell directly below is locked, the tile tries down-left
                            // first, then down-right.
                            if (x > 0 && this.cells[x-1][y+1].isType(Square.TileType.sqEmpty))
                            {
                                this.cells[x][y].swapWith(this.cells[x-1][y+1]);
                                if (this.cells[x-1][y + 1].fallPath.size() == 0) {
                                    this.cells[x-1][y + 1].fallPath.add(new Point(x, y));
                                }

                                this.cells[x-1][y + 1].fallPath.add(new Point(x-1,y+1));
                                moved = true;
                            } else if (x < this.width - 1 && this.cells[x+1][y+1].isType(Square.TileType.sqEmpty)) {
                                // Down-right is left to the right-hand neighbour when it is
                                // playable, since that tile can drop straight into the cell.
                                if (this.cells[x+1][y].isPlayable()) {
                                    continue;
                                }

                                this.cells[x][y].swapWith(this.cells[x+1][y+1]);
                                if (this.cells[x+1][y + 1].fallPath.size() == 0) {
                                    this.cells[x+1][y + 1].fallPath.add(new Point(x, y));
                                }

                                this.cells[x+1][y + 1].fallPath.add(new Point(x+1,y+1));
                                moved = true;
                            }
                        } else if (x > 0 && this.filled[x-1][y] && this.cells[x-1][y+1].isType(Square.TileType.sqEmpty)) {
                            this.cells[x][y].swapWith(this.cells[x-1][y+1]);
                            if (this.cells[x-1][y + 1].fallPath.size() == 0) {
                                this.cells[x-1][y + 1].fallPath.add(new Point(x, y));
                            }

                            this.cells[x-1][y + 1].fallPath.add(new Point(x-1,y+1));
                            moved = true;
                        } else if (x < this.width - 1 && this.filled[x+1][y] && this.cells[x+1][y+1].isType(Square.TileType.sqEmpty)) {
                            this.cells[x][y].swapWith(this.cells[x+1][y+1]);
                            if (this.cells[x+1][y + 1].fallPath.size() == 0) {
                                this.cells[x+1][y + 1].fallPath.add(new Point(x, y));
                            }

                            this.cells[x+1][y + 1].fallPath.add(new Point(x+1,y+1));
                            moved = true;
                        }
                    }
                }
            }
        }

        // Counts every empty cell before refilling; it drops by one per spawned tile, so it
        // reaches zero only when the spawn fills the last empty cell.
        int remaining = 0;

        for(int x = 0; x < this.width; ++x) {
            for(int y = 0; y < this.height; ++y) {
                if (this.cells[x][y].isType(Square.TileType.sqEmpty)) {
                    ++remaining;
                }
            }
        }

        // Each column is scanned from the top: holes are skipped, and the scan stops at the first
        // non-hole cell, refilling it only if it is empty. New tiles enter at the top and fall
        // further in later passes.
        for(int x = 0; x < this.width; ++x) {
            for(int y = 0; y < this.height; ++y) {
                if (this.cells[x][y].isType(Square.TileType.sqEmpty)) {
                    Square.TileType type = Square.typeFromCode(MathUtils.random(1, this.level.typeCount));
                    --remaining;
                    if (this.level.mode != LevelConfig.GameMode.Action && this.level.mode != LevelConfig.GameMode.KidMode) {

                        if(this.level.mode == LevelConfig.GameMode.Endless)
                        {
                            // Endless mode turns about 1 in 120 spawns into a Gift.
                            int chance = MathUtils.random(1,120);
                            if (chance == 20)
                                type = Square.TileType.Gift;
                        }
                        else if (this.level.mode == LevelConfig.GameMode.Arcade)
                        {
                            // Stars appear only once target is zero, while stars remain, and only
                            // after every spawned star has been cleared: with starTotal 3, one
                            // star spawned and cleared gives 1 + 2 = 3 and allows another, while
                            // one still on the board gives 0 + 2 and blocks it.
                            if(this.target == 0 && this.level.starsToSpawn > 0 && starCount+this.level.starsToSpawn == this.level.starTotal)
                            {
                                // A 1 in 4 chance, forced when this is the last empty cell on the
                                // board.
                                if(MathUtils.random(1,4) == 2 || remaining<=0) {
                                    type = Square.TileType.CookieStar;
                                    this.level.starsToSpawn--;
                                }
                            }
                        }
                    } else {
                        // Action and KidMode turn about 1 in 100 spawns into a Gift.
                        if (MathUtils.random(1, 100) == 20) {
                            type = Square.TileType.Gift;
                        }
                    }

                    this.cells[x][y].setType(type);
                    this.cells[x][y].marked = true;
                    this.cells[x][y].fallPath.clear();
                    // The path starts one cell above the board at y = -1, so the new tile falls in
                    // from outside.
                    this.cells[x][y].fallPath.add(new Point(x,-1));
                    this.cells[x][y].fallPath.add(new Point(x,y));
                    // x + y ranges from 0 to 14, so a basic tile gets a booster with a 1 in 42
                    // chance, except at (0, 0), where a draw from 1 to 42 can never equal 0.
                    if (Square.isBasicType(type) && MathUtils.random(1, 42) == x + y) {
                        this.cells[x][y].booster = Square.Booster.random();
                    }

                    // The break ends this column after one refill; any other empty cells in it are
                    // handled in later passes.
                    moved = true;
                    break;
                }

                if (!this.cells[x][y].isType(Square.TileType.Hole)) {
                    break;
                }
            }
        }

        // Each spawn counts as a move, so recursion goes on until a pass neither moves nor spawns
        // a tile.
        if (moved) {
            dropCells();
        } else {
            for(int x = 0; x < this.width; ++x) {
                for(int y = 0; y < this.height; ++y) {
                    if (this.cells[x][y].fallPath.size() > 1) {
                        // Merge consecutive path points that share a row
                        MatchList path = new MatchList();
                        path.add(this.cells[x][y].fallPath.get(0));
                        path.add(this.cells[x][y].fallPath.get(1));

                        // The first two points are always kept. From the third on, a point whose
                        // row equals the last kept point's row overwrites that point's column, so
                        // (2,0),(2,1),(2,2),(3,3) becomes (2,0),(2,2),(3,3); since row holds x, a
                        // straight vertical drop folds into one segment.
                        for(int dr = 2; dr<this.cells[x][y].fallPath.size(); dr++)
                        {
                            if(this.cells[x][y].fallPath.get(dr).row == path.get(path.size()-1).row)
                                path.get(path.size()-1).column = this.cells[x][y].fallPath.get(dr).column;
                            else
                                path.add(this.cells[x][y].fallPath.get(dr));
                        }

                        this.cells[x][y].fallPath = path;
                        // busy is set on every cell whose path has two or more points; resetCells
                        // clears it.
                        this.cells[x][y].busy = true;
                    }
                }
            }

        }
    }

    /**
     * Breadth-first search over the four orthogonal neighbours, collecting cells of exactly the
     * start cell's type. The start must be unfrozen and of a matchable type, otherwise the list is
     * empty. Visited cells stay frozen for the caller to clear, and findGroupOfSize relies on this
     * to skip cells already in a found group.
     */
    public MatchList floodGroup(Point p) {
        MatchList group = new MatchList();
        if(!this.cells[p.row][p.column].frozen && isMatchable(this.cells[p.row][p.column].getType())) {
            queue.clear();
            queue.add(p);
            this.cells[p.row][p.column].frozen = true;
            Square.TileType type = this.cells[p.row][p.column].getType();
            group.add(p);

            while(!queue.isEmpty()) {
                Point parent = queue.poll();

                for(int i = 0; i < 4; ++i) {
                    Point child = new Point(parent.row+rowSteps[i], parent.column+columnSteps[i]);
                    // The row bound uses width and the column bound uses height, matching the
                    // [x][y] indexing.
                    if (child.row >= 0 && child.row < this.width && child.column >= 0 && child.column < this.height && !this.cells[child.row][child.column].frozen && this.cells[child.row][child.column].isType(type)) {

                        cells[child.row][child.column].frozen = true;
                        group.add(child);
                        queue.add(child);



                    }
                }
            }

        }

        return group;
    }

    public static boolean isMatchable(Square.TileType type) {
        return matchableTypes.contains(type);
    }

    /**
     * Recolours a random 2 to 4 matchable neighbours of the selection to the type of the point
     * they border, and adds them to it. size is read once, so only points present on entry are
     * expanded and new points are not visited. It always returns true.
     */
    public boolean growSelection(MatchList selection) {
        int count = MathUtils.random(2,4);
        int size = selection.size();
        int matches = 0;

        for(int i = 0; i<size; i++)
        {
            Point p = selection.get(i);

            // Each point's neighbours are tried in the order row-1, row+1, column-1, column+1, and
            // reaching count blocks every later addition.
            if(matches < count &&
                    p.row - 1 >=0
                    && !selection.hasMatch(new Point(p.row-1, p.column))
                    && isMatchable(this.cells[p.row-1][p.column].getType()))
            {
                this.cells[p.row - 1][p.column].setType(this.cells[p.row][p.column].getType());
                selection.add(new Point(p.row-1,p.column));
                matches++;
            }

            if(matches < count &&
                    p.row + 1 < this.width
                    && !selection.hasMatch(new Point(p.row+1, p.column))
                    && isMatchable(this.cells[p.row+1][p.column].getType()))
            {
                this.cells[p.row+1][p.column].setType(this.cells[p.row][p.column].getType());
                selection.add(new Point(p.row+1,p.column));
                matches++;
            }

            if(matches < count &&
                    p.column - 1 >=0
                    && !selection.hasMatch(new Point(p.row, p.column-1))
                    && isMatchable(this.cells[p.row][p.column-1].getType()))
            {
                this.cells[p.row][p.column-1].setType(this.cells[p.row][p.column].getType());
                selection.add(new Point(p.row,p.column-1));
                matches++;
            }

            if(matches < count &&
                    p.column + 1 < this.height
                    && !selection.hasMatch(new Point(p.row, p.column+1))
                    && isMatchable(this.cells[p.row][p.column+1].getType()))
            {
                this.cells[p.row][p.column+1].setType(this.cells[p.row][p.column].getType());
                selection.add(new Point(p.row,p.column+1));
                matches++;
            }

        }
        return true;
    }

    // Returns a group of at least the given size; the scan stops early at random
    public MatchList findGroupOfSize(int size) {
        // Stays empty when no group reaches size.
        MatchList result = new MatchList();
        boolean done = false;

        for(int x = 0; x<this.width && !done; x++)
        {
            for(int y = 0; y<this.height && !done; y++)
            {
                if(cells[x][y].isNormal())
                {
                    // Cells of groups already flooded stay frozen, so starting inside one returns
                    // an empty list and no group is counted twice.
                    MatchList group = floodGroup(new Point(x,y));
                    if(group.size() >= size) {
                        // Each qualifying group replaces the previous result, and with a 1 in 4
                        // chance the scan stops there; without a stop the result is the last
                        // qualifying group found.
                        if (MathUtils.random(1, 4) == 1) {
                            result = group;
                            done = true;
                        } else
                            result = group;
                    }

                }
            }
        }

        // Clears the frozen flags left by every floodGroup call above.
        for(int x =0; x<this.width; x++)
        {
            for(int y =0; y<this.height; y++)
                this.cells[x][y].frozen=false;
        }

        return result;
    }


}
