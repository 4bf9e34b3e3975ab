/*
 * Keeps a seven-by-six connect-four board indexed column + row * 7, with row 0 at the bottom, plus
 * incremental data for a minimax search. simulation drops a piece and updates run lengths in
 * alignes, the running score and the canTerm flags; cancel undoes the top piece of a column.
 * cancel calls must therefore undo simulation calls in reverse order. fill lists and orders the
 * playable columns, and eval weighs score against canTerm threats.
 */
package com.jalreto.game.gamelib.gamestates.p4;

import com.jalreto.game.gamelib.TwoTeamsE;
import com.jalreto.game.gamelib.common.ArrayUtils;
import com.jalreto.game.gamelib.ia.CoupContainer;
import com.jalreto.game.gamelib.ia.MiniMaxAble;
import com.jalreto.game.gamelib.position.Board;
import com.jalreto.game.gamelib.position.Case;
import com.jalreto.game.gamelib.position.Direction;

import java.util.Comparator;
import java.util.Random;

public class P4Board extends Board<Infos> implements
		MiniMaxAble<com.jalreto.game.gamelib.gamestates.p4.Coup> {

	public int[] height;
	public int free;
	/**
	 * Bitboards shared by every instance, one bit per cell index; saveState fills them and
	 * restoreState replays them.
	 */
	public static long white = 0, black = 0;

	public TwoTeamsE winner;
	int score; // positive favours the player, negative the ia
	TwoTeamsE ia, player;

	public static int score_coef = 10;
	public static int alignes_coef = 10;

	public P4Board(TwoTeamsE _ia) {
		super();
		ia = _ia;
		player = _ia.other();
		Coup.init();
		height = new int[7];
		for (int i = 0; i < 42; i++) {
			cases[i].content = new Infos(cases[i]);
		}
		free = 42;
		score = 0;
	}

	public void reset() {
		white = 0;
		black = 0;
	}

	public void saveState() {
		white = 0;
		black = 0;
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 6; j++) {
				int index = i + j * 7;
				long bit = 1L << (index);
				if (TwoTeamsE.White.equals(cases[index].content.t)) {
					white |= bit;
				}
				if (TwoTeamsE.Black.equals(cases[index].content.t)) {
					black |= bit;
				}
			}
		}
	}

	public void restoreState() {
		System.out.println("white=" + white);
		System.out.println("black=" + black);
		for (int i = 0; i < 7; i++) {
			System.out.println("i=" + i);
			System.out.println(debug());
			for (int j = 0; j < 6; j++) {
				System.out.println("j=" + j);
				int index = i + j * 7;
				long bit = 1L << (index);

				// Replays column by column from the bottom row, stacking onto the current heights,
				// so pieces land on their saved rows only when the board starts empty.
				if ((white & bit) != 0) {
					play(i, TwoTeamsE.White);
				}
				if ((black & bit) != 0) {
					play(i, TwoTeamsE.Black);
				}
			}
		}
		System.out.println(debug());
	}

	@Override
	public void init(CoupContainer<Coup> c) {
		c.array = new Coup[7];
	}

	/**
	 * Counts consecutive cells of color starting at c and stepping along d; it gives 0 when c is
	 * off the board or holds another color.
	 */
	private int follow(Case<Infos> c, int d, TwoTeamsE color) {
		int sum = 0;
		while (c != null && c.content != null && color.equals(c.content.t)) {
			sum++;
			c = c.links[d];
		}
		return sum;
	}

	private void set(Case<Infos> c, int d, int dOpp, int len, int sum) {
		for (int i = 0; i < len; i++) {
			c.content.alignes[d] = sum;
			c.content.alignes[dOpp] = sum;
			c = c.links[d];
		}
	}

	public void simulation(Coup c, TwoTeamsE t) {
		int index = c.colone + height[c.colone] * 7;
		// A full column has height 6, which puts the index at 42 or more.
		if (index >= cases.length) {
			throw new RuntimeException("Erreur : index " + index + " colone = "
					+ c.colone + " height = " + height[c.colone]);
		}
		Case<Infos> case_ = cases[index];
		case_.content.t = t;
		free--;
		int len = case_.links.length / 2;
		int coef = (t.equals(ia)) ? -1 : 1;
		for (int i = 0; i < len; i++) {
			int reverse = Direction.values_[i].reverse().ordinal();
			Case<Infos> case_near = case_.links[i];
			Case<Infos> case_opposite = case_.links_opposite[i];
			int near = follow(case_near, i, t);
			int opposite = follow(case_opposite, reverse, t);
			int sum = near + opposite + 1;
			if (sum >= 4) {
				winner = t;
			}
			// Keeps score equal to the sum of squared run lengths per axis, added for player runs
			// and subtracted for ia runs: joining runs of 1 and 2 into one of 4 adds 16 - 1 - 4 =
			// 11.
			score += coef * (sum * sum - near * near - opposite * opposite);
			// Every cell of the merged run records the new length in both directions of this axis.
			case_.content.alignes[i] = sum;
			case_.content.alignes[reverse] = sum;
			set(case_near, i, reverse, near, sum);
			set(case_opposite, reverse, i, opposite, sum);
		}
		recalc(case_, t);
		height[c.colone]++;
	}

	private void reset(Case<Infos> c) {
		c.content.canTerm[0] = false;
		c.content.canTerm[1] = false;
		// An empty cell is flagged for a team when a neighbour of that team lies on a run of three
		// or more along that direction, so a piece there would make at least four.
		if (c.content.t == null) {
			for (int d = 0; d < Direction.count; d++) {
				Case<Infos> neighbour = c.links[d];
				if (neighbour != null && neighbour.content.t != null
						&& neighbour.content.alignes[d] >= 3) {
					c.content.canTerm[neighbour.content.t.ordinal()] = true;
				}
			}
		}
	}

	public void recalc(Case<Infos> c, TwoTeamsE t) {
		for (int d = 0; d < Direction.count; d++) {
			// The empty cell just past the run in each direction is the one whose neighbouring run
			// lengths changed, so only those ends and c itself are reset.
			Case<Infos> end = c.links[d];
			while (end != null && t.equals(end.content.t)) {
				end = end.links[d];
			}
			if (end != null)
				reset(end);
		}
		reset(c);
	}

	@Override
	public void cancel(Coup c) {
		height[c.colone]--;
		free++;
		Case<Infos> case_ = cases[c.colone + height[c.colone] * 7];
		TwoTeamsE color = case_.content.t;
		int coef = (color.equals(ia)) ? 1 : -1;
		int len = case_.links.length / 2;
		winner = null;
		for (int i = 0; i < len; i++) {
			int reverse = Direction.values_[i].reverse().ordinal();
			Case<Infos> case_near = case_.links[i];
			Case<Infos> case_opposite = case_.links_opposite[i];
			int near = follow(case_near, i, color);
			int opposite = follow(case_opposite, reverse, color);
			int oldsum = case_.content.alignes[i];
			// With coef's sign flipped, this removes what simulation added, using the stored
			// length; the two split runs then get back their own lengths near and opposite.
			score += coef * (oldsum * oldsum - opposite * opposite - near
					* near);
			set(case_near, i, reverse, near, near);
			set(case_opposite, reverse, i, opposite, opposite);
			case_.content.alignes[i] = 0;
			case_.content.alignes[reverse] = 0;
		}
		case_.content.t = null;
		recalc(case_, color);
	}

	@Override
	public void simulation(Coup c, boolean ia) {
		simulation(c, (ia) ? this.ia : player);
	}

	public void fill0(CoupContainer<Coup> c, boolean ia) {
		int index = 0;
		for (int i = 0; i < 7; i++) {
			// A column holding six pieces is full; the seven slots from init fit every column.
			if (height[i] != 6) {
				c.array[index++] = Coup.get(i);
			}
		}
		c.n = index;
	}

	@Override
	public void fill(CoupContainer<com.jalreto.game.gamelib.gamestates.p4.Coup> c, boolean ia) {
		fill0(c, ia);
		// An anonymous class cannot take constructor arguments, so board and side arrive through
		// set, which returns the comparator; moves end up ascending by Coup.score.
		Comparator<Coup> cmp = new Comparator<Coup>() {
			TwoTeamsE color;
			P4Board board;

			public Comparator<Coup> set(P4Board _board, TwoTeamsE _color) {
				board = _board;
				color = _color;
				return this;
			}

			@Override
			public int compare(Coup o1, Coup o2) {
				return o1.score(board, color) - o2.score(board, color);
			}
		}.set(this, (ia) ? this.ia : player);
		ArrayUtils.shuffle(c.array, 0, c.n);
		ArrayUtils.sort(c.array, cmp, 0, c.n);
	}

	public static void randomize() {
		Random r = new Random();
		score_coef = r.nextInt(100) + 1;
		alignes_coef = r.nextInt(100) + 1;
	}

	@Override
	public long eval(TwoTeamsE color, int p, int maxp) {
		if (winner == null) {
			int alignes = 0;
			for (int i = 0; i < 7; i++) {
				boolean found = false;
				// Scans each column upward from its lowest empty cell and stops at the first
				// flagged one. Lower threats weigh more, e.g. row 0 counts 7 and row 5 counts 2,
				// added for canTerm[0] and subtracted for canTerm[1].
				for (int j = height[i]; j < 6; j++) {
					if (cases[j * 7 + i].content.canTerm[0]) {
						alignes += 7 - j;
						found = true;
					}
					if (cases[j * 7 + i].content.canTerm[1]) {
						alignes -= 7 - j;
						found = true;
					}
					if (found)
						break;
				}
			}
			if (color.equals(TwoTeamsE.Black)) {
				alignes *= -1;
			}
			return alignes_coef * alignes + score * score_coef;
		} else {
			// p and maxp shift the result with depth; with maxp 6 and p 2, a win for color gives
			// Integer.MIN_VALUE + 4.
			return winner.equals(color) ? (long) (Integer.MIN_VALUE + maxp - p)
					: Integer.MAX_VALUE - maxp + p;
		}
	}

	public boolean canplay(int colone) {
		if (colone < 0 || colone >= 7)
			return false;
		return height[colone] < 6 && winner == null;
	}

	public void play(int colone, TwoTeamsE team) {
		Coup c = Coup.get(colone);
		simulation(c, team);
		assertion();
	}

	public void assertion() {
		int _score = 0;
		for (int i = 0; i < 42; i++) {
			TwoTeamsE color = cases[i].content.t;
			if (color != null) {
				if (color.equals(ia)) {
					for (int j : cases[i].content.alignes)
						_score -= j;
				} else {
					for (int j : cases[i].content.alignes)
						_score += j;
				}
			}
		}
		// Each run cell stores its length in both directions of its axis, so the total counts
		// every axis twice; halving it gives the squared-length sum that score must equal.
		_score /= 2;
		if (_score != score) {
			throw new RuntimeException(debug() + " score : " + _score
					+ " this.score : " + score);
		}
	}
	
	@Override
	public boolean ended() {
		return winner != null || free == 0;
	}

	@Override
	public String debug() {
		StringBuffer sb = new StringBuffer();
		// Row 0, the bottom row, is printed first.
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 7; j++) {
				sb.append(cases[i * 7 + j].content.toString());
			}
			sb.append("\n");
		}
		sb.append("\n-- score = " + eval(TwoTeamsE.White, 0, 0) + "\n");
		return sb.toString();
	}

}
