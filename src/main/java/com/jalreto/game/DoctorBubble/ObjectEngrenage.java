/*
 * A decorative gear with no per-frame logic. It is drawn rotated by StagePlay.angle, reversed when
 * isInverse is false, with a zoom chosen so its width equals radius times App.multiplier. In slow
 * mode it is drawn as an unrotated square centered on x, y.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectEngrenage extends GameObject {

	/**
	 * These int fields shadow the inherited x and y, and only this class's draw code reads them.
	 */
	private int x;
	private int y;
	private Bitmap bmp;
	private float zoom;
	private boolean isInverse;
	private int radius;
	
	public ObjectEngrenage(int x, int y, int radius, boolean isInverse) {
		this.x = x;
		this.y = y;
		this.bmp = Game.getBitmap(K.GFX_DECOR_ROUE);
		this.zoom = (radius*App.multiplier) / bmp.getWidth();
		this.isInverse = isInverse;
		this.radius = (int) (radius*App.multiplier);
	}
	
	@Override
	public void onAction() {
		
	}

	@Override
	public void onRender() {
		if(!App.slow)
			Game.drawBitmap(bmp, x, y, (int)(isInverse ? StagePlay.angle : -StagePlay.angle), zoom, StagePlay.paint);
		else
			Game.drawBitmap(bmp, x-radius/2, y-radius/2, radius, radius);
	}
	
}
