/*
 * Each Sound copies its pak entry to a cache file and loads that file into one SoundPool shared by
 * all sounds. The pool is built by the first constructor, with room for four streams, and play
 * fires the sound only when sound is enabled. Needs GamePak.init and the game's context first.
 */
package com.jalreto.game.engine;

import android.media.SoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A sound of the pak, played only while sound is on
 */
public final class Sound {
	private static SoundPool pool;
	private final int soundId;

	public Sound(int id) {
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(4).build();
		}
		File file = new File(Game.getContext().getCacheDir(), "sfx" + id);
		try {
			InputStream in = GamePak.getStream(id);
			FileOutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		soundId = pool.load(file.getPath(), 1);
	}

	public void play() {
		if (Game.getSoundEnable()) {
			pool.play(soundId, 1, 1, 1, 0, 1);
		}
	}
}
