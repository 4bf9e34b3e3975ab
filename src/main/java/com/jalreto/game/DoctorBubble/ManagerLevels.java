/*
 * Reads level layouts from JSON pack resources listed in packs and answers unlock questions.
 * getLevel parses the whole pack on every call and returns one level as a grid. getPackSize parses
 * a pack once and caches its level count in packSizes. isUnlocked compares against the progress
 * held in App.maxPack and App.maxLevel.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.GamePak;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerLevels {
	public static final int PACKS = 36;
	public static final int previousMAX = 34;
	private static int[] packs = {
		K.JSON_PACK0001, K.JSON_PACK0002, K.JSON_PACK0003, K.JSON_PACK0004, K.JSON_PACK0005, K.JSON_PACK0006,
		K.JSON_PACK0007, K.JSON_PACK0008, K.JSON_PACK0009, K.JSON_PACK0010, K.JSON_PACK0011, K.JSON_PACK0012,
		K.JSON_PACK0013, K.JSON_PACK0014, K.JSON_PACK0015, K.JSON_PACK0016, K.JSON_PACK0017, K.JSON_PACK0018,
		K.JSON_PACK0019, K.JSON_PACK0020, K.JSON_PACK0021, K.JSON_PACK0022, K.JSON_PACK0023, K.JSON_PACK0024,
		K.JSON_PACK0025, K.JSON_PACK0026, K.JSON_PACK0027, K.JSON_PACK0028, K.JSON_PACK0029, K.JSON_PACK0030,
		K.JSON_PACK0031, K.JSON_PACK0032, K.JSON_PACK0033, K.JSON_PACK0034, K.JSON_PACK0035, K.JSON_PACK0036};
	public static int[] packSizes;

	/**
	 * Any failure (missing resource, bad JSON, too few items) is printed and swallowed. If it
	 * happens before the grid is allocated, null is returned. Otherwise the grid comes back with
	 * unfilled cells left at 0.
	 */
	public static int[][] getLevel(int pack, int level) {
		int[][] mat = null;
		try {
			InputStream is = GamePak.getStream(packs[pack]);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader buf = new BufferedReader(isr);
			StringBuilder sb = new StringBuilder();
			String str;
			while ((str = buf.readLine()) != null) {
				sb.append(str);
			}
			JSONObject jObject = new JSONObject(sb.toString());
			JSONArray jArray = jObject.getJSONArray("levels");
			JSONObject jLevel = jArray.getJSONObject(level);
			int maxx = jLevel.getInt("maxx");
			int maxy = jLevel.getInt("maxy");
			mat = new int[maxx][maxy];
			JSONArray nativeItems = jLevel.getJSONArray("items");
			int color, bonus;
			int[] tab = new int[maxx * maxy];
			// Each item packs a colour in its low 16 bits and a bonus code in its high 16 bits.
			// The signed shift keeps the sign. So 0x00020003 gives colour 3 and bonus 2, which
			// becomes cell 12 in extreme mode and 3 otherwise. 0xFFFF0000 gives bonus -1 and an
			// empty cell of -1.
			for (int i=0;i<maxx*maxy;i++){
				int puid = nativeItems.getInt(i);
				color = puid & 0x0000FFFF;
				bonus = (puid & 0xFFFF0000) >> 16;
                if (bonus > 0){
                	if (StagePlay.isExtreme) {
                		tab[i] = bonus + ManagerItems.COLOR_COUNT;
                	} else {
                		tab[i] = color;
                	}
                } else if (bonus == 0) {
                	tab[i] = color;
                } else {
                	tab[i] = -1;
                }
			}
			// Items are stored row by row, but the grid is indexed [x][y]. With maxx 8, item 10
			// lands in mat[2][1].
			for (int y=0;y<maxy;y++){
				for (int x=0;x<maxx;x++){
					mat[x][y] = tab[y * maxx + x];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mat;
	}
	
	public static int getPackCount(){
		return packs.length;
	}
	
	/**
	 * A cached size of 0 means unknown, so a pack with no levels is read again on every call. 0 is
	 * also returned when reading fails.
	 */
	public static int getPackSize(int pack) {
		if (packSizes == null) {
			packSizes = new int[getPackCount()];
		}
		try {
			if (packSizes[pack] == 0) {
				InputStream is = GamePak.getStream(packs[pack]);
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader buf = new BufferedReader(isr);
				StringBuilder sb = new StringBuilder();
				String str;
				while ((str = buf.readLine()) != null) {
					sb.append(str);
				}
				JSONObject jObject = new JSONObject(sb.toString());
				JSONArray jArray = jObject.getJSONArray("levels");
				packSizes[pack] = jArray.length();
			}
			return packSizes[pack];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Every pack before the reached one is fully open, but in the reached pack only levels up to
	 * App.maxLevel are. With maxPack 2 and maxLevel 5, pack 2 level 5 is open and level 6 is not.
	 */
	public static boolean isUnlocked(int pack, int level){
		if ((pack < App.maxPack) || ((pack == App.maxPack) && (App.maxLevel >= level))) return true;
		return false;
	}

	public static boolean isUnlocked(int pack){
		if (pack <= App.maxPack) return true;
		return false;
	}

}
