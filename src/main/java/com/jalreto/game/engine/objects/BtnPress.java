/*
 * Two-state toggle built from two Button instances placed at the same spot, one for the on state
 * and one for the off state. Only the button held in current is updated and drawn. Pressing it
 * flips actif, swaps current and calls the subclass's onChange.
 */
package com.jalreto.game.engine.objects;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public abstract class BtnPress extends GameObject {

	public Button btn_alive;
	public Button btn_off;
	public boolean actif = true;
	Button current;

	public BtnPress(int btnActif, int btnActif2, int btnNotActif, int btnNotActif2, int x, int y) {
		this(
			Game.getBitmap(btnActif),
			Game.getBitmap(btnActif2),
			Game.getBitmap(btnNotActif),
			Game.getBitmap(btnNotActif2),
			x, y);
	}

	public BtnPress(Bitmap btnActif, Bitmap btnActif2, Bitmap btnNotActif, Bitmap btnNotActif2, int x, int y) {
		super();
		current = btn_alive;
		// The anonymous subclass's set method stores the owner and returns the button, so the
		// back-reference is wired inside the field assignment; both buttons forward a press to
		// setOther.
		btn_alive = new Button(btnActif, btnActif2, x,y) {
			BtnPress b;
			public Button set(BtnPress b) {
				this.b=b;
				return this;
			}
			@Override
			protected void onPress() {
				b.setOther();
			}
		}.set(this);

		btn_off = new Button(btnNotActif, btnNotActif2, x,y) {
			BtnPress b;
			public Button set(BtnPress b) {
				this.b=b;
				return this;
			}
			@Override
			protected void onPress() {
				b.setOther();
			}
		}.set(this);
		// Every instance starts in the on state, with its size taken from the on button.
		actif = true;
		current = btn_alive;

		w = btn_alive.w;
		h = btn_alive.h;
	}
	public BtnPress(byte btnActif, byte btnActif2, byte btnNotActif, byte btnNotActif2) {
		this(
			Game.getBitmap(btnActif),
			Game.getBitmap(btnActif2),
			Game.getBitmap(btnNotActif),
			Game.getBitmap(btnNotActif2),
			0, 0);
	}
	public BtnPress(byte btnActif, byte btnNotActif) {
		this(
			Game.getBitmap(btnActif),
			Game.getBitmap(btnActif),
			Game.getBitmap(btnNotActif),
			Game.getBitmap(btnNotActif),0,0);
	}

	public abstract void onChange();

	public void setOther() {
		actif = !actif;
		if (actif) current = btn_alive;
		else current = btn_off;
		onChange();
	}
	
	@Override
	public void setX(float v) {
		// Both buttons are moved, so the hidden one is already in place when a toggle swaps it in.
		btn_alive.setX(v);
		btn_off.setX(v);
		super.setX(v);
	}
	@Override
	public void setY(float v) {
		btn_alive.setY(v);
		btn_off.setY(v);
		super.setY(v);
	}

	@Override
	public void onAction() {
		// Selection and a pending focus click go to the visible button, and this object's flag is
		// cleared so the click fires once.
		current.selected = selected;
		current.focusClick = focusClick;
		focusClick = false;
		current.onAction();
	}

	@Override
	public void onRender() {
		current.onRender();
	}

	public void setAngle(float d) {
		angle=d;
		btn_alive.setAngle(d);
		btn_off.setAngle(d);
	}
}
