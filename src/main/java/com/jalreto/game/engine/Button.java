/*
 * A touchable box drawn from up to four background bitmaps, with an optional icon and centred
 * text. onAction turns a touch that starts and ends inside the box into onClick for that one
 * frame. onRender picks the background from the enabled, pressed and focused state.
 */
package com.jalreto.game.engine;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text button (x, y: top-left corner); onClick is true for the frame of a press released on it
 */
public class Button extends GameObject {
	public boolean onClick;

	private final String text;
	private final Paint paint = Label.getDefaultPaint();
	private Bitmap bmNormal, bmPressed, bmFocused, bmDisabled, icon;
	private boolean ninePatch = true;
	private boolean iconTextAlign = true;
	private int iconPadding, iconAlign;
	private boolean down;

	public Button(int x, int y, int w, int h, boolean selected, String text, Typeface typeface,
			Bitmap normal, Bitmap pressed, Bitmap focused) {
		// With no disabled background, a disabled button falls back to the focused or normal
		// bitmap.
		this(x, y, w, h, selected, text, typeface, normal, pressed, focused, null);
	}

	public Button(int x, int y, int w, int h, boolean selected, String text, Typeface typeface,
			Bitmap normal, Bitmap pressed, Bitmap focused, Bitmap disabled) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.selected = selected;
		this.text = text;
		paint.setTypeface(typeface);
		setBackgrounds(normal, pressed, focused, disabled);
		enabled = true;
		visible = true;
	}

	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setTextSize(float size) {
		paint.setTextSize(size);
	}

	public void setNinePatch(boolean ninePatch) {
		this.ninePatch = ninePatch;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setIconPadding(int padding) {
		iconPadding = padding;
	}

	/**
	 * 1: the icon on the left, otherwise on the right
	 */
	public void setIconAlign(int align) {
		iconAlign = align;
	}

	/**
	 * true: the text centred in the room beside the icon, false: in the whole button
	 */
	public void setIconTextAlign(boolean align) {
		iconTextAlign = align;
	}

	public void setBackgrounds(Bitmap normal, Bitmap pressed, Bitmap focused, Bitmap disabled) {
		bmNormal = normal;
		bmPressed = pressed;
		bmFocused = focused;
		bmDisabled = disabled;
	}

	@Override
	public void onAction() {
		// onClick is cleared every frame, so a click is seen only in the frame of the release.
		onClick = false;
		if (!enabled) {
			down = false;
			return;
		}
		boolean inside = MathUtils.PtInRect((int) x, (int) y, (int) x + w, (int) y + h, TouchScreen.x, TouchScreen.y);
		if (TouchScreen.eventDown) {
			// Only a press that starts inside arms the button, and the release must also be
			// inside. When down and up fall in the same frame, both checks use the same point, so
			// a quick tap still clicks.
			down = inside;
		}
		if (TouchScreen.eventUp) {
			onClick = down && inside;
			down = false;
		}
	}

	@Override
	public void onRender() {
		Bitmap bm = bmNormal;
		if (!enabled && bmDisabled != null) {
			bm = bmDisabled;
		} else if (down && bmPressed != null) {
			bm = bmPressed;
		} else if (selected && bmFocused != null) {
			bm = bmFocused;
		}
		if (bm != null) {
			if (ninePatch) {
				Game.drawBitmap9(bm, (int) x, (int) y, w, h, null);
			} else {
				Game.drawBitmap(bm, (int) x, (int) y, w, h);
			}
		}
		int left = (int) x, right = (int) x + w;
		if (icon != null) {
			// The icon is a square that fills the height minus the padding: h 60 with padding 8
			// gives a 44-pixel icon.
			int size = h - 2 * iconPadding;
			int ix = iconAlign == 1 ? left + iconPadding : right - iconPadding - size;
			Game.drawBitmap(icon, ix, (int) y + iconPadding, size, size);
			if (iconTextAlign) {
				if (iconAlign == 1) {
					left += size + iconPadding;
				} else {
					right -= size + iconPadding;
				}
			}
		}
		if (text != null) {
			// The baseline is lowered from the middle by half of ascent plus descent, which
			// centres the glyphs vertically in the box.
			Game.drawText(text, (left + right) / 2, (int) (y + h / 2 - (paint.descent() + paint.ascent()) / 2), paint);
		}
	}
}
