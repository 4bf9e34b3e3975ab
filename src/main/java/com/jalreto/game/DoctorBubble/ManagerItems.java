/*
 * Builds the fixed table of microbe kinds that the rest of the game looks up by number. init fills
 * a static list where each entry's position equals its first constructor argument, and getAnims
 * and getMicrobe read from that list. Entries 0 to 9 are the plain colours, each with a four-frame
 * animation. Entries 10 to 15 are the special kinds, whose animation arrays repeat a single
 * graphic. init has to run before either lookup, because the list is null until then.
 */
package com.jalreto.game.DoctorBubble;

import java.util.ArrayList;

public class ManagerItems {
	/**
	 * Number of plain colours, so ids below this value are ordinary coloured microbes.
	 * ManagerLevels adds it to a level's bonus code, so bonus 2 becomes id 12.
	 */
	public static final int COLOR_COUNT = 10;
	/**
	 * Count of the entries that follow the colours, ids 10 through 15.
	 */
	public static final int BONUS_COUNT = 6;

	/**
	 * Shared list indexed by id. Lookups rely on entries being added in id order with no gaps.
	 */
	public static ArrayList<ClassMicrobe> microbes;

	/**
	 * Each call builds a new list and replaces any earlier one.
	 */
	public static void init() {
		microbes = new ArrayList<ClassMicrobe>();
		microbes.add(new ClassMicrobe(0, R.string.microbe_0_name, R.string.microbe_0_alias, R.string.microbe_0_description, new int[] {K.GFX_ITEMS_00_00001, K.GFX_ITEMS_00_00002, K.GFX_ITEMS_00_00003, K.GFX_ITEMS_00_00004}, K.GFX_ITEMS_00_00006, K.GFX_ITEMS_00_00001));
		microbes.add(new ClassMicrobe(1, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {K.GFX_ITEMS_01_00001, K.GFX_ITEMS_01_00002, K.GFX_ITEMS_01_00003, K.GFX_ITEMS_01_00004}, K.GFX_ITEMS_01_00006, K.GFX_ITEMS_01_00001));
		microbes.add(new ClassMicrobe(2, R.string.microbe_2_name, R.string.microbe_2_alias, R.string.microbe_2_description, new int[] {K.GFX_ITEMS_02_00001, K.GFX_ITEMS_02_00002, K.GFX_ITEMS_02_00003, K.GFX_ITEMS_02_00004}, K.GFX_ITEMS_02_00006, K.GFX_ITEMS_02_00001));
		microbes.add(new ClassMicrobe(3, R.string.microbe_3_name, R.string.microbe_3_alias, R.string.microbe_3_description, new int[] {K.GFX_ITEMS_03_00001, K.GFX_ITEMS_03_00002, K.GFX_ITEMS_03_00003, K.GFX_ITEMS_03_00004}, K.GFX_ITEMS_03_00006, K.GFX_ITEMS_03_00001));
		microbes.add(new ClassMicrobe(4, R.string.microbe_4_name, R.string.microbe_4_alias, R.string.microbe_4_description, new int[] {K.GFX_ITEMS_04_00001, K.GFX_ITEMS_04_00002, K.GFX_ITEMS_04_00003, K.GFX_ITEMS_04_00004}, K.GFX_ITEMS_04_00006, K.GFX_ITEMS_04_00001));
		microbes.add(new ClassMicrobe(5, R.string.microbe_5_name, R.string.microbe_5_alias, R.string.microbe_5_description, new int[] {K.GFX_ITEMS_05_00001, K.GFX_ITEMS_05_00002, K.GFX_ITEMS_05_00003, K.GFX_ITEMS_05_00004}, K.GFX_ITEMS_05_00006, K.GFX_ITEMS_05_00001));
		microbes.add(new ClassMicrobe(6, R.string.microbe_6_name, R.string.microbe_6_alias, R.string.microbe_6_description, new int[] {K.GFX_ITEMS_06_00001, K.GFX_ITEMS_06_00002, K.GFX_ITEMS_06_00003, K.GFX_ITEMS_06_00004}, K.GFX_ITEMS_06_00006, K.GFX_ITEMS_06_00001));
		microbes.add(new ClassMicrobe(7, R.string.microbe_7_name, R.string.microbe_7_alias, R.string.microbe_7_description, new int[] {K.GFX_ITEMS_07_00001, K.GFX_ITEMS_07_00002, K.GFX_ITEMS_07_00003, K.GFX_ITEMS_07_00004}, K.GFX_ITEMS_07_00006, K.GFX_ITEMS_07_00001));
		microbes.add(new ClassMicrobe(8, R.string.microbe_8_name, R.string.microbe_8_alias, R.string.microbe_8_description, new int[] {K.GFX_ITEMS_08_00001, K.GFX_ITEMS_08_00002, K.GFX_ITEMS_08_00003, K.GFX_ITEMS_08_00004}, K.GFX_ITEMS_08_00006, K.GFX_ITEMS_08_00001));
		microbes.add(new ClassMicrobe(9, R.string.microbe_9_name, R.string.microbe_9_alias, R.string.microbe_9_description, new int[] {K.GFX_ITEMS_09_00001, K.GFX_ITEMS_09_00002, K.GFX_ITEMS_09_00003, K.GFX_ITEMS_09_00004}, K.GFX_ITEMS_09_00006, K.GFX_ITEMS_09_00001));
		// The special kinds reuse microbe 1's strings and hold three-frame arrays. ObjectBubble
		// reads anims only for ids below COLOR_COUNT, so these arrays are never animated there.
		microbes.add(new ClassMicrobe(10, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {K.GFX_ITEMS_BONUS_0, K.GFX_ITEMS_BONUS_0, K.GFX_ITEMS_BONUS_0}, K.GFX_ITEMS_BONUS_0, K.GFX_ITEMS_BONUS_0));
		microbes.add(new ClassMicrobe(11, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {K.GFX_ITEMS_BONUS_1, K.GFX_ITEMS_BONUS_1, K.GFX_ITEMS_BONUS_1}, K.GFX_ITEMS_BONUS_1, K.GFX_ITEMS_BONUS_1));
		microbes.add(new ClassMicrobe(12, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {K.GFX_ITEMS_BONUS_2, K.GFX_ITEMS_BONUS_2, K.GFX_ITEMS_BONUS_2}, K.GFX_ITEMS_BONUS_2, K.GFX_ITEMS_BONUS_2));
		microbes.add(new ClassMicrobe(13, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {K.GFX_ITEMS_BONUS_3, K.GFX_ITEMS_BONUS_3, K.GFX_ITEMS_BONUS_3}, K.GFX_ITEMS_BONUS_3, K.GFX_ITEMS_BONUS_3));
		microbes.add(new ClassMicrobe(14, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {K.GFX_ITEMS_MALUS_0, K.GFX_ITEMS_MALUS_0, K.GFX_ITEMS_MALUS_0}, K.GFX_ITEMS_MALUS_0, K.GFX_ITEMS_MALUS_0));
		// Id 15 is also what ObjectBubble draws for an infected bubble.
		microbes.add(new ClassMicrobe(15, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {K.GFX_ITEMS_MALUS_1, K.GFX_ITEMS_MALUS_1, K.GFX_ITEMS_MALUS_1}, K.GFX_ITEMS_SHADOW, K.GFX_ITEMS_SHADOW));
	}

	/**
	 * There is no range check here, so an id past the end makes the list throw
	 * IndexOutOfBoundsException.
	 */
	public static int[] getAnims(int id) {
		return microbes.get(id).anims;
	}

	/**
	 * Ids at or beyond the list size fall back to the last entry: with 16 entries, id 20 returns
	 * entry 15. A negative id still reaches microbes.get and throws.
	 */
	public static ClassMicrobe getMicrobe (int id){
		return id < microbes.size() ? microbes.get(id) : microbes.get(microbes.size() - 1);
	}
}
