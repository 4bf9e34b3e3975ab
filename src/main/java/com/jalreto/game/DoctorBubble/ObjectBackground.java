/*
 * Draws the static play-field background once, in the constructor, into a screen-sized bitmap.
 * onRender then just copies that bitmap every frame. The constructor reads StagePlay and App
 * values, so they must already be set.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectBackground extends GameObject {

	private static final int bcks[] = { K.GFX_BACKGROUND_BASSIN2, K.GFX_BACKGROUND_BASSIN3, K.GFX_BACKGROUND_BASSIN4, K.GFX_BACKGROUND_BASSIN5, K.GFX_BACKGROUND_BASSIN6 };
	private Bitmap bmBackground;
	private int bck;

	public ObjectBackground(){
      Rect rect = new Rect();
      
      Bitmap bmTempBuffer = Game.createBitmap(Game.mBufferWidth, Game.mBufferHeight);
      Canvas cvs = new Canvas(bmTempBuffer);
      
      rect.set(0, 0, Game.mBufferWidth, Game.mBufferHeight);
      cvs.drawBitmap(Game.getBitmap(K.GFX_DECOR_BAS), null, rect, null);

	  // The pool picture spans the width between the side margins and is 348 scaled units tall,
	  // which is 522 pixels at multiplier 1.5.
	  rect.set(StagePlay.MARGIN, 0, Game.mBufferWidth - StagePlay.MARGIN  , (int)(348.f * App.multiplier));
	  bck = (int)(Math.random() * bcks.length);
	  // The first five levels of the first pack always use the last picture, index 4.
	  if (StagePlay.pack==0){
		  if (StagePlay.level < 5) bck = 4;
	  }
      cvs.drawBitmap(Game.getBitmap(bcks[bck]), null, rect, null);

      // The belt image sits at nx+22, ny+4 and measures 51 by 70, all in scaled units.
      rect.set((int) (StagePlay.nx+22*App.multiplier), (int) (StagePlay.ny+4*App.multiplier), (int)(StagePlay.nx+22*App.multiplier+51*App.multiplier), (int)(StagePlay.ny+4*App.multiplier+70*App.multiplier));
      cvs.drawBitmap(Game.getBitmap(K.GFX_DECOR_COURROIE), null, rect, null);

      bmBackground = bmTempBuffer;
      
      // The sources can be freed because everything needed now lives in bmBackground.
      clear();
	}
	
	@Override
	public void onAction() {
	}
	
	@Override
	public void onRender() {
		Game.drawBitmap(bmBackground, 0, 0, Game.mBufferWidth, Game.mBufferHeight);
	}

	/**
	 * release the source bitmaps used to build the background
	 */
	public void clear(){
		Game.freeBitmap(bcks[bck]);
		Game.freeBitmap(K.GFX_DECOR_BAS);
	}
}
