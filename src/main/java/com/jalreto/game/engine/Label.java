/*
 * A text object with its own paint, drawn through the engine's buffer helpers. onRender sets the
 * alignment, works out the baseline, and draws one line, or wrapped lines when word wrap is on.
 */
package com.jalreto.game.engine;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text drawn at x, y: horizontal align 0 centre, 1 left (default), 2 right; vertical align 0 on
 * the baseline, 1 from the top (default); word wrap within w
 */
public class Label extends GameObject {
	private String text;
	private final Paint paint = getDefaultPaint();
	private boolean wordWrap;
	private byte horizontalAlign = 1;
	private byte verticalAlign = 1;

	public Label() {
	}

	public Label(int x, int y, int w, int h, String text) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.text = text;
	}

	/**
	 * Each call returns a new paint, so every Label and Button styles its own; size 20 is scaled
	 * to the layout, becoming 40 at a 640-wide buffer.
	 */
	public static Paint getDefaultPaint() {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.WHITE);
		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(Game.scalef(20));
		return p;
	}

	public static Typeface loadTypeface(String asset) {
		// Falls back to the default typeface when the asset cannot be loaded.
		try {
			return Typeface.createFromAsset(Game.getContext().getAssets(), asset);
		} catch (RuntimeException e) {
			return Typeface.DEFAULT;
		}
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSize(float size) {
		paint.setTextSize(size);
	}

	public void setTypeface(Typeface typeface) {
		paint.setTypeface(typeface);
	}

	public void setWordWrap(boolean wordWrap) {
		this.wordWrap = wordWrap;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setHorizontalAlign(byte align) {
		horizontalAlign = align;
	}

	public void setVerticalAlign(byte align) {
		verticalAlign = align;
	}

	public void setW(int w) {
		this.w = w;
	}

	public void setH(int h) {
		this.h = h;
	}

	@Override
	public void onRender() {
		if (text == null) {
			return;
		}
		paint.setTextAlign(horizontalAlign == 0 ? Paint.Align.CENTER : horizontalAlign == 2 ? Paint.Align.RIGHT : Paint.Align.LEFT);
		// ascent is negative, so y minus ascent puts the baseline one ascent below y and the top
		// of the text at y.
		int ty = (int) (verticalAlign == 0 ? y : y - paint.ascent());
		// Wrapped lines continue downward from ty by the font spacing, wrapping at width w.
		if (wordWrap) {
			Game.drawTextLine(text, (int) x, ty, w, paint);
		} else {
			Game.drawText(text, (int) x, ty, paint);
		}
	}
}
