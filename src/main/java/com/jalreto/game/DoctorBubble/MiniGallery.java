/*
 * Drives a horizontal pager. onAction follows the finger from eventDown to eventUp, shifts the
 * drawn pages with it, and steps one page when the release is far enough. onRender draws the
 * current page with its two neighbours and a row of selectors below. Subclasses supply the sizes
 * and the drawing, and hear about each page change through onItemSelected.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.TouchScreen;

/**
 * Pages side by side, swiped horizontally, landing on a page; a row of selectors shows which one
 */
public abstract class MiniGallery {
	private int top;
	private int pageTopPadding;
	private int current;
	private int offset;
	private int touchX;

	protected abstract int getItemWidth();

	protected abstract int getItemHeight();

	protected abstract int getSelectorWidth();

	protected abstract int getItemCount();

	protected abstract void onDrawSelector(int pos, int x, int y, boolean selected);

	protected abstract void onDrawItem(int pos, int x, int y, boolean selected);

	protected abstract void onItemSelected(int pos);

	public void setTop(int top) {
		this.top = top;
	}

	public void setPageTopPadding(int padding) {
		pageTopPadding = padding;
	}

	public void reset() {
		current = 0;
		offset = 0;
	}

	public void onAction() {
		if (TouchScreen.eventDown) {
			touchX = TouchScreen.x;
		}
		if (TouchScreen.pressed) {
			offset = TouchScreen.x - touchX;
		}
		if (TouchScreen.eventUp) {
			int dx = TouchScreen.x - touchX;
			// A swipe counts only past a quarter of a page: with items 200 wide, a release more
			// than 50 pixels left of the touch goes to the next page, and nothing moves past
			// either end.
			if (dx < -getItemWidth() / 4 && current < getItemCount() - 1) {
				current++;
				onItemSelected(current);
			} else if (dx > getItemWidth() / 4 && current > 0) {
				current--;
				onItemSelected(current);
			}
			offset = 0;
		}
	}

	public void onRender() {
		int y = top + pageTopPadding;
		for (int pos = Math.max(0, current - 1); pos <= Math.min(getItemCount() - 1, current + 1); pos++) {
			onDrawItem(pos, (pos - current) * getItemWidth() + offset, y, pos == current);
		}
		int count = getItemCount();
		// The selector row is centred within one page width: 5 selectors 20 wide under a 300-wide
		// page start at x 100.
		int x = (getItemWidth() - count * getSelectorWidth()) / 2;
		for (int pos = 0; pos < count; pos++) {
			onDrawSelector(pos, x + pos * getSelectorWidth(), y + getItemHeight(), pos == current);
		}
	}
}
