package com.jalreto.game.engine.thirdparty;

/**
 * Stand-in for the analytics service: keeps nothing and sends nothing.
 */
public final class GoogleAnalytics {
	public static void track(String page) {
	}

	public static void trackAndDispatch(String page) {
		track(page);
	}
}
