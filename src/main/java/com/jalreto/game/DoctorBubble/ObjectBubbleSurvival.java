/*
 * Shows a microbe bubble that scales in and out. grow() and shrink() set a zoom step that onAction
 * adds on each call until zoom reaches maxzoom or drops to zero. onRender draws the normal bitmap
 * with that zoom and angle, or at a fixed size when App.slow is set. isGrown makes a repeated grow
 * or shrink call do nothing.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectBubbleSurvival extends GameObject {
	private float maxzoom;
	private float zoom;
	private float mult;
	private boolean isMutating;
	private int color;
	private boolean isGrown;
	private boolean show;

	public ObjectBubbleSurvival(int posX, int posY, int color) {
		x = posX;
		y = posY;
		this.isMutating = false;
		this.angle = 0;
		this.maxzoom = App.multiplier * 0.5f;
		this.zoom = 0;
		this.color = color;
		this.isGrown = false;
		// Without HD the bubble stays hidden unless App.slow lets grow() set show.
		this.show = Game.isHD();
	}

	@Override
	public void onAction() {
		if (this.isMutating) {
			this.zoom += this.mult;

			// Growth stops at the first step that reaches maxzoom, so zoom can pass it by less
			// than 0.05.
			if (this.zoom >= maxzoom) {
				this.isMutating = false;
			}
			if (zoom <= 0.0f) {
				this.isMutating = false;
				this.zoom = 0;
			}
		}
	}

	@Override
	public void onRender() {
		if (show) {
			if (!App.slow) {
				Game.drawBitmap(
						Game.getBitmap(ManagerItems.getMicrobe(this.color).normal),
						(int) x, (int) y, (int) this.angle, this.zoom, null);
			} else {
				// Slow mode ignores zoom and angle and draws a 22-unit square centred on x, y.
				Game.drawBitmap(
						Game.getBitmap(ManagerItems.getMicrobe(this.color).normal),
						(int) (x - LayoutUtils.s(11)),
						(int) (y - LayoutUtils.s(11)), LayoutUtils.s(22),
						LayoutUtils.s(22));
			}
		}
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void grow() {
		if (!this.isGrown) {

			this.enabled = true;
			this.visible = true;
			this.isMutating = true;
			this.zoom = 0;
			this.mult = 0.05f;
			this.isGrown = true;
			if (App.slow)
				this.show = true;
		}
	}

	public void shrink() {
		if (this.isGrown) {

			this.enabled = true;
			this.visible = true;
			this.isMutating = true;
			this.mult = -0.05f;
			this.isGrown = false;
			if (App.slow)
				this.show = false;
		}
	}
}
