/*
 * Draws outlined text by painting the same string twice at one spot, stroke first so the fill
 * paint covers its inner half.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Paint;

import com.jalreto.game.engine.Game;

public class UtilsFonts {
	
	
	/**
	 * The int overload looks up its text as a resource id on each draw.
	 */
	public static void drawTextStroked(int text,int x, int y,Paint fill, Paint stroke){
		Game.drawText(Game.getResString(text), x, y,stroke);
		Game.drawText(Game.getResString(text), x, y,fill);
	}
	
	public static void drawTextStroked(String text,int x, int y,Paint fill, Paint stroke){
		Game.drawText(text, x, y,stroke);
		Game.drawText(text, x, y,fill);
	}
}
