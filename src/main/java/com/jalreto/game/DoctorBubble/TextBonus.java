/*
 * Bonus message that pops up at the screen centre and hides itself. show resets an animation
 * factor to 0. Each onAction adds 0.07 and sets the text size from MathUtils.lerpOvershoot between
 * 0 and 50. After fifteen steps the factor passes 1, and on the next frame the object disables
 * itself.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.MathUtils;

public class TextBonus extends GameObject
{
	private Paint paint = Label.getDefaultPaint();
	private int text;
	private float factor;
	
	public TextBonus()
	{
		paint.setTextSize(0);
		enabled= false;
	}
	
	
	public void onAction()
	{
		if (enabled)
		{
			// 0.07 × 15 = 1.05, so growth lasts 15 frames, and the frame after that clamps the
			// factor and ends the display.
			if (factor<1)
				factor+=0.07;
			else
			{
				factor=1;
				enabled = false;
			}
				

			paint.setTextSize((int)(MathUtils.lerpOvershoot(0, 50, factor)));
		}
		
	}
	
	
	public void onRender()
	{
		if (enabled)
			Game.drawText(Game.getResString(text), Game.mBufferCW,Game.mBufferCH,paint);
	}

	
	public void show(int t)
	{
		factor = 0;
		enabled = true;
	    text = t;
	}

}
