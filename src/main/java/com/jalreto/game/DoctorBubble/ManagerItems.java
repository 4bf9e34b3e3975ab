package com.jalreto.game.DoctorBubble;

import java.util.ArrayList;

public class ManagerItems {
	public static final int COLOR_COUNT = 10;
	public static final int BONUS_COUNT = 6;

	public static ArrayList<ClassMicrobe> microbes;

	public static void init() {
		microbes = new ArrayList<ClassMicrobe>();
		microbes.add(new ClassMicrobe(0, R.string.microbe_0_name, R.string.microbe_0_alias, R.string.microbe_0_description, new int[] {73,74,75,76},77,73));
		microbes.add(new ClassMicrobe(1, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {78,79,80,81},82,78));
		microbes.add(new ClassMicrobe(2, R.string.microbe_2_name, R.string.microbe_2_alias, R.string.microbe_2_description, new int[] {83,84,85,86},87,83));
		microbes.add(new ClassMicrobe(3, R.string.microbe_3_name, R.string.microbe_3_alias, R.string.microbe_3_description, new int[] {88,89,90,91},92,88));
		microbes.add(new ClassMicrobe(4, R.string.microbe_4_name, R.string.microbe_4_alias, R.string.microbe_4_description, new int[] {93,94,95,96},97,93));
		microbes.add(new ClassMicrobe(5, R.string.microbe_5_name, R.string.microbe_5_alias, R.string.microbe_5_description, new int[] {98,99,100,101},102,98));
		microbes.add(new ClassMicrobe(6, R.string.microbe_6_name, R.string.microbe_6_alias, R.string.microbe_6_description, new int[] {103,104,105,106},107,103));
		microbes.add(new ClassMicrobe(7, R.string.microbe_7_name, R.string.microbe_7_alias, R.string.microbe_7_description, new int[] {108,109,110,111},112,108));
		microbes.add(new ClassMicrobe(8, R.string.microbe_8_name, R.string.microbe_8_alias, R.string.microbe_8_description, new int[] {113,114,115,116},117,113));
		microbes.add(new ClassMicrobe(9, R.string.microbe_9_name, R.string.microbe_9_alias, R.string.microbe_9_description, new int[] {118,119,120,121},122,118));
		microbes.add(new ClassMicrobe(10, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {66,66,66},66,66));
		microbes.add(new ClassMicrobe(11, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {67,67,67},67,67));
		microbes.add(new ClassMicrobe(12, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {68,68,68},68,68));
		microbes.add(new ClassMicrobe(13, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {69,69,69},69,69));
		microbes.add(new ClassMicrobe(14, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {70,70,70},70,70));
		microbes.add(new ClassMicrobe(15, R.string.microbe_1_name, R.string.microbe_1_alias, R.string.microbe_1_description, new int[] {71,71,71},72,72));
	}

	public static int[] getAnims(int id) {
		return microbes.get(id).anims;
	}

	public static ClassMicrobe getMicrobe (int id){
		return id < microbes.size() ? microbes.get(id) : microbes.get(microbes.size() - 1);
	}
}
