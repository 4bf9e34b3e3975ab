/*
 * Abstract text button that draws a subclass-supplied background sprite centred on (x, y), then
 * the text, then a white outline when selected, optionally transformed by matrix m. onAction
 * re-centres the background, swaps normal and pressed backgrounds as a touch goes down and up, and
 * calls onPress on release inside the background or on a focus click. While m is set, touch
 * coordinates are mapped into untransformed space for hit tests and restored afterwards.
 */
package com.jalreto.game.engine.objects;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.TouchScreen;

public abstract class BtnTxt extends Txt {

	protected MSprite bg;
	protected int w2;
	protected int h2;
	protected boolean clicked;
	int a;
	Matrix m;
	Matrix m2;

	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		// Kept so renderBg can give the background sprite the same alpha each frame.
		a = alpha;
	}

	protected abstract void loadBg();

	protected abstract void setBg();

	protected abstract void setBg2();

	protected abstract void onPress();
	
	public void renderFocus() {
		if (selected)
		{
			Paint p = new Paint();
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(4f);
			p.setColor(Color.WHITE);
			Game.drawRect((int) (x-bg.w/2), (int) (y-bg.h/2), bg.w, bg.h, p);
		}
	}

	public BtnTxt(int res, int x, int y, int minWidth, int minHeight, int size) {
		this(Game.getResString(res), x, y, minWidth, minHeight, size);
	}
	
	/**
	 * Créer un BtnTxt
	 */
	public BtnTxt(String txt, int x, int y, int minWidth, int minHeight, int size) {
		super(txt, x, y, size);

		// Padded size reported by getW/getH is the larger of the text size and the minimum, e.g.
		// text 40 wide with minWidth 120 gives w2 = 120.
		if (h < minHeight)
			h2 = minHeight;
		else
			h2 = h;

		if (w < minWidth)
			w2 = minWidth;
		else
			w2 = w;

		// The subclass hooks run last, once w2 and h2 hold the padded size.
		loadBg();
		setBg();
		setAlpha(+255);
	}

	public void setSize(int v) {
		super.setSize(v);
		setBg();
	}

	public void renderBg() {
		bg.setAlpha(a);
		bg.setX(x - bg.w / 2);
		bg.setY(y - bg.h / 2);
		bg.onRender();
	}
	
	public void renderText() {
		super.onRender();
	}

	public void setMatrix(Matrix m) {
		this.m =m;

	}
	
	private Matrix getMatrix() {
		// Builds T(x,y)·m·C·T(-x,-y), where C is the current canvas matrix, which is saved in m2
		// so postRender can put it back.
		m2 = Game.mCanvas.getMatrix();
		Matrix m3 = new Matrix();
		m3.reset();
		m3.preConcat(m2);
		m3.preTranslate(-x,-y);
		m3.postConcat(m);
		m3.postTranslate(x,y);
		return m3;
	}
	
	public void preRender() {
		if (m!=null)
		{
			Game.mCanvas.setMatrix(getMatrix());
		}
	}
	
	public void postRender() {
		if (m!=null)
		{
			Game.mCanvas.setMatrix(m2);
		}
	}
	@Override
	public void onRender() {
		preRender();
		renderBg();
		renderText();
		renderFocus();
		postRender();
}

	@Override
	public void onAction() {
		float bgox,bgoy;
		int exx=0, exy=0;
		if (m!=null) {
			exx=TouchScreen.x;
			exy=TouchScreen.y;
			float[] pts = new float[] {0,0};
			Matrix m2 = new Matrix();
            // Inverting the matrix used for drawing maps the touch point into button space, so
            // bg.intersectPoint tests the drawn shape; a non-invertible matrix leaves the
            // coordinates as they were.
            if (getMatrix().invert(m2)) {
            	pts[0]=(float) TouchScreen.x;
            	pts[1]=(float) TouchScreen.y;
                m2.mapPoints(pts);
            	TouchScreen.x=(int)pts[0];
            	TouchScreen.y=(int)pts[1];
            }

		}
		
		bgox = bg.x; bgoy = bg.y;
		bg.x = x - bg.w / 2;
		bg.y = y - bg.h / 2;

		// The background moved since the last frame, so it is reset with the look that matches the
		// current pressed state.
		if (bgox != bg.x || bgoy != bg.y) {
			if (clicked)
				setBg2();
			else
				setBg();
		}

		bg.onAction();

		if (focusClick) {
			focusClick = false;
			onPress();
		}

		if (TouchScreen.eventDown && bg.intersectPoint(TouchScreen.x, TouchScreen.y)) {
			setBg2();
			clicked = true;
		} else if (clicked && TouchScreen.eventUp) {
			setBg();
			clicked = false;
			if (bg.intersectPoint(TouchScreen.x, TouchScreen.y)) {
				onPress();
			}
		}
		// Put the shared touch coordinates back so later objects see the raw values.
		if (m!=null) {
			TouchScreen.x=exx;
			TouchScreen.y=exy;
		}
	}

	@Override
	public int getW() {
		return w2;
	}

	@Override
	public int getH() {
		return h2;
	}

	@Override
	protected abstract int getDefaultFontSize();

	@Override
	protected abstract void loadFont(int size);
}
