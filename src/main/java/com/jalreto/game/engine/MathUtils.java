package com.jalreto.game.engine;

public final class MathUtils {

	/**
	 * From from to to as t goes from 0 to 1, passing to a little before coming back on it
	 */
	public static float lerpOvershoot(float from, float to, float t) {
		final float s = 1.70158f;
		float u = t - 1;
		return from + (to - from) * (u * u * ((s + 1) * u + s) + 1);
	}

	public static boolean PtInRect(int left, int top, int right, int bottom, int x, int y) {
		return x >= left && x <= right && y >= top && y <= bottom;
	}
}
