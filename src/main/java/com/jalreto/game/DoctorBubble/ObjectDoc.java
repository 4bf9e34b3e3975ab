/*
 * Draws the doctor sprite at a fixed place scaled by App.multiplier. shoot starts a nine-frame
 * animation that onAction advances by one frame per call before returning to frame 0, and an angry
 * overlay is drawn while StagePlay.textHurry is enabled.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class ObjectDoc extends GameObject {

	private int[] anims;
	private int index;
	private boolean shoot;

	public ObjectDoc() {
		this.anims = new int[] {
			K.GFX_ANIMS_DOC_DOC01, K.GFX_ANIMS_DOC_DOC02, K.GFX_ANIMS_DOC_DOC03, K.GFX_ANIMS_DOC_DOC04, K.GFX_ANIMS_DOC_DOC05,
			K.GFX_ANIMS_DOC_DOC06, K.GFX_ANIMS_DOC_DOC07, K.GFX_ANIMS_DOC_DOC08, K.GFX_ANIMS_DOC_DOC09 };
		this.index = 0;
		this.shoot = false;
	}

	@Override
	public void onAction() {
		if (shoot) {
			index++;
		}
		// anims has nine entries, so resetting at 9 keeps index inside the array before the next
		// render.
		if (index >= 9) {
			shoot = false;
			index = 0;
		}
	}

	@Override
	public void onRender() {
		Game.drawBitmap(Game.getBitmap(anims[index]), (int) (30 * App.multiplier), (int) (Game.mBufferHeight-130*App.multiplier), (int) (59 * App.multiplier), (int) (55 * App.multiplier));
		if( StagePlay.textHurry.enabled ){
			Game.drawBitmap(Game.getBitmap(K.GFX_ANIMS_DOC_ANGRY), (int) (19 * App.multiplier), (int) (Game.mBufferHeight-135*App.multiplier), (int) (81 * App.multiplier), (int) (25 * App.multiplier));
		}
	}

	public void shoot() {
		shoot = true;
	}
	
	/**
	 * Frees only the nine animation frames; the angry overlay bitmap is not freed here.
	 */
	public void clear(){
		for(int i=0; i<anims.length; i++){
			Game.freeBitmap(anims[i]);
		}
	}

}
