/*
 * Clickable image drawn through a Matrix built from its centre position, scale and angle. Each
 * frame, onAction reads the global TouchScreen state. A touch down inside the hit box shows the
 * active bitmap, and the matching release restores the normal bitmap and calls onPress only if it
 * is still inside. It can also draw a focus outline and a small caption strip under the image.
 */
package com.jalreto.game.engine.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.TouchScreen;

/**
 * Permet de creer un bouton
 */
public abstract class Button extends GameObject {

	protected Paint p;

	protected Bitmap b;
	protected Bitmap current_bitmap;
	protected Bitmap b_actif;
	boolean down;

	public boolean getLabeled() {
		return labeled;
	}

	public void setLabeled(boolean v) {
		labeled=v;
	}
	protected boolean labeled;
	protected Label label;
	protected Paint black;

	/**
	 * Size of the bitmap now shown, not the scaled w and h.
	 */
	public int getHeight() {
		return current_bitmap.getHeight();
	}

	public int getWidth() {
		return current_bitmap.getWidth();
	}

	/**
	 * Creer un bouton
	 * 
	 * @param res
	 *            int : nom de la ressource
	 * @param x
	 *            int : position x
	 * @param y
	 *            int : pos y
	 */
	public Button(int res, int res2, int x, int y) {
		this(Game.getBitmap(res), Game.getBitmap(res2), x, y);
	}

	float scale = 1;
	

	public Button(int res, int res2) {
		this(Game.getBitmap(res), Game.getBitmap(res2), 0, 0);
	}
	
	/**
	 * Creer un bouton
	 * 
	 * @param res
	 *            bitmap : ressource
	 */
	public Button(Bitmap res, Bitmap res2) {
		this(res, res2, 0, 0);
	}

	/**
	 * Creer un bouton
	 * 
	 * @param b
	 *            bitmap : ressource
	 * @param x
	 *            int : position x
	 * @param y
	 *            int : pos y
	 */
	public Button(Bitmap b, int x, int y) {
		this(b, b, x, y);
	}

	/**
	 * x and y are the centre of the button; w and h stay unset when b is null.
	 */
	public Button(Bitmap b, Bitmap b_actif, int x, int y) {
		super();
		this.b = b;
		this.b_actif = b_actif;
		this.current_bitmap = b;
		this.p = new Paint();
		this.p.setAntiAlias(Game.getAntiAliasEnabled());
		this.x = x;
		this.y = y;
		if (b != null) {
			this.w = b.getWidth();
			this.h = b.getHeight();
		}
		resetMatrix();
	}

	Matrix m;

	/**
	 * Indique si le clic touche le bouton
	 * 
	 * @return boolean
	 */
	private boolean touch() {
		// The hit box is w by h, centred on x, y; for x = 100 and w = 40 it spans 80 to 120.
		return MathUtils.PtInRect((int) (this.x - this.w / 2), (int) (this.y - this.h / 2), (int) (this.x + this.w / 2), (int) (this.y + this.h / 2), TouchScreen.x,
				TouchScreen.y);
	}

	@Override
	public void onAction() {
		if (TouchScreen.eventDown && touch()) {
			this.current_bitmap = this.b_actif;
			Game.invalidate();
			this.down = true;
		}
		
		// A focusClick set from outside fires onPress at once, without any touch.
		if (focusClick) {
			focusClick = false;
			this.onPress();
			Game.invalidate();
		}

		// down makes only a release that follows a press on this button count; sliding off before
		// releasing restores the image without pressing.
		if (TouchScreen.eventUp && this.down) {
			this.down = false;
			this.current_bitmap = this.b;
			if (touch()) {
				this.onPress();
				Game.invalidate();
				this.down = false;
			}
		}

	}

	/**
	 * Appelé lors du clic sur le bouton
	 */
	protected abstract void onPress();
	
	private void resetMatrix() {
		// Rebuilt from scratch each time so changes don't accumulate: the bitmap is rotated around
		// its middle, scaled, then shifted so its centre lands on x, y.
		m = new Matrix();
		m.preScale(scale, scale);
		m.preRotate(angle, (float) w / 2, (float) h / 2);
		m.postTranslate(x - w / 2, y - h / 2);
	}
	
	public void setX(float v) {
		super.setX(v);
		resetMatrix();
	}

	public void setY(float v) {
		super.setY(v);
		resetMatrix();
	}

	
	public void scale(float scale) {
		// w and h are multiplied in place so the hit box and focus outline follow the drawn size.
		this.scale = scale;
		this.h *= scale;
		this.w *= scale;
		resetMatrix();
	}
	

	public void setAngle(float angular) {
		this.angle = angular;
		resetMatrix();
 	}
	
	public void renderFocus() {
		if (selected)
		{
			Paint p = new Paint();
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(4f);
			p.setColor(Color.WHITE);
			Game.drawRect((int) (x-w/2), (int) (y-h/2), w, h, p);
		}
	}
	

	@Override
	public void onRender() {
		if (current_bitmap != null)
		{
			
			
			Game.drawBitmap(current_bitmap,m, p);
		}
		if (selected) renderFocus();
		if (labeled)
			EnsureLabel();

	}

	private void EnsureLabel() {
		// The paint and label are created on first use and reused on later frames.
		if (black==null) {
			black = new Paint();
			black.setColor(Game.getParameters().AOTD_BGCOLOR);
		}
		if (label==null)
		{
			label = new Label();
			label.setColor(Game.getParameters().AOTD_TXCOLOR);
			label.setTypeface(Typeface.DEFAULT);
			label.setHorizontalAlign((byte) 0);
			label.setVerticalAlign((byte) 0);
			label.setSize(Game.scalef(8));
			label.setText("more games");
		}

		float w0 = this.getWidth();
		float h0 = Game.scalef(12);
		float x0 = this.x-w0*.5f;
		// This reduces to y + height/2 - h0 + scalef(4): the strip sits at the bottom edge and
		// overhangs it by scalef(4), and the label goes at three quarters of the strip height.
		float y0 = this.y-this.getHeight()*.5f+this.getHeight()-h0+Game.scalef(4);
		label.setH((int)h0);
		label.setW((int)w0);
		label.setX(x0+w0*.5f);
		label.setY(y0+h0*.75f);

		Game.drawRoundRect((int) x0, (int) y0, (int) w0, (int) h0, Game.scalei(3),
			black);
		label.onRender();
	}

}
