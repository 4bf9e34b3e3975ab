/*
 * Two-part on/off switch made of two engine Buttons side by side. The selected half is the
 * disabled one, so only the other half can be clicked. clicked records which half is selected and
 * getResult reports it. It starts on LEFT, and Switch forces RIGHT.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class UIDoubleButton extends GameObject
{
	private Button btn1;
	private Button btn2;
	
	private EDoubleButtonClick clicked;

	public UIDoubleButton(int value1, int value2, int _x, int _y, int w, int h)
	{
		x = _x;
		y = _y;
		// The left half is 20 wider than w/2 and overlaps the right half. For example, with w =
		// 140, btn1 spans x to x+90 and btn2 starts at x+70.
		btn1 = new Button((int) x, (int) y, w / 2+20, h, false, Game.getResString(value1), null, Game.getBitmap(K.GFX_UI_BTN_HALF_DISABLED_LEFT), null, null, Game.getBitmap(K.GFX_UI_BTN_HALF_ENABLED_LEFT));
		btn2 = new Button((int) x+w/2, (int) y, w / 2    , h, false, Game.getResString(value2), null, Game.getBitmap(K.GFX_UI_BTN_HALF_DISABLED_RIGHT), null, null, Game.getBitmap(K.GFX_UI_BTN_HALF_ENABLED_RIGHT));

		btn1.enabled = false;
		clicked = EDoubleButtonClick.LEFT;
	}

	/**
	 * This always selects RIGHT, whatever the current state, so it acts as an invert only on a
	 * fresh LEFT control.
	 */
	public void Switch()// inverse le on et le OFF
	{
		btn1.enabled = true;
		btn2.enabled = false;
		clicked = EDoubleButtonClick.RIGHT;
	}

	@Override
	public void onAction()
	{
		btn1.onAction();
		if (btn1.onClick)
		{
			btn1.enabled = false;
			btn2.enabled = true;
			clicked = EDoubleButtonClick.LEFT;
		}

		// btn2 is handled after btn1, so if both reported a click in the same frame, RIGHT would
		// win.
		btn2.onAction();
		if (btn2.onClick)
		{
			btn1.enabled = true;
			btn2.enabled = false;
			clicked = EDoubleButtonClick.RIGHT;
		}
	}

	@Override
	public void onRender()
	{
		btn1.onRender();
		btn2.onRender();
	}

	public final EDoubleButtonClick getResult()
	{
		return clicked;
	}

	
}
