/*
 * Animates a small falling bubble. drop() places it at a point and turns it on. Each onAction step
 * then moves it sideways and along a parabola whose shape onReset picks at random. onRender draws
 * the microbe's dead bitmap at that offset.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectBubbleDrop extends GameObject {
	public int c;
	private float animx;
	private float animy;
	private int randA;
	private int randB;
	private boolean randLeft;

	@Override
	public void onReset() {
		// randA falls in 5..9 and randB in 2..3. With randA 5, randB 2 and animx 1.5, animy =
		// 2.25/5 - 2*1.5 = -2.55.
		randA = ((int) (Math.random() * 5)) + 5;
		randB = ((int) (Math.random() * 2)) + 2;
		randLeft = (Math.random() > 0.5);
		this.enabled = false;
		this.visible = false;
	}

	@Override
	public void onAction() {
		if (enabled && visible) {
			animx += (randLeft) ? -(1.5f) : (1.5f);
			// Moving left makes animx negative, so both terms are positive and the curve has no
			// dip.
			animy = (animx * animx) / randA - randB * animx;
		}
	}

	@Override
	public void onRender() {
		if (enabled && visible && c >= 0) {
			Game.drawBitmap(Game.getBitmap(ManagerItems.getMicrobe(c).dead),
					(int) (x - StagePlay.MAXR + animx),
					(int) (y - StagePlay.MAXR + animy), StagePlay.MAXS,
					StagePlay.MAXS);
		}
	}

	public void drop(int x, int y, int c) {
		this.enabled = true;
		this.visible = true;
		this.x = x;
		this.y = y;
		this.c = c;
		animx = 0;
		animy = 0;
	}
}
