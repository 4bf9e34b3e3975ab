/*
 * Blinking warning text at the screen centre. show enables it and plays the warning sound only
 * when it is not already enabled, so repeated calls do not replay the sound. While enabled,
 * onAction counts tick down and flips display every 30 ticks. hide stops the blinking and the
 * drawing.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class TextHurry extends GameObject
{

	private boolean display;
	private int tick;
	
	public TextHurry()
	{
		tick=120;
		enabled = false;
		display = false;
	}
	
	
	public void onAction()
	{
		if (enabled)
		{
			tick--;
			
			// With tick starting at 120, the flips happen at 90, 60, 30 and 0; tick then restarts
			// at 120, giving 30 frames on and 30 frames off.
			if(tick%30==0)
				display = !display;
			
			if (tick==0)
				tick=120;
		}
		
	}
	
	
	public void onRender()
	{
		if (display)
			Game.drawText(Game.getResString(R.string.res_hurry), Game.mBufferCW, Game.mBufferCH, App.paintDialog);
	}

	public void show()
	{
		if (!enabled)
		{
			enabled = true;
			display = true;
			App.sndHurry.play();
		}
	}
	
	public void hide()
	{
			enabled = false;
			display = false;
	}

}
