/*
 * Latches the back key for the game loop. onKey records a press or release as it arrives, and
 * update, called once at the start of each frame, moves it into isDown and isUp for that frame
 * only and clears the latch. A press and release within one frame are both seen.
 */
package com.jalreto.game.engine;

/**
 * Keys of the device (0: back); isDown and isUp last one frame
 */
public final class Keyboard {
	private static final int KEYS = 1;
	private static final boolean[] down = new boolean[KEYS], up = new boolean[KEYS];
	private static final boolean[] isDown = new boolean[KEYS], isUp = new boolean[KEYS];

	public static boolean isDown(int key) {
		return isDown[key];
	}

	public static boolean isUp(int key) {
		return isUp[key];
	}

	static void onKey(int key, boolean pressed) {
		if (pressed) {
			down[key] = true;
		} else {
			up[key] = true;
		}
	}

	static void update() {
		for (int i = 0; i < KEYS; i++) {
			isDown[i] = down[i];
			isUp[i] = up[i];
			down[i] = false;
			up[i] = false;
		}
	}
}
