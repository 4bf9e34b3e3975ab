package com.jalreto.mmusia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

/**
 * Stand-in for the publisher's "more games" ad service: shows its (empty) list, then the game exits.
 */
public final class MMUSIA {

	public static void launchBeforeExit(Context context, int requestCode) {
		Activity activity = (Activity) context;
		activity.startActivityForResult(new Intent(context, MMUSIAMoreGamesActivity.class), requestCode);
		activity.finish();
	}
}
