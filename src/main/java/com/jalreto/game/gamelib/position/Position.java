/*
 * A board square that can also act as a move, with its diagonal and linear indices computed up
 * front. make() returns one shared instance for each in-range (x, y) from a static grid that fills
 * on demand, and builds a new instance every time for coordinates outside the grid. If init has
 * not been called, make uses a 10x10 grid. Calling init with new dimensions discards the cached
 * grid.
 */
package com.jalreto.game.gamelib.position;

import com.jalreto.game.gamelib.ia.CoupInterface;

import java.util.Comparator;
import java.util.Iterator;

public class Position implements Comparable<Position>, CoupInterface {
    public int x;
    public int y;
    public int diagBottomRight;
    public int diagBottomLeft;
    public int indice;
    
    private static Position[][] Positions = null;
    private static int dimx;
    private static int dimy;

    /**
     * Orders by x first, then by y.
     */
    public int compareTo(Position p) {
        int cmp = this.x - p.x;

        if (cmp == 0)
            cmp = this.y - p.y;

        return cmp;
    }

    private static PositionComparator c = new PositionComparator();

    public static Comparator<Position> comparator() {
        return c;
    }

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
        // With BoardSize.y = 8, (5, 2) gives diagBottomRight 5 - 2 + 7 = 10 and diagBottomLeft 7.
        this.diagBottomRight = this.x - this.y + BoardSize.y - 1;
        this.diagBottomLeft = this.x + this.y;

        // Row-major index with BoardSize.y as the row width, which make(int) reverses. With width
        // 8, (3, 2) gives 19, and 19 % 8 = 3, 19 / 8 = 2.
        indice = BoardSize.y * y + x;
    }

    public Position(Position p) {
        this.x = p.x;
        this.y = p.y;
        this.diagBottomLeft = p.diagBottomLeft;
        this.diagBottomRight = p.diagBottomRight;

        this.indice = p.indice;
    }

    public static void init(int dimx, int dimy) {
        // Reallocating drops every cached instance, so a position made before a resize is a
        // different object from one made after.
        if (Positions == null || Position.dimx != dimx || Position.dimy != dimy) {
            Positions = new Position[dimx][];
            Position.dimx = dimx;
            Position.dimy = dimy;
        }
    }

    public static Position make(int indice) {
        return make(indice % BoardSize.y, indice / BoardSize.y);
    }

    public static Position make(int x, int y) {
        if (Positions == null)
            init(10, 10);

        Position p;

        // Out-of-range coordinates, such as an offset past the edge, still produce a Position, but
        // a new uncached one each time.
        if (x < dimx && y < dimy && x >= 0 && y >= 0) {
            if (Positions[x] == null) {
                Positions[x] = new Position[dimy];
                p = new Position(x, y);
                Positions[x][y] = p;
            } else if (Positions[x][y] == null) {
                p = new Position(x, y);
                Positions[x][y] = p;
            } else {
                p = Positions[x][y];
            }
        } else {
            p = new Position(x, y);
        }

        return p;
    }

    public Position add(Position p) {
        return make(p.x + x, p.y + y);
    }

    public Position mul(int scalaire) {
        return make(x * scalaire, y * scalaire);
    }

    public String toString() {
        return x + " " + y;
    }

    @Override
    public void destroy() {
    }

    public Iterator<Position> near() {
        return new ItNear(this);
    }


    public boolean equals(Position p) {
        return ((p.x == x) && (p.y == y));
    }

    public boolean equals(Object o) {
        boolean rval = false;

        if (o instanceof Position)
            rval = this.equals((Position) o);

        return rval;
    }

    /**
     * Manhattan distance: from (1, 1) to (4, 3) it is 3 + 2 = 5.
     */
    public int distance(Position p) {
        return Math.abs(p.x - x) + Math.abs(p.y - y);
    }

    public Position div(int scalaire) {
        return make(x/scalaire, y/scalaire);
    }

    /**
     * y grows toward Bottom. Equal x or equal y gives a straight direction. Otherwise the signs of
     * both differences pick a diagonal. If p equals this, the result is Top.
     */
    public Direction getDirectionFor(Position p)
    {
    	Direction rval;

    	if (this.x == p.x)
    	{
    		rval = (y < p.y) ? Direction.Bottom : Direction.Top;
    	} else if (this.y == p.y)
    	{
    		rval = (x < p.x) ? Direction.Right : Direction.Left;
    	} else
    	{
    		if (y < p.y) // on va en bas :
    		{
        		rval = (x < p.x) ? Direction.BottomRight : Direction.BottomLeft;
    		} else
    		{
        		rval = (x < p.x) ? Direction.TopRight : Direction.TopLeft;
    		}
    	}
    	
    	return rval;
    }
}
