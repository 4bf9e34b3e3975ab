/*
 * Settings screen with three on/off toggles (sound, antialiasing, vibration) and an About button.
 * onEnter builds the toggles and flips any whose Game setting is off, so each toggle starts out
 * matching the stored value. onAction feeds input to the widgets until Keyboard reports key 0 up.
 * At that point it writes every toggle's result back through Game's setters and switches to stage
 * 1. The About click goes through call(0) to onCall, which opens the about dialog.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Keyboard;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

public class StageSettings extends GameStage
{	
	private Button btnAbout;
	private UIDoubleButton btnSound;
	private UIDoubleButton btnAliasing;
	private UIDoubleButton btnVibrate;
	
	
	@Override
	public void onEnter() 
	{
		Game.showBanner();
		GoogleAnalytics.track("stage/settings");
		
		// A new UIDoubleButton always starts on its LEFT half (the first label, on), so only the
		// settings that are off need a Switch below.
		btnSound = new UIDoubleButton(R.string.res_on, R.string.res_off, LayoutUtils.s(150), LayoutUtils.s(150), LayoutUtils.s(140), LayoutUtils.s(40));
		btnAliasing = new UIDoubleButton(R.string.res_on, R.string.res_off, LayoutUtils.s(150), LayoutUtils.s(200), LayoutUtils.s(140), LayoutUtils.s(40));
		btnVibrate = new UIDoubleButton(R.string.res_on, R.string.res_off, LayoutUtils.s(150), LayoutUtils.s(250), LayoutUtils.s(140), LayoutUtils.s(40));
		
		btnAbout = new Button(Game.mBufferCW-LayoutUtils.s(140), LayoutUtils.s(360), LayoutUtils.s(280), LayoutUtils.s(50), false, Game.getResString(R.string.res_about_btn), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnAbout.setTextSize(30*App.multiplier);
		
		// Switch forces RIGHT rather than toggling, which is correct here because each toggle is
		// fresh from the lines above and still on LEFT.
		if(!Game.getSoundEnable())
			btnSound.Switch();
		if(!Game.getAliasing())
			btnAliasing.Switch();
		if(!Game.getVibrateEnable())
			btnVibrate.Switch();
		
	}
	

	@Override
	public void onCall(int actionId)
	{
		switch(actionId)
		{
			case 0: //About
			ModCommon.showAbout(Game.getContext());
			break;
		}
	}
	
	@Override
	public void onAction()
	{
		// Settings are committed only on this exit path, so a toggle change takes effect only when
		// leaving the screen.
		if(Keyboard.isUp(0))
		{
			// LEFT is the on half, so for example a sound toggle left on RIGHT stores false.
			Game.setSoundEnable(btnSound.getResult() == EDoubleButtonClick.LEFT);
			Game.setAliasing(btnAliasing.getResult() == EDoubleButtonClick.LEFT);
			Game.setVibrateEnable(btnVibrate.getResult() == EDoubleButtonClick.LEFT);
			Game.setStage(1);
		}
		else
		{
			
			btnSound.onAction();
			btnAliasing.onAction();
			btnVibrate.onAction();
			btnAbout.onAction();
			// onClick is read after btnAbout.onAction has run this frame, so the click must be
			// polled in that order.
			if(btnAbout.onClick)
				call(0);
		}
	}
	
	
	@Override
	public void onRender() 
	{
		//GAME BACKGROUND
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_BCK_HOME));
		
		//PANEL BACKGROUND
		Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX_GREEN),LayoutUtils.s(20), LayoutUtils.s(120), Game.mBufferWidth-LayoutUtils.s(40), LayoutUtils.s(200), null);
		
		//TITLE
		UtilsFonts.drawTextStroked(R.string.res_settings, Game.mBufferCW, LayoutUtils.s(40), App.paintTitle, App.paintTitleStroke);
		
		
		btnSound.onRender();
		btnAliasing.onRender();
		btnVibrate.onRender();
		btnAbout.onRender();
		
		Game.drawText(Game.getResString(R.string.res_sound), LayoutUtils.s(30), LayoutUtils.s(175), App.paintAlignLeft);
		Game.drawText(Game.getResString(R.string.res_antialiasing), LayoutUtils.s(30), LayoutUtils.s(225), App.paintAlignLeftSmall);
		Game.drawText(Game.getResString(R.string.res_vibration), LayoutUtils.s(30), LayoutUtils.s(275), App.paintAlignLeft);
	}
 
	

}
