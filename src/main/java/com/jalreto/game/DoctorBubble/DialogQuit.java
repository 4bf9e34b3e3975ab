/*
 * Pause menu whose resume, retry and menu buttons slide in from the left. show resets the
 * animation factor to 0 and shows the banner. Each onAction advances the factor and repositions
 * the buttons before polling them, and onRender draws the box and title at the same interpolated
 * x. The caller polls getResult for the chosen EDialogClick.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.MathUtils;

public class DialogQuit extends GameObject{

	private Button btnResume;
	private Button btnRetry;
	private Button btnMenu;
	public boolean enabled = false;
	/**
	 * Animation progress that drives every slide-in position; it starts at 0 on show and settles
	 * at 1.
	 */
	private float factor = 0.0f;
	private EDialogClick clicked;

	public DialogQuit()
	{
		btnResume = new Button(
				(Game.mBufferCW - LayoutUtils.s(120)),
				Game.mBufferHeight - LayoutUtils.s(290), 
				LayoutUtils.s(240),
				LayoutUtils.s(50), 
				false,
				Game.getResString(R.string.res_resume),
				null,
				App.bmBtnNormal,
				App.bmBtnDown,
				null);
		
		btnResume.setTextSize(30*App.multiplier);

		btnRetry = new Button(
				(Game.mBufferCW - LayoutUtils.s(120)),
				Game.mBufferHeight - LayoutUtils.s(220), 
				LayoutUtils.s(240), 
				LayoutUtils.s(50), 
				false, 
				Game.getResString(R.string.res_retry),
				null,
				App.bmBtnNormal, 
				App.bmBtnDown,
				null);
		
		btnRetry.setTextSize(30*App.multiplier);

		btnMenu = new Button(
				(Game.mBufferCW - LayoutUtils.s(120)),
				Game.mBufferHeight - LayoutUtils.s(150), 
				LayoutUtils.s(240), 
				LayoutUtils.s(50), 
				false, 
				Game.getResString(R.string.res_menu),
				null,
				App.bmBtnNormal, 
				App.bmBtnDown,
				null);
		
		btnMenu.setTextSize(30*App.multiplier);
	}

	public void onAction() {
		if (enabled)
		{
			// Grows by 0.07 per call, so after 15 calls it is about 1.05, which lets the overshoot
			// run past 1. The next call clamps it to exactly 1.
			if (factor < 1.0f)
				factor += 0.07; 
			else
				factor = 1.0f;

			// Each button is interpolated from s(-250), left of the buffer, to its resting x. The
			// y values repeat the constructor's stack, which places the buttons 70 scaled units
			// apart.
			btnResume.moveTo((int)MathUtils.lerpOvershoot(LayoutUtils.s(-250), Game.mBufferCW - LayoutUtils.s(120), factor), Game.mBufferHeight - LayoutUtils.s(290));
			btnRetry.moveTo((int)MathUtils.lerpOvershoot(LayoutUtils.s(-250), Game.mBufferCW - LayoutUtils.s(120), factor), Game.mBufferHeight - LayoutUtils.s(220));
			btnMenu.moveTo((int)MathUtils.lerpOvershoot(LayoutUtils.s(-250), Game.mBufferCW - LayoutUtils.s(120), factor), Game.mBufferHeight - LayoutUtils.s(150));

			btnResume.onAction();
			if (btnResume.onClick)
			{
				clicked = EDialogClick.RESUME;
				enabled = false;
				visible = false;
				// Of the three buttons, only resume calls hideBanner here.
				Game.hideBanner();
			}
			btnRetry.onAction();
			if (btnRetry.onClick)
			{
				// Retry clears enabled so the dialog stops drawing, but leaves visible as it was.
				enabled = false;
				clicked = EDialogClick.RETRY;
			}
			btnMenu.onAction();
			if (btnMenu.onClick)
			{
				clicked = EDialogClick.MENU;
				enabled = false;
				visible = false;
			}
		}
	}

	public final EDialogClick getResult() {
		return clicked;
	}


	public void onRender() {
		if (enabled)
		{

			Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX), (int)MathUtils.lerpOvershoot(LayoutUtils.s(-250),  LayoutUtils.s(20), factor), LayoutUtils.s(20), Game.mBufferWidth - LayoutUtils.s(40), Game.mBufferHeight - LayoutUtils.s(90),null);

			Game.drawText(Game.getResString(R.string.res_paused), (int)MathUtils.lerpOvershoot(LayoutUtils.s(-250), Game.mBufferCW, factor), LayoutUtils.s(80), App.paintDialogTitle);

			btnResume.onRender(); 
			btnRetry.onRender();
			btnMenu.onRender();

		}
	}

	public final void show()
	{
		enabled = true;
		visible = true;
		clicked = EDialogClick.NONE;
		factor = 0.0f;
		Game.showBanner();
	}

	public final void dissmiss()
	{
		enabled = false;
		visible = false;
		clicked = EDialogClick.NONE;
		Game.hideBanner();
	}

}
