/*
 * Help card for a microbe. show looks up a ClassHelp entry from the microbe number, fills the
 * word-wrapped label with its text and pauses play through StagePlay.paused. onRender draws the
 * box, backdrop, entry image, title and text. dissmiss unpauses and frees the bitmaps the card
 * used. show must run before onRender or dissmiss, since both read help.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.Keyboard;
import com.jalreto.game.engine.Label;

public class DialogHelp extends GameObject {

	private Button btnBack;
	private Label label;
	public boolean enabled = false;
	private ClassHelp help;
	private int microbe;

	public DialogHelp() {
		btnBack = new Button((Game.mBufferCW - LayoutUtils.s(120)),
				LayoutUtils.s(340), LayoutUtils.s(240), LayoutUtils.s(50),
				false, Game.getResString(R.string.res_back), null,
				App.bmBtnNormal, App.bmBtnDown, null);
		btnBack.setTextSize(30 * App.multiplier);

		label = new Label((Game.mBufferCW - LayoutUtils.s(125)),
				LayoutUtils.s(270), LayoutUtils.s(250), LayoutUtils.s(30), null);
		label.setWordWrap(true);
		label.setTypeface(Label.loadTypeface("foo.ttf"));
		label.setSize(20 * App.multiplier);
	}

	public void onAction() {
		if (enabled) {

			// Either Keyboard key 0 or the back button closes the card.
			if (Keyboard.isDown(0))
				dissmiss();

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
			Game.drawBitmap(Game.getBitmap(K.GFX_HELP_BACK),
					Game.mBufferCW - LayoutUtils.s(112), LayoutUtils.s(85));

			Game.drawBitmap(Game.getBitmap(help.getImage()),
					(Game.mBufferCW - LayoutUtils.s(108)), Game.mBufferCH
							- LayoutUtils.s(150));

			Game.drawText(help.getTitle(), Game.mBufferCW, LayoutUtils.s(60),
					App.paintFoo);

			label.onRender();
			btnBack.onRender();

		}
	}

	public final void show(int _microbe) {
		microbe = _microbe;
		// Microbe numbers are shifted past the colour entries onto the tips, so a microbe equal to
		// ManagerItems.COLOR_COUNT maps to index ManagerHelp.TIPS. The result must be a valid
		// index into ManagerHelp.items.
		help = ManagerHelp.items.get(microbe - ManagerItems.COLOR_COUNT + ManagerHelp.TIPS);
		label.setText(help.getText());
		enabled = true;
		visible = true;
		StagePlay.paused = true;
	}

	public final void dissmiss() {
		enabled = false;
		visible = false;
		Game.freeBitmap(help.getImage());
		Game.freeBitmap(K.GFX_UI_BOX);
		Game.freeBitmap(K.GFX_HELP_BACK);
		StagePlay.paused = false;
	}

}
