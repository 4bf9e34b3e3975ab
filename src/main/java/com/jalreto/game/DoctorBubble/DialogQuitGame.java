/*
 * Exit confirmation that slides in like the pause dialog. factor rises by 0.07 per onAction toward
 * 1, the box, title and buttons are placed with MathUtils.lerpOvershoot, and each button is polled
 * right after its move. Yes ends the game through Game.Quit, no closes the dialog and hides the
 * banner, and the optional third button calls MMUSIA.launchBeforeExit. show and dissmiss pair
 * Game.showBanner with Game.hideBanner.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.mmusia.MMUSIA;

public class DialogQuitGame extends GameObject {

	private Button btnYes;
	private Button btnNo;
	private Button btnMore;

	public boolean enabled = false;
	private float factor = 0.0f;

	public DialogQuitGame() {
		btnYes = new Button((Game.mBufferCW - LayoutUtils.s(120)),
				Game.mBufferHeight - LayoutUtils.s(200), LayoutUtils.s(110),
				LayoutUtils.s(40), false,
				Game.getResString(R.string.res_yes), null, App.bmBtnNormal,
				App.bmBtnDown, null);
		btnYes.setTextSize(22 * App.multiplier);

		// Yes and no are each 110 wide with a 20 unit gap between them: yes ends at CW-10 and no
		// starts at CW+10.
		btnNo = new Button((Game.mBufferCW + LayoutUtils.s(10)),
				Game.mBufferHeight - LayoutUtils.s(200), LayoutUtils.s(110),
				LayoutUtils.s(40), false, Game.getResString(R.string.res_no),
				null, App.bmBtnNormal, App.bmBtnDown, null);

		btnNo.setTextSize(22 * App.multiplier);

		// btnMore exists only when Game.isiDTouch() is false, so every later use checks it for
		// null.
		if (!Game.isiDTouch()) {
			btnMore = new Button((Game.mBufferCW - LayoutUtils.s(120)),
					Game.mBufferHeight - LayoutUtils.s(150), LayoutUtils.s(240),
					LayoutUtils.s(50), false,
					Game.getResString(R.string.res_other), null,
					App.bmBtnNormal, App.bmBtnDown, null);

			btnMore.setTextSize(30 * App.multiplier);
		}
	}

	public void onAction() {
		if (enabled) {

			if (factor < 1.0f)
				factor += 0.07;
			else
				factor = 1.0f;

			// The x positions set here on every frame take over from those given in the
			// constructor.
			btnNo.moveTo(
					(int) MathUtils.lerpOvershoot(LayoutUtils.s(-150),
							(Game.mBufferCW - LayoutUtils.s(120)), factor),
					Game.mBufferHeight - LayoutUtils.s(200));

			btnYes.moveTo(
					(int) MathUtils.lerpOvershoot(LayoutUtils.s(-20),
							(Game.mBufferCW + LayoutUtils.s(10)), factor),
					Game.mBufferHeight - LayoutUtils.s(200));

			if (btnMore != null)
			{
				btnMore.moveTo(
						(int) MathUtils.lerpOvershoot(LayoutUtils.s(-150),
								(Game.mBufferCW - LayoutUtils.s(120)), factor),
						Game.mBufferHeight - LayoutUtils.s(150));
			}

			btnNo.onAction();
			if (btnNo.onClick) {
				dissmiss();
				enabled = false;
				visible = false;
			}

			btnYes.onAction();
			if (btnYes.onClick) {
				enabled = false;
				Game.Quit();
			}

			if (btnMore != null) {
				btnMore.onAction();
				if (btnMore.onClick) {
					MMUSIA.launchBeforeExit(Game.getContext(), 999999);
					enabled = false;
					visible = false;
				}
			}

		}
	}

	public void onRender() {
		if (enabled) {

			Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX),
					(int) MathUtils.lerpOvershoot(LayoutUtils.s(-250),
							LayoutUtils.s(20), factor), LayoutUtils.s(20),
					Game.mBufferWidth - LayoutUtils.s(40),
					Game.mBufferHeight - LayoutUtils.s(90), null);

			// Korean uses App.paintDialog for the title; every other language uses
			// App.paintDialogTitle.
			Game.drawText(Game.getResString(R.string.res_quit_game),
					(int) MathUtils.lerpOvershoot(LayoutUtils.s(-250),
							Game.mBufferCW, factor), LayoutUtils.s(80),
					(App.gfxlang.equals("ko") ? App.paintDialog : App.paintDialogTitle));

			btnNo.onRender();
			btnYes.onRender();

			if (btnMore != null)
				btnMore.onRender();

		}
	}

	/**
	 * Restarting factor at 0 replays the slide-in each time the dialog opens.
	 */
	public final void show() {
		enabled = true;
		visible = true;
		factor = 0.0f;
		Game.showBanner();
	}

	public final void dissmiss() {
		enabled = false;
		visible = false;
		Game.hideBanner();
	}

}
