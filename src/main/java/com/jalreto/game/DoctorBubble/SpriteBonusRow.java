/*
 * Plays a one-shot row-clear animation centred on x,y at 400x100 scaled units. Each onAction call
 * advances the animation by half a frame, so each of the ten frames shows for two ticks. The
 * sprite then disables itself. show(x,y) and onReset restart it.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sprite;

public class SpriteBonusRow extends Sprite {

	public float animationIdx = 0;

	/**
	 * The frame table is static and shared by every instance, so clear() frees these bitmaps for
	 * all row sprites.
	 */
	private static int tab[] = {
		K.GFX_ANIMS_ROW_00001, K.GFX_ANIMS_ROW_00002, K.GFX_ANIMS_ROW_00003, K.GFX_ANIMS_ROW_00004, K.GFX_ANIMS_ROW_00005,
		K.GFX_ANIMS_ROW_00006, K.GFX_ANIMS_ROW_00007, K.GFX_ANIMS_ROW_00008, K.GFX_ANIMS_ROW_00009, K.GFX_ANIMS_ROW_00010 };

	public SpriteBonusRow() {
		super();
		super.setBitmap(K.GFX_ANIMS_ROW_00001);
		w = LayoutUtils.s(400);
		h = LayoutUtils.s(100);
	}

	@Override
	public void onReset() {
		this.show();
		animationIdx = 0;
		super.setBitmap(K.GFX_ANIMS_ROW_00001);
		super.setAlpha(255);
	}

	@Override
	public void onAction() {
		// Example: after 7 calls the index is 3.5 and frame 3 is set. After 20 calls it is 10.0
		// and the sprite disables itself. Any later value matches no case.
		animationIdx += 0.5f;
		switch ((int) animationIdx) {
		case 0:
			super.setBitmap(tab[0]);
			break;
		case 1:
			super.setBitmap(tab[1]);
			break;
		case 2:
			super.setBitmap(tab[2]);
			break;
		case 3:
			super.setBitmap(tab[3]);
			break;
		case 4:
			super.setBitmap(tab[4]);
			break;
		case 5:
			super.setBitmap(tab[5]);
			break;
		case 6:
			super.setBitmap(tab[6]);
			break;
		case 7:
			super.setBitmap(tab[7]);
			break;
		case 8:
			super.setBitmap(tab[8]);
			break;
		case 9:
			super.setBitmap(tab[9]);
			break;
		case 10:
			this.enabled = false;
			break;
		}
	}

	public void show(int _x, int _y) {
		animationIdx = 0;
		this.x = _x;
		this.y = _y;
		this.show();
	}

	@Override
	public void onRender() {
		if (enabled) {
			// The image is drawn w by h with x,y as its centre.
			Game.drawBitmap(super.getBitmap(), (int) x - (w / 2), (int) y - (h / 2), w, h);
		}
	}

	public void clear() {
		for (int i = 0; i < tab.length; i++) {
			Game.freeBitmap(tab[i]);
		}
	}
}
