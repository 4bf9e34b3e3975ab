/*
 * Game-over screen for a challenge level, with the score, a Retry button, a Tips button and a
 * tappable microbe sprite. Retry replays the same pack and level, Tips opens the help stage, and
 * tapping the sprite opens a microbe dialog. The static pack, level and score fields are never
 * assigned in this class, so they must hold the failed run before the stage is entered. onEnter
 * must run before any other method, because it creates the buttons, sprite and dialog.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;

public class StageFailChallenge extends GameStage {

	public static int pack;
	public static int level;
	public static int score;
	/**
	 * Public and static, yet replaced by a new dialog on every onEnter.
	 */
	public static DialogMicrobe dialogMicrobe;

	private Button btnRetry;
	private Button btnTips;
	private SpriteMicrobe spriteMicrobe;

	@Override
	public void onEnter() {
		Game.showBanner();
		btnRetry = new Button(Game.mBufferCW - LayoutUtils.s(120), Game.mBufferHeight - LayoutUtils.s(200), LayoutUtils.s(240), LayoutUtils.s(50), false, Game.getResString(R.string.res_retry), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnRetry.setTextSize(App.multiplier*30);
		btnTips = new Button(Game.mBufferCW - LayoutUtils.s(120), Game.mBufferHeight - LayoutUtils.s(260), LayoutUtils.s(240), LayoutUtils.s(50), false, Game.getResString(R.string.res_tips), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnTips.setTextSize(App.multiplier*30);
		spriteMicrobe = new SpriteMicrobe();
		dialogMicrobe = new DialogMicrobe();
	}

	@Override
	public void onBackButton() {
		if(dialogMicrobe.isVisible()){
			dialogMicrobe.dissmiss();
		}
		else{
			Game.setStage(9);
		}
	}

	@Override
	public void onAction() {
		// While the dialog is open the buttons are not polled, so taps reach only the dialog. The
		// sprite is still polled every frame.
		if (!dialogMicrobe.isVisible()) {
			btnRetry.onAction();
			if (btnRetry.onClick) {
				StagePlay.level = level;
				StagePlay.pack = pack;
				Game.setStage(2);
			}
			btnTips.onAction();
			if(btnTips.onClick){
				Game.setStage(8);
				// StageHelp.onEnter sets previous to 1, so this value only survives if it is
				// written after that entry has run.
				StageHelp.previous = 7;
			}
		}
		if (dialogMicrobe.isVisible()) {
			dialogMicrobe.onAction();
		}
		spriteMicrobe.onAction();
		if (spriteMicrobe.isClicked()) {
			dialogMicrobe.show(spriteMicrobe.microbe);
		}

	}

	@Override
	public void onRender() {
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_BCK_HOME));
		UtilsFonts.drawTextStroked(R.string.res_gameover, Game.mBufferCW, LayoutUtils.s(40), App.paintRed, App.paintTitleStroke);
		Game.drawText(Game.getResString(R.string.res_score) + " " + score, Game.mBufferCW, LayoutUtils.s(140), App.paintDialog);
		btnRetry.onRender();
		btnTips.onRender();
		spriteMicrobe.onRender();
		if (dialogMicrobe.isVisible()) {
			dialogMicrobe.onRender();
		}
	}
}
