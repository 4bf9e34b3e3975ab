/*
 * Level selection screen. A pack selector over ManagerLevels.PACKS opens at the furthest unlocked
 * pack and level, and a challenge dialog takes all input while it is visible. The selector, the
 * dialog and the instance are public static, and onCall(0) shows a level-locked toast.
 */
package com.jalreto.game.DoctorBubble;

import android.widget.Toast;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;

public final class StageLevelSelect extends GameStage {
	public static ObjectPackSelector packSelector;
	public static DialogChallenge dialogChallenge;
	public static StageLevelSelect instance;

	@Override
	public void onInitialize() {
		StageLevelSelect.instance = this;
		dialogChallenge = new DialogChallenge();
		packSelector = new ObjectPackSelector(ManagerLevels.PACKS, 0, false);
		
	}

	@Override
	public void onEnter() {
		super.onEnter();
		Game.showBanner();
		packSelector.resetAll();
		packSelector.align();
		dialogChallenge.hide();
		// The selector is reset and aligned before jumping, and the level passed is App.maxLevel -
		// 1.
		packSelector.gotoPack(App.maxPack);
		packSelector.gotoLvl(App.maxLevel - 1);
	}

	@Override
	public void onBackButton() {
		if (dialogChallenge.isVisible()) {
			dialogChallenge.dissmiss();
		}
		else {
			Game.setStage(1);
		}
	}

	@Override
	public void onAction() {
		
		// Each frame exactly one of the two receives input, and the dialog comes first.
		if (dialogChallenge.isVisible()) {
			dialogChallenge.onAction();
		}
		else {
			packSelector.onAction();
		}		
	}

	@Override
	public void onRender() {
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_BCK_HOME));
		if(packSelector != null){
			packSelector.onRender();
		}
		if (dialogChallenge.isVisible()) {
			dialogChallenge.onRender();
		}
	}

	@Override
	public void onCall(int actionId) {
		// Only action id 0 is handled. Other ids do nothing.
		if(actionId == 0){
			Toast.makeText(Game.getContext(), R.string.res_level_locked, Toast.LENGTH_SHORT).show();
		}
	}
	
	

}
