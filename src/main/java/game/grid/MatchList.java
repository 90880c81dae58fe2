/*
 * An ArrayList of grid points that tests membership with isSame rather than equals and prints each
 * point as its row and column.
 */
package game.grid;

import java.util.ArrayList;

public class MatchList extends ArrayList<Point> {
    private boolean enabled = true;
    public double weight = 0;
    public boolean hasMatch(Point point){
        for (Point p:this){
            if (p.isSame(point)){
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString(){
        String result = "Matches: ";
        for (int i=0; i < this.size(); i++) {
            result += "("+get(i).row + ", "+get(i).column+")";
        }
        return result;
    }
}
