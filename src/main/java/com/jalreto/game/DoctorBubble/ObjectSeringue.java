/*
 * Plays a syringe shot animation at StagePlay's nx, ny and angle, using StagePlay's paint at half
 * of App.multiplier scale. Calling shoot() starts the animation. onAction then advances one frame
 * per tick and rewinds to frame 0 when the shot ends.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectSeringue extends GameObject {

	private int[] anims = {
		K.GFX_ANIMS_SERINGUE_00, K.GFX_ANIMS_SERINGUE_01, K.GFX_ANIMS_SERINGUE_02, K.GFX_ANIMS_SERINGUE_03, K.GFX_ANIMS_SERINGUE_04,
		K.GFX_ANIMS_SERINGUE_05, K.GFX_ANIMS_SERINGUE_06, K.GFX_ANIMS_SERINGUE_07, K.GFX_ANIMS_SERINGUE_08, K.GFX_ANIMS_SERINGUE_09,
		K.GFX_ANIMS_SERINGUE_10 };
	private int index = 0;
	private boolean shoot = false;

	public ObjectSeringue() {
	}

	@Override
	public void onAction() {
		if (shoot) {
			index++;
		}
		// The index is reset as soon as it reaches 10, so rendering shows frames 0 to 9 of the
		// eleven entries.
		if (index >= 10) {
			shoot = false;
			index = 0;
		}
	}

	@Override
	public void onRender() {
		Game.drawBitmap(Game.getBitmap(anims[index]), (int) StagePlay.nx, (int) StagePlay.ny, (int) StagePlay.angle,
				App.multiplier * 0.5f, StagePlay.paint);
	}

	public void shoot() {
		shoot = true;
	}

	/**
	 * Releases all eleven frame bitmaps.
	 */
	public void clear() {
		for (int i = 0; i < anims.length; i++) {
			Game.freeBitmap(anims[i]);
		}
	}

}
