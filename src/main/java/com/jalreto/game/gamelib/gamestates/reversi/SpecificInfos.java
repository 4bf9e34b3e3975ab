/*
 * Keeps one side's counters (the side is set by is_white): one for each row and column of an 8x8
 * board and one for each diagonal. possible() uses them to tell whether the line through a square
 * in a given direction has a nonzero count.
 */
package com.jalreto.game.gamelib.gamestates.reversi;

import com.jalreto.game.gamelib.position.Direction;
import com.jalreto.game.gamelib.position.Position;

public class SpecificInfos
{
	int[] colones; 
	int[] lignes; 
	int[] diag1;    // les diagonales du bas - gauche au haut - droite
	int[] diag2;    // le contraire :-)
	public SpecificInfos other;
	boolean is_white;

    
    public int n = 0;
    
    public String toString()
    {
        String r;
        
        if (is_white)
            r = "whiteinfos("+n+")";
        else
            r = "blackinfos("+n+")";
        
        return r;
    }
    
    // constructeur :
    public SpecificInfos()
    {
        colones = new int[8];
        lignes = new int[8];
        // On an 8x8 board x + y runs from 0 to 14, so each diagonal family needs 15 slots.
        diag1 = new int[15];
        diag2 = new int[15];
    }

    public boolean possible(Direction direct, Position position)
    {
        boolean b = false;

        // Opposite directions lie on the same line, so each pair reads one counter. Any direction
        // not listed here leaves the result false.
        switch (direct) {
            case Left:
            case Right:
                b = lignes[position.y] != 0;
                break;
            case Bottom:
            case Top:
                b = colones[position.x] != 0;
                break;
            case TopLeft:
            case BottomRight:
                b = diag2[position.diagBottomRight] != 0;
                break;
            case TopRight:
            case BottomLeft:
                b = diag1[position.diagBottomLeft] != 0;
                break;
        }
        return b;
    }
}
