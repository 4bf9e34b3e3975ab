/*
 * Draws its cached pak bitmap stretched to x, y, w, h with a paint of its own, so setAlpha fades
 * this sprite only.
 */
package com.jalreto.game.engine;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * A bitmap of the pak drawn in its box
 */
public class Sprite extends GameObject {
	private Bitmap bitmap;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public void setBitmap(int id) {
		bitmap = Game.getBitmap(id);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void onRender() {
		// Only enabled is checked here; visible does not affect drawing.
		if (enabled && bitmap != null) {
			Game.drawBitmap(bitmap, (int) x, (int) y, w, h, paint);
		}
	}
}
