/*
 * The bubble waiting in the launcher, drawn rotated and zoomed. grow and shrink start a zoom
 * animation that onAction advances by mult each frame. Shrinking runs the zoom down to 0, then
 * swaps in colorNext and resets the zoom to full size; growing stops once the zoom reaches
 * maxzoom.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectBubbleLaunch extends GameObject {
	public int colorCurrent;
	public int colorNext;
	private float maxzoom;
	private float zoom;
	private float mult;
	private boolean isMutating;

	public ObjectBubbleLaunch(int posX, int posY) {
		x = posX;
		y = posY;
		isMutating = false;
		this.angle = 0;
		this.maxzoom = App.multiplier;
		this.zoom = this.maxzoom;
	}

	@Override
	public void onAction() {
		if (this.isMutating) {
			this.zoom += this.mult;

			if (this.zoom >= maxzoom) {
				this.isMutating = false;
			}
			// From a zoom of 1.0 at -0.05 per frame, the color swap happens after 20 frames.
			if (zoom <= 0.0f) {
				this.isMutating = false;
				this.colorCurrent = this.colorNext;
				this.zoom = this.maxzoom;
			}
		}
	}

	@Override
	public void onRender() {
		if (!App.slow) {
			Game.drawBitmap(
					Game.getBitmap(ManagerItems.getAnims(colorCurrent)[0]),
					(int) x, (int) y, (int) this.angle, this.zoom, null);
		} else {
			// Slow mode draws a fixed 40-unit square centered on x, y, with no rotation or zoom.
			Game.drawBitmap(
					Game.getBitmap(ManagerItems.getAnims(colorCurrent)[0]),
					(int) (x - LayoutUtils.s(20)),
					(int) (y - LayoutUtils.s(20)), LayoutUtils.s(40),
					LayoutUtils.s(40));
		}
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void grow(int color) {

		this.enabled = true;
		this.visible = true;
		this.isMutating = true;
		this.zoom = 0;
		this.mult = 0.05f;
		this.colorCurrent = color;
		this.maxzoom = App.multiplier;
	}

	/**
	 * shrink keeps the current zoom and starts counting down from it.
	 */
	public void shrink(int color) {

		this.enabled = true;
		this.visible = true;
		this.isMutating = true;
		this.mult = -0.05f;
		this.colorNext = color;
		this.maxzoom = App.multiplier;
	}
}
