/*
 * Draws the pipe column. One pipe strip is drawn for each of StagePlay.push_length rows, stacked
 * from the top in scaled steps of 33, then a single bar is drawn under them. All pieces span the
 * buffer width minus a margin on each side. Nothing is drawn unless the bar bitmap loaded.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectPush extends GameObject {

	private Bitmap bmTuyaux = Game.getBitmap(K.GFX_DECOR_TUYAU);
	private Bitmap bmBarre = Game.getBitmap(K.GFX_DECOR_BARRE);

	public ObjectPush() {
	}

	@Override
	public void onAction() {

	}

	@Override
	public void onRender() {
		if (bmBarre != null) {
			for (int i = 0; i < StagePlay.push_length; i++) {
				Game.drawBitmap(bmTuyaux, StagePlay.MARGIN, LayoutUtils.s(i*33), Game.mBufferWidth - 2*StagePlay.MARGIN, (int)(34* App.multiplier));
			}
			// The bar's top is push_length * MAXM minus 20 scaled units, with a height of 31
			// scaled units.
			Game.drawBitmap(bmBarre, StagePlay.MARGIN, (int)(StagePlay.push_length * StagePlay.MAXM - 20* App.multiplier), Game.mBufferWidth - 2*StagePlay.MARGIN, (int)(31* App.multiplier));
		}
	}

}
