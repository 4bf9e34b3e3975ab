package com.jalreto.game.engine;

/**
 * Frame period of the game loop
 */
public enum GameRate {
	normal(40),
	fast(25);

	final int period;

	GameRate(int period) {
		this.period = period;
	}
}
