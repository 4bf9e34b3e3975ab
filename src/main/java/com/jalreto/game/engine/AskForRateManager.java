package com.jalreto.game.engine;

import com.jalreto.game.DoctorBubble.ModCommon;
import com.jalreto.game.DoctorBubble.ModPreferences;

/**
 * Asks the player to rate the game, until the player said never again
 */
public final class AskForRateManager {

	public static void show() {
		if (!ModPreferences.prefAsk4RateNeverAskAgain) {
			Game.getContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ModCommon.showAsk4Rate(Game.getContext());
				}
			});
		}
	}
}
