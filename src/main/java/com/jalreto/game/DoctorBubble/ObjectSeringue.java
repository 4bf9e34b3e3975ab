package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectSeringue extends GameObject {

	private int[] anims = { 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40 };
	private int index = 0;
	private boolean shoot = false;

	public ObjectSeringue() {
	}

	@Override
	public void onAction() {
		if (shoot) {
			index++;
		}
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

	public void clear() {
		for (int i = 0; i < anims.length; i++) {
			Game.freeBitmap(anims[i]);
		}
	}

}
