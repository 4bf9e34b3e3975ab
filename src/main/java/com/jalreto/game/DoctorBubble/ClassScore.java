/*
 * Serializable record keeping only the highest score given to addScore, starting from 0.
 */
package com.jalreto.game.DoctorBubble;

import java.io.Serializable;

public class ClassScore implements Serializable {
	private static final long serialVersionUID = 0x1L;

	private int score1 = 0;

	public void addScore(int _score) {
		if (_score > score1)
			score1 = _score;

	}

	public int getScore1() {
		return score1;
	}
}
