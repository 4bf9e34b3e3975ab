/*
 * Mode picker offering classic and extreme play. While enabled, a click stores the mode in the
 * shared StagePlay.isExtreme flag and then calls Game.setStage(2), so the flag is already set when
 * that stage is entered. Two stacked buttons sit on a nine-patch box under a title, and show and
 * dissmiss only toggle enabled and visible.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;

public class DialogChallenge extends GameObject {

	private Button btnClassic;
	private Button btnExtreme;

	public boolean enabled = false;

	public DialogChallenge()
	{
		visible = false;

		btnClassic = new Button(
				(Game.mBufferCW - LayoutUtils.s(120)),
				LayoutUtils.s(180), 
				LayoutUtils.s(240),
				LayoutUtils.s(50), 
				false,
				Game.getResString(R.string.res_classic),
				null,
				App.bmBtnNormal,
				App.bmBtnDown,
				null);
		btnClassic.setTextSize(30 * App.multiplier);
		btnClassic.setIcon(Game.getBitmap(K.GFX_PACKS_IC_CLASSIC));
		// Icon padding scales with App.multiplier and is truncated to int; at a multiplier of 1.5
		// the 8 becomes 12.
		btnClassic.setIconPadding((int) (8.0f * App.multiplier));
		btnClassic.setIconAlign(1);
		btnClassic.setIconTextAlign(false);

		btnExtreme = new Button(
				(Game.mBufferCW - LayoutUtils.s(120)),
				LayoutUtils.s(260), 
				LayoutUtils.s(240),
				LayoutUtils.s(50), 
				false,
				Game.getResString(R.string.res_extreme),
				null,
				App.bmBtnNormal,
				App.bmBtnDown,
				null);

		btnExtreme.setTextSize(30 * App.multiplier);
		btnExtreme.setIcon(Game.getBitmap(K.GFX_PACKS_IC_EXTREME));
		btnExtreme.setIconPadding((int) (8.0f * App.multiplier));
		btnExtreme.setIconAlign(1);
		btnExtreme.setIconTextAlign(false);
		// When gfxlang is "ja", this button's text is set to 20 times App.multiplier instead of
		// 30; the classic button keeps 30.
		if (App.gfxlang.equals("ja"))
		{
			btnExtreme.setTextSize(20 * App.multiplier);
		}
	}

	public void onAction() {
		if (enabled) {
			btnClassic.onAction();
			if (btnClassic.onClick) {
				// The flag must be written before setStage. If both buttons report a click in one
				// call, extreme is written last.
				StagePlay.isExtreme = false;
				Game.setStage(2);
			}

			btnExtreme.onAction();
			if (btnExtreme.onClick) {
				StagePlay.isExtreme = true;
				Game.setStage(2);
			}
		}
	}

	public final void show() {
		enabled = true;
		visible = true;
	}

	public final void dissmiss() {
		enabled = false;
		visible = false;
	}

	public void onRender() {
		if (enabled) {

			Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX),
					LayoutUtils.s(20), LayoutUtils.s(20),
					Game.mBufferWidth - LayoutUtils.s(40),
					Game.mBufferHeight - LayoutUtils.s(90), null);

			Game.drawText(Game.getResString(R.string.res_challenge),
					Game.mBufferCW,
					LayoutUtils.s(80), App.paintDialogTitle);


			btnExtreme.onRender();
			btnClassic.onRender();
		}
	}



}
