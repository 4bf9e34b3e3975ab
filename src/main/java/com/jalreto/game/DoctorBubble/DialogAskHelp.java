/*
 * A yes/no prompt drawn over a nine-patch box. show arms it and resets the result to NONE.
 * onAction polls both buttons each frame, records which one was pressed and hides the dialog. The
 * caller reads the choice through getResult, and onRender draws nothing unless the dialog is
 * enabled.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class DialogAskHelp extends GameObject {

	private Button btnNo;
	private Button btnYes;
	public boolean enabled = false;
	/**
	 * Stays null until show or dissmiss first runs.
	 */
	private EDialogClick clicked;

	public DialogAskHelp() {

		btnNo = new Button((Game.mBufferCW - LayoutUtils.s(120)),
				Game.mBufferHeight - LayoutUtils.s(220), LayoutUtils.s(240),
				LayoutUtils.s(50), false,
				Game.getResString(R.string.res_no), null, App.bmBtnNormal,
				App.bmBtnDown, null);
		btnNo.setTextSize(30 * App.multiplier);

		btnYes = new Button((Game.mBufferCW - LayoutUtils.s(120)),
				Game.mBufferHeight - LayoutUtils.s(150), LayoutUtils.s(240),
				LayoutUtils.s(50), false,
				Game.getResString(R.string.res_yes), null, App.bmBtnNormal,
				App.bmBtnDown, null);
		btnYes.setTextSize(30 * App.multiplier);
	}

	/**
	 * Both buttons are polled in the same call, so if both report a click, YES is stored last and
	 * wins.
	 */
	public void onAction() {
		if (enabled) {
			btnNo.onAction();
			if (btnNo.onClick) {
				clicked = EDialogClick.NO;
				enabled = false;
				visible = false;
			}
			btnYes.onAction();
			if (btnYes.onClick) {
				enabled = false;
				visible = false;
				clicked = EDialogClick.YES;
			}
		}
	}

	public final EDialogClick getResult() {
		return clicked;
	}

	public void onRender() {
		if (enabled) {
			Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX),
					LayoutUtils.s(20), LayoutUtils.s(20),
					Game.mBufferWidth - LayoutUtils.s(40),
					Game.mBufferHeight - LayoutUtils.s(90), null);

			Game.drawText(Game.getResString(R.string.res_askhelp),
					Game.mBufferCW, 100, App.paintDialogTitle);

			btnNo.onRender();
			btnYes.onRender();
		}
	}

	/**
	 * Resetting clicked to NONE stops a caller from acting on the previous answer.
	 */
	public final void show() {
		enabled = true;
		visible = true;
		clicked = EDialogClick.NONE;
	}

	public final void dissmiss() {
		enabled = false;
		visible = false;
		clicked = EDialogClick.NONE;
	}

}
