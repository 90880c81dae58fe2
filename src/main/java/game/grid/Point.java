/*
 * Mutable pair of grid indices: Board uses row as the first (x) array index and column as the
 * second, and the no-argument constructor yields (-1, -1).
 */
package game.grid;

public class Point
{
    public int row;

    public int column;

    public Point()
    {
        this.row = -1;
        this.column = -1;
    }

    public boolean isSame(Point p)
    {
        return this.row == p.row && this.column == p.column;
    }

    public Point(Point p)
    {
        this.row = p.row;
        this.column = p.column;
    }

    public Point(int row, int column)
    {
        this.row = row;
        this.column = column;
    }
}
