/*
 * Models a sliding-block grid for breadth-first search. Each nonzero cell is a piece, and every
 * piece offers four slide moves. apply slides one piece until it hits another piece or leaves the
 * board. The search is done once a value-2 piece sits on the end cell.
 */
package com.jalreto.game.gamelib.banquise;

import com.jalreto.game.gamelib.bfs.bfsAble;

import java.util.ArrayList;
import java.util.List;

public class State implements bfsAble<State, Move> {

	/**
	 * Indexed [x][y]: 0 is empty and 1 or 2 is a piece, printed as X and T; ended only looks for a
	 * 2.
	 */
	int[][] content;
	int sx, sy;
	int endX, endY;

	@Override
	public int hashCode() {
		// Depends only on which cells are occupied, not on their values, so states that equals
		// matches share a hash; e.g. pieces at (1,0) and (1,2) give 1 + 4 = 5, and column 0 adds
		// nothing.
		int hash = 0;
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				if (content[x][y] != 0) {
					hash += x << y;
				}
			}
		}
		return hash;
	}

	@Override
	public boolean equals(Object o1) {
		State s = (State) o1;
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				if (content[x][y] != s.content[x][y])
					return false;
			}
		}
		return true;
	}

	@Override
	public List<Move> moves() {
		List<Move> out = new ArrayList<Move>(sx * sy);
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				if (content[x][y] != 0) {
					out.add(new Move(x, y, Direction.Sud));
					out.add(new Move(x, y, Direction.Nord));
					out.add(new Move(x, y, Direction.Est));
					out.add(new Move(x, y, Direction.Ouest));
				}
			}
		}
		return out;
	}

	@Override
	public State copy() {
		State out = new State();
		out.sx = sx;
		out.sy = sy;
		out.endX = endX;
		out.endY = endY;
		out.content = new int[sx][sy];
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				out.content[x][y] = content[x][y];
			}
		}
		return out;
	}

	@Override
	public void print() {
		for (int y = 0; y < sy; y++) {
			for (int x = 0; x < sx; x++) {
				if (content[x][y] == 0) {
					System.out.print('.');
				} else if (content[x][y] == 2) {
					System.out.print('T');
				} else if (content[x][y] == 1) {
					System.out.print('X');
				}
			}
			System.out.println();
		}
		System.out.println("--");
	}

	@Override
	public boolean apply(Move m) {
		int c = content[m.from.x][m.from.y];
		// Clearing the start cell first lets the loop's first check pass; if the next cell is
		// already blocked, the piece is written back where it began and the move returns false.
		content[m.from.x][m.from.y] = 0;

		int x = m.from.x, y = m.from.y;

		// slide until blocked; leaving the board means the piece falls off
		while (in_board(x, y)) {
			if (content[x][y] != 0) {
				content[x - m.d.dx][y - m.d.dy] = c;
				return false;
			}
			x += m.d.dx;
			y += m.d.dy;
		}

		// Reached only when the piece slid off the board, where it is dropped; the result is true
		// only if that piece was a 2.
		return c == 2;
	}

	private boolean in_board(int x, int y) {
		return x >= 0 && y >= 0 && x < sx && y < sy;
	}

	@Override
	public boolean ended() {
		return content[endX][endY] == 2;
	}

}
