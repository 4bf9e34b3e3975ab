/*
 * Info card for one microbe. show stores the index and loads its description into a word-wrapped
 * label. While enabled, onRender draws the box, the microbe's normal bitmap at 80 by 80 scaled
 * units, its name and the text. The back button is the only control, and closing only toggles
 * enabled and visible without freeing any bitmaps.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Label;

public class DialogMicrobe extends GameObject {

	private Button btnBack;
	private Label label;
	public boolean enabled = false;
	private int microbe;

	public DialogMicrobe() {
		btnBack = new Button((Game.mBufferCW - LayoutUtils.s(120)),
				LayoutUtils.s(340), LayoutUtils.s(240), LayoutUtils.s(50),
				false, Game.getResString(R.string.res_back), null,
				App.bmBtnNormal, App.bmBtnDown, null);
		btnBack.setTextSize(30 * App.multiplier);
		label = new Label((Game.mBufferCW - LayoutUtils.s(125)),
				LayoutUtils.s(250), LayoutUtils.s(250), LayoutUtils.s(30),
				Game.getResString(R.string.microbe_1_description));
		label.setWordWrap(true);
		label.setTypeface(Label.loadTypeface("foo.ttf"));
		label.setSize(24 * App.multiplier);
	}

	public void onAction() {
		if (enabled) {
			btnBack.onAction();
			if (btnBack.onClick) {
				dissmiss();
			}
		}
	}

	public void onRender() {
		if (enabled) {

			Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX),
					LayoutUtils.s(20), LayoutUtils.s(20),
					Game.mBufferWidth - LayoutUtils.s(40),
					Game.mBufferHeight - LayoutUtils.s(90), null);

			// Image and name are fetched with the same index through two lookups, getMicrobe and
			// microbes.get, so the index must be valid for both.
			Game.drawBitmap(
					Game.getBitmap(ManagerItems.getMicrobe(microbe).normal),
					(Game.mBufferCW - LayoutUtils.s(40)), Game.mBufferCH
							- LayoutUtils.s(120), LayoutUtils.s(80),
					LayoutUtils.s(80));

			Game.drawText(ManagerItems.microbes.get(microbe).getName(),
					Game.mBufferCW, LayoutUtils.s(80), App.paintDialogTitle);

			label.onRender();
			btnBack.onRender();

		}
	}

	public final void show(int _microbe) {
		enabled = true;
		visible = true;
		microbe = _microbe;
		label.setText(ManagerItems.microbes.get(microbe).getDescription());
	}

	public final void dissmiss() {
		enabled = false;
		visible = false;
	}

}
