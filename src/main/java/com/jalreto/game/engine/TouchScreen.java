package com.jalreto.game.engine;

import android.view.MotionEvent;

/**
 * The finger on the screen, in buffer coordinates; eventDown and eventUp last one frame
 */
public final class TouchScreen {
	public static int x, y;
	public static boolean pressed, eventDown, eventUp;
	private static boolean down, up;

	static void onTouch(int action, int tx, int ty) {
		x = tx;
		y = ty;
		if (action == MotionEvent.ACTION_DOWN) {
			pressed = true;
			down = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			pressed = false;
			up = true;
		}
	}

	static void update() {
		eventDown = down;
		eventUp = up;
		down = false;
		up = false;
	}
}
