/*
 * Draws a bitmap stretched to w×h through a matrix that scales it, then translates it to the
 * top-left corner; the constructor takes the centre. Any change of bitmap or position rebuilds the
 * matrix.
 */
package com.jalreto.game.engine.objects;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class MSprite  extends GameObject {
	Matrix matrix;
	Bitmap b;
	Paint paint;

	public MSprite(int res, int x, int y, int w, int h) {
		super();
		this.b=Game.getBitmap(res);
		this.x=x-w/2;
		this.y=y-h/2;
		this.w=w;
		this.h=h;
		paint = new Paint();
		paint.setAntiAlias(Game.getAntiAliasEnabled());
		paint.setFilterBitmap(Game.getAntiAliasEnabled());
 
		resetMatrix();
	}

	public MSprite setAlpha(int a) {
		this.paint.setAlpha(a);
		return this;
	};

	public void setBitmap(Bitmap b) {
		this.b = b;
		resetMatrix();
	}
	
	public void setBitmap(int i) {
		this.b = Game.getBitmap(i);
		resetMatrix();
	}
	
	@Override
	public void onAction() {
		
	}
	
	public void resetMatrix() {
		if (b!=null)
		{
			matrix = new Matrix();
			// Example: a 50×25 bitmap with w=100, h=50 scales by 2 on both axes; with no bitmap
			// the previous matrix is kept.
			matrix.preScale((float) this.w/ this.b.getWidth(), (float) this.h /this.b.getHeight());
			matrix.postTranslate(x, y);
		}
	}
		@Override
		public void setX(float v) {
			super.setX(v);
			resetMatrix();
		}
		
		@Override
		public void setY(float v) {
			super.setY(v);
			resetMatrix();
		}
		@Override
		public void onRender() {
			Game.drawBitmap(b, matrix, paint);
		}
}
