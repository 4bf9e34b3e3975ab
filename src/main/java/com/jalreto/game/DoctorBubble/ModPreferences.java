/*
 * Holds the app's settings in static fields. LoadPreferences fills them from the default shared
 * preferences, and savePreferences writes them back. Callers load with a Context, change the
 * fields, then save.
 */
package com.jalreto.game.DoctorBubble;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ModPreferences {
	public static String prefLastVersion = "";
	public static boolean prefAboutAtStart = false;
	public static int prefStartCount = 0;
  public static int prefGameCount = 0;
  public static int prefAskedMarketCount = 0;
  public static boolean prefAsk4RateNeverAskAgain = false;
  public static String prefL = "";

	public static void LoadPreferences(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefLastVersion = settings.getString("LastVersion", "0");
		// A missing AboutAtStart key yields true, unlike the field's false initial value, so a
		// first load with no stored settings turns this flag on.
		prefAboutAtStart = settings.getBoolean("AboutAtStart", true);
		prefStartCount = settings.getInt("prefStartCount", 0);
    prefGameCount = settings.getInt("prefGameCount", 0);
    prefAskedMarketCount = settings.getInt("prefAskedMarketCount", 0);
    prefAsk4RateNeverAskAgain = settings.getBoolean("prefAsk4RateNeverAskAgain", false);
    prefL = settings.getString("L", "");
	}

	/**
	 * Set while a save runs. A save call that finds it set returns at once without writing
	 * anything.
	 */
	private static boolean savingPrefs = false;

	public static void savePreferences(Context context) {
		if (!savingPrefs) {
			savingPrefs = true;
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("AboutAtStart", prefAboutAtStart);
			editor.putInt("prefStartCount", prefStartCount);
      editor.putInt("prefGameCount", prefGameCount);
      editor.putInt("prefAskedMarketCount", prefAskedMarketCount);
      editor.putBoolean("prefAsk4RateNeverAskAgain", prefAsk4RateNeverAskAgain);
      editor.putString("L", prefL);
			// commit writes synchronously and its success result is ignored, so the flag is
			// cleared even if the write fails.
			editor.commit();
			savingPrefs = false;			
		}
	}

}
