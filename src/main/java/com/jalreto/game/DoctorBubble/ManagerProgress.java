/*
 * Keeps the player's progress in App fields and stores it in a serialized file under the app's
 * files directory. The progress is the reached pack and level, score records for classic and
 * extreme modes, and unlocked help ids. init resets the fields, then loads the file if it exists.
 * Writing is deferred: save and the addScore methods only set saveFlag, and nothing reaches disk
 * until flushSave runs while the flag is set.
 */
package com.jalreto.game.DoctorBubble;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ManagerProgress {
	private static File dataDir;
	private static File dataFile;
	/**
	 * Lock object shared by loading and flushing, so the file is not read and written at the same
	 * time.
	 */
	public static final Object[] sDataLock = new Object[0];
	private static boolean saveFlag;

	public static void init(Context ctx) {
		App.maxPack = 0;
		App.maxLevel = 0;
		App.scoresClassic = new HashMap<Integer, ClassScore>();
		App.scoresExtreme = new HashMap<Integer, ClassScore>();
		App.unlockedHelp = new ArrayList<Integer>();

		final String dirName = "doctorbubble";
		String abspath = ctx.getFilesDir().getAbsolutePath().concat("/" + dirName);
		dataDir = new File(abspath);
		if (dataDir.exists() == false) {
			dataDir.mkdir();
		}

		// Loading replaces the defaults set above. If reading fails partway, fields read before
		// the failure keep their loaded values and the rest keep these defaults.
		dataFile = new File(dataDir.getAbsolutePath().concat("/progress.bin"));
		if (dataFile.exists()) {
			rawLoad();
		}
	}

	public static void flushSave() {
		if (saveFlag) {
			try {
				synchronized (sDataLock) {
					FileOutputStream fs = new FileOutputStream(dataFile);
					ObjectOutputStream out = new ObjectOutputStream(fs);
					// This write order must match rawLoad's read order exactly: two ints, then the
					// classic map, the extreme map and the help list.
					out.writeInt(App.maxPack);
					out.writeInt(App.maxLevel);
					out.writeObject(App.scoresClassic);
					out.writeObject(App.scoresExtreme);
					out.writeObject(App.unlockedHelp);
					out.close();
					fs.close();
					// The flag is cleared only after a complete write. If writing throws, it stays
					// set and the next flushSave tries again.
					saveFlag = false;
				}
			} catch (Exception ex) {

			}
		}
	}

	private static void rawSave() {
		saveFlag = true;
	}

	private static void rawLoad() {
		try {
			synchronized (sDataLock) {
				FileInputStream fs = new FileInputStream(dataFile);
				ObjectInputStream in = new ObjectInputStream(fs);
				App.maxPack = in.readInt();
				App.maxLevel = in.readInt();
				App.scoresClassic = (HashMap<Integer, ClassScore>) in.readObject();
				App.scoresExtreme = (HashMap<Integer, ClassScore>) in.readObject();
				App.unlockedHelp = (ArrayList<Integer>) in.readObject();
				fs.close();
				in.close();
			}
		} catch (Exception ex) {

		}
	}

	public static void save() {
		rawSave();
	}

	public static void addScoreClassic(int _pack, int _level, int _score) {
		// Scores are keyed by pack*1000+level, so pack 3 level 12 is key 3012. Keys stay distinct
		// only while a pack has fewer than 1000 levels.
		int key = _pack * 1000 + _level;
		if (App.scoresClassic.containsKey(key)) {
			App.scoresClassic.get(key).addScore(_score);
		} else {
			ClassScore s = new ClassScore();
			s.addScore(_score);
			App.scoresClassic.put(key, s);
		}
		rawSave();
	}

	public static void addScoreExtreme(int _pack, int _level, int _score) {
		int key = _pack * 1000 + _level;
		if (App.scoresExtreme.containsKey(key)) {
			App.scoresExtreme.get(key).addScore(_score);
		} else {
			ClassScore s = new ClassScore();
			s.addScore(_score);
			App.scoresExtreme.put(key, s);
		}
		rawSave();
	}

	/**
	 * Returns null when no score has been recorded for that level.
	 */
	public static ClassScore getScoreClassic(int _pack, int _level) {
		int key = _pack * 1000 + _level;
		return App.scoresClassic.get(key);
	}

	public static ClassScore getScoreExtreme(int _pack, int _level) {
		int key = _pack * 1000 + _level;
		return App.scoresExtreme.get(key);
	}

}
