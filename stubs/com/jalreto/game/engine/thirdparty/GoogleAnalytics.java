package com.jalreto.game.engine.thirdparty;

import java.util.ArrayList;

/**
 * Stand-in for the analytics service: keeps the pages it is given and sends nothing.
 */
public final class GoogleAnalytics {
	public static final ArrayList<String> pages = new ArrayList<String>();

	public static void track(String page) {
		pages.add(page);
	}

	public static void trackAndDispatch(String page) {
		track(page);
	}
}
