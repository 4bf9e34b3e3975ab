/*
 * End screen showing a congratulation title, a word-wrapped message and two buttons. One button
 * opens a survival dialog and the other opens the store page through Game.showMarketUpdate. All
 * widgets are built in onEnter, which also shows the banner, so onAction and onRender must not run
 * before it. While the dialog is visible it receives all input and the back button closes it.
 * Otherwise the buttons are polled and back switches to stage 1.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Label;

public class StageEndGame extends GameStage {

	private Button btnSurvival;
	private Button btnRate;
	private Label label;
	private DialogSurvival dialogSurvival;

	public StageEndGame() {
	}

	@Override
	public void onEnter() {
		super.onEnter();
		Game.showBanner();
		// Both buttons are 240 scaled units wide, starting 120 left of centre so they are centred.
		// Their tops sit 200 and 140 above the bottom, leaving a 10-unit gap between the
		// 50-unit-high buttons.
		btnSurvival = new Button(Game.mBufferCW - LayoutUtils.s(120), Game.mBufferHeight - LayoutUtils.s(200),
				LayoutUtils.s(240), LayoutUtils.s(50), false, Game.getResString(R.string.res_survival), null,
				App.bmBtnNormal, App.bmBtnDown, null);
		btnSurvival.setTextSize(30* App.multiplier);
		btnRate = new Button(Game.mBufferCW - LayoutUtils.s(120), Game.mBufferHeight - LayoutUtils.s(140),
				LayoutUtils.s(240), LayoutUtils.s(50), false, Game.getResString(R.string.res_rate), null,
				App.bmBtnNormal, App.bmBtnDown, null);
		btnRate.setTextSize(30* App.multiplier);
		label = new Label(Game.mBufferCW - LayoutUtils.s(125), LayoutUtils.s(80), LayoutUtils.s(250), LayoutUtils.s(30), null);
		label.setWordWrap(true);
		label.setTypeface(Label.loadTypeface("foo.ttf"));
		label.setSize(20* App.multiplier);
		// The message joins three resource strings, separated by ". ".
		label.setText(Game.getResString(R.string.res_finishedall) + ". " + Game.getResString(R.string.res_finishedline1)
				+ ". " + Game.getResString(R.string.res_finishedline2));
		dialogSurvival = new DialogSurvival();
	}

	@Override
	public void onBackButton() {
		if (dialogSurvival.isVisible()) {
			dialogSurvival.dissmiss();
		} else {
			Game.setStage(1);
		}
	}

	@Override
	public void onAction() {
		// The dialog acts as modal: while it is visible, the buttons get no onAction call, so they
		// cannot fire.
		if (dialogSurvival.isVisible()) {
			dialogSurvival.onAction();
		} else {
			btnSurvival.onAction();
			// onClick is read right after onAction, which updates it for this tick.
			if (btnSurvival.onClick) {
				dialogSurvival.show();
			}
			btnRate.onAction();
			if (btnRate.onClick) {
				Game.showMarketUpdate();
			}

		}
	}

	@Override
	public void onRender() {
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_BCK_HOME));
		UtilsFonts.drawTextStroked(R.string.res_bravo, Game.mBufferCW, LayoutUtils.s(40), App.paintGreen, App.paintTitleStroke);
		label.onRender();
		btnSurvival.onRender();
		btnRate.onRender();
		// The dialog is rendered last, so it is drawn over the background, text and buttons.
		dialogSurvival.onRender();
	}
}
