/*
 * Large outlined text that grows in at the screen centre. show sets the text, the fill colour and
 * a factor of 0. onAction then steps the factor by 0.07 up to 1 and sizes both the fill and the
 * stroke paint with MathUtils.lerpOvershoot up to LayoutUtils.s(70). Nothing in this class clears
 * enabled after show, so the text stays at full size.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.MathUtils;

public class TextSplash extends GameObject
{
	private Paint paint = Label.getDefaultPaint();
	private Paint paintStroke;
	private int text;
	private float factor;

	public TextSplash()
	{
		paint.setTextSize(0);

		// The outline paint keeps a fixed black colour and a width of 5; only the fill colour
		// changes per show.
		paintStroke = Label.getDefaultPaint();
		paintStroke.setTextSize(0);
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setStrokeWidth(5);
		paintStroke.setColor(Color.BLACK);

		enabled = false;
	}

	
	public void onAction()
	{
		if (enabled)
		{
			// Once the factor is clamped at 1, the sizes stop changing but are still recomputed
			// each frame.
			if (factor < 1)
				factor += 0.07;
			else
				factor = 1;

			paint.setTextSize((int) (MathUtils.lerpOvershoot(0, LayoutUtils.s(70), factor)));
			paintStroke.setTextSize((int) (MathUtils.lerpOvershoot(LayoutUtils.s(0), LayoutUtils.s(70), factor)));
		}

	}

	public void onRender()
	{
		if (enabled)
			UtilsFonts.drawTextStroked(text, Game.mBufferCW, Game.mBufferCH, paint, paintStroke);
	}

	public void show(int t, int color)
	{
		factor = 0;
		text = t;
		paint.setColor(color);
		enabled = true;
	}
}
