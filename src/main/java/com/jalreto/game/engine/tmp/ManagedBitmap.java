package com.jalreto.game.engine.tmp;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;

/**
 * A bitmap of the pak, loaded when first asked for and released by free()
 */
public class ManagedBitmap {
	private final int id;

	public ManagedBitmap(int id) {
		this.id = id;
	}

	public Bitmap getBitmap() {
		return Game.getBitmap(id);
	}

	public void free() {
		Game.freeBitmap(id);
	}
}
