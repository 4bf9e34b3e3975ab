/*
 * A microbe with a random colour that slides in from the left edge, holds there, slides back out,
 * and then returns at a new random height with a new colour. Each cycle lasts a little over 350
 * ticks. Each tick it also records whether a press falls inside its box, and callers read that
 * with isClicked().
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.TouchScreen;

public class SpriteMicrobe extends GameObject {

	private boolean clicked;
	private float factor;
	private int tick;
	public int microbe;
	private Bitmap img;

	public SpriteMicrobe() {
		super();
		this.microbe = (int) (Math.random() * ManagerItems.COLOR_COUNT);
		this.img = Game.getBitmap(ManagerItems.getMicrobe(microbe).normal);
		this.x = -100;
		// Starts 120 scaled units below the buffer centre. The first cycle end replaces this with
		// a random height.
		this.y = Game.mBufferCH + LayoutUtils.s(120);
		this.w = 100;
		this.h = 100;
		this.enabled = true;
		this.clicked = false;
		this.angle = 90.0f;
		tick = 0;
	}

	@Override
	public void onAction() {
		// Timeline: ticks 101-199 raise factor by 0.05 up to 1 (20 steps to slide in), 200-250
		// hold it, and 251-299 lower it to 0. Past 350, a new colour and y are picked and tick
		// restarts at 0.
		tick++;
		if (tick > 100 && tick < 200) {
			if (factor < 1.0f) {
				factor += 0.05;
			} else {
				factor = 1.0f;
			}

		} else if (tick > 250 && tick < 300) {
			if (factor > 0.0f) {
				factor -= 0.05;
			} else {
				factor = 0.0f;
			}
		} else if (tick > 350) {
			this.microbe = (int) (Math.random() * ManagerItems.COLOR_COUNT);
			this.img = Game.getBitmap(ManagerItems.getMicrobe(microbe).normal);
			tick = 0;
			// y falls between 100 scaled units from the top and 100 scaled units from the bottom.
			y = (int) (Math.random() * (Game.mBufferHeight - LayoutUtils.s(200))) + LayoutUtils.s(100);
		}

		// factor 0 puts x at -100 scaled units, off-screen left, and factor 1 puts it at 15.
		this.x = MathUtils.lerpOvershoot(LayoutUtils.s(-100), LayoutUtils.s(15), factor);
		
		// The hit box is w by h (100 unscaled) centred on x,y. It is recomputed every tick, so
		// clicked is only true while the press stays inside it.
		if (TouchScreen.pressed &&
				TouchScreen.x > this.x - this.w / 2 &&
				TouchScreen.x < this.x + this.w / 2 &&
				TouchScreen.y > this.y - this.h / 2 &&
				TouchScreen.y < this.y + this.h / 2) {
			clicked = true;
		} else {
			clicked = false;
		}
	}

	@Override
	public void onRender() {
		if (enabled) {
			Game.drawBitmap(img, (int) x, (int) y, (int) angle, 2.0f, Label.getDefaultPaint());
		}
	}

	public boolean isClicked() {
		return clicked;
	}

}
