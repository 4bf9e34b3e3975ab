/*
 * Holds a static list of help entries, each pairing a description string, a title string and a
 * graphic id. init must run before items is read, because the list is null until then.
 */
package com.jalreto.game.DoctorBubble;

import java.util.ArrayList;

public class ManagerHelp
{
	public static final int TIPS = 5;
	
	public static ArrayList<ClassHelp> items;
	
	public static void init()
	{
		// Creates a new list on each call, so calling init again replaces the entries instead of
		// adding to them; the entries are indexed 0 to 10 in the order added.
		items = new ArrayList<ClassHelp>();
		items.add(new ClassHelp(R.string.help_00_description, R.string.help_00_title, K.GFX_HELP_00));
		items.add(new ClassHelp(R.string.help_01_description, R.string.help_01_title, K.GFX_HELP_01));
		items.add(new ClassHelp(R.string.help_02_description, R.string.help_02_title, K.GFX_HELP_02));
		items.add(new ClassHelp(R.string.help_03_description_replacement, R.string.help_03_title, K.GFX_HELP_03));
		items.add(new ClassHelp(R.string.help_04_description, R.string.help_04_title, K.GFX_HELP_04));
		items.add(new ClassHelp(R.string.help_05_description, R.string.help_05_title, K.GFX_HELP_05));
		items.add(new ClassHelp(R.string.help_06_description, R.string.help_06_title, K.GFX_HELP_06));
		items.add(new ClassHelp(R.string.help_07_description, R.string.help_07_title, K.GFX_HELP_07));
		items.add(new ClassHelp(R.string.help_08_description, R.string.help_08_title, K.GFX_HELP_08));
		items.add(new ClassHelp(R.string.help_09_description, R.string.help_09_title, K.GFX_HELP_09));
		items.add(new ClassHelp(R.string.help_10_description, R.string.help_10_title, K.GFX_HELP_10));
	}
}
