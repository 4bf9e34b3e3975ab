/*
 * A scrolling list of rows. onAction tells a tap from a drag, scrolls _scrollY while dragging and
 * calls load on a tapped row. onRender clamps the scroll, draws a fixed and a scrolling
 * background, then every row overlapping minY to maxY, reading its infos on first appearance. The
 * caller sets the layout fields before use, and sizeItemY must not be zero.
 */
package com.jalreto.game.engine.objects.packSelector;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.TouchScreen;

/**
 * A vertical list of rows under a title, scrolled by a vertical drag; a tap on a row loads it
 */
public abstract class Pack extends GameObject {
	private static final int DRAG = 10;

	public int packIndice;
	public int startY;
	public int minY, maxY;
	public int sizeItemY;
	public int titleTxtY;
	public int _scrollY;
	public int selected = -1;
	public boolean[] setted;

	private final int size;
	private int touchY, touchScroll;
	private boolean touched, dragged;

	public Pack(int size) {
		this.size = size;
		setted = new boolean[size];
	}

	/**
	 * Keeps the scroll between the first and the last row
	 */
	public void align() {
		// The largest scroll puts the last row at maxY: 10 rows of 50 in a 300-pixel window allow
		// 0 to 200, and a list shorter than the window never scrolls.
		int max = Math.max(0, size * sizeItemY - (maxY - minY));
		_scrollY = Math.max(0, Math.min(_scrollY, max));
	}

	public void setSelected(int row) {
		selected = row;
	}

	/** Reads what row shows, once before it is first shown */
	protected abstract void loadInfos(int row);

	protected abstract void show(int row, float y, float endY);

	protected abstract Bitmap getBg();

	protected abstract Bitmap getBgStable();

	protected abstract void drawTitle();

	/** A tap on row */
	protected abstract void load(int row);

	@Override
	public void onAction() {
		if (TouchScreen.eventDown) {
			touched = TouchScreen.y >= minY && TouchScreen.y < maxY;
			dragged = false;
			touchY = TouchScreen.y;
			touchScroll = _scrollY;
		}
		if (touched && TouchScreen.pressed) {
			// Once the finger has moved more than 10 pixels, the gesture stays a drag even if the
			// finger comes back, and the release then loads nothing.
			dragged |= Math.abs(TouchScreen.y - touchY) > DRAG;
			if (dragged) {
				// The content follows the finger, starting from the scroll it had at touch down.
				_scrollY = touchScroll - (TouchScreen.y - touchY);
				align();
			}
		}
		if (touched && TouchScreen.eventUp) {
			touched = false;
			// This is the row under the release point: with minY 100, rows of 50 and scroll 30, a
			// release at y 170 gives (70 + 30) / 50, which is row 2.
			int row = (TouchScreen.y - minY + _scrollY) / sizeItemY;
			if (!dragged && row >= 0 && row < size) {
				selected = row;
				load(row);
			}
		}
	}

	@Override
	public void onRender() {
		align();
		Bitmap bg = getBgStable();
		if (bg != null) {
			Game.drawBitmap(bg, (int) x, startY);
		}
		bg = getBg();
		if (bg != null) {
			Game.drawBitmap(bg, (int) x, startY - _scrollY);
		}
		for (int row = 0; row < size; row++) {
			int y = minY + row * sizeItemY - _scrollY;
			if (y + sizeItemY > minY && y < maxY) {
				// setted makes loadInfos run once per row, the first time that row is on screen.
				if (!setted[row]) {
					loadInfos(row);
					setted[row] = true;
				}
				show(row, y, y + sizeItemY);
			}
		}
		drawTitle();
	}
}
