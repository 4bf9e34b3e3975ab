/*
 * Connect-four variant that plays until all 42 cells are filled, then awards the win by alignment
 * score. A run of four or more counts its length for each of its cells on that axis, so a run of
 * five is worth 25 and a run of three nothing.
 */
package com.jalreto.game.gamelib.gamestates.p4;

import com.jalreto.game.gamelib.TwoTeamsE;
import com.jalreto.game.gamelib.position.Case;

public class CounterP4Board extends P4Board {

	public int scoreW, scoreB;

	public CounterP4Board(TwoTeamsE ia) {
		super(ia);
	}

	private void calcScores() {
		scoreW = 0;
		scoreB = 0;
		for (int index = 0; index < 42; index++) {
			Case<Infos> case_ = cases[index];
			int len = case_.links.length / 2;
			for (int i = 0; i < len; i++) {
				int add = case_.content.alignes[i];
				if (add < 4)
					add = 0;
				if (TwoTeamsE.White.equals(case_.content.t)) {
					scoreW += add;
				} else {
					scoreB += add;
				}
			}
		}
	}

	@Override
	public void simulation(Coup c, TwoTeamsE t) {
		super.simulation(c, t);
		// Clears any winner the base class set for a four-in-a-row so play goes on; a tie on a
		// full board leaves winner null.
		winner = null;
		if (ended()) {
			calcScores();
			System.out.println("scores : " + scoreW + "/" + scoreB);
			winner = (scoreB > scoreW) ? TwoTeamsE.Black : (scoreW == scoreB) ? null
					: TwoTeamsE.White;
		}
	}

	@Override
	public long eval(TwoTeamsE color, int p, int maxp) {
		calcScores();
		int coef = 1000;
		long out = score;
		if (TwoTeamsE.White.equals(color)) {
			out += ((scoreW - scoreB) * coef);
		} else {
			out += ((scoreB - scoreW) * coef);
		}
		return out;
	}

	@Override
	public boolean ended() {
		return free == 0;
	}

}
