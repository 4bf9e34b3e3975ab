package com.jalreto.mmusia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Stand-in for the publisher's "more games" screen: a plain activity whose list is empty.
 */
public class MMUSIAMoreGamesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ListView(this));
	}
}
