/*
 * Score screen with two tabs, Challenge and Survival, chosen by the static showChallenge flag. The
 * position fields are static, so other stages can preset them before switching here (StageWin sets
 * pack, level and tab). onInitialize resets the selection once, and onEnter rebuilds the widgets
 * from those statics. In the Challenge tab, input and drawing go to the pack selector. In the
 * Survival tab they go to a slider, whose step sets how many of ten bubble sprites grow and which
 * stored classic and extreme scores are shown.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.Keyboard;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

import java.util.ArrayList;

public class StageStats extends GameStage
{
	/**
	 * Unscaled baseline y for the bubble row; rows above it are TOP-20, TOP-25 and TOP-50 before
	 * LayoutUtils.s scales them.
	 */
	private final static int TOP=237;
	
	private ObjectPackSelector objPackSelector;
	private ArrayList<ObjectBubbleSurvival> bubbles; 
	
	
	/**
	 * Tab buttons are public static and are replaced on every onEnter.
	 */
	public static Button btnChallenge;
	public static Button btnSurvival;
	public static boolean showChallenge;
	public static int currentPack;
	public static int currentLevel;
	public static boolean isExtremeChallenge;
	public static boolean isExtremeSurvival;
	
	public static UISlider sliderSurvival;
	
	 @Override
	public void onInitialize() 
	 {
		 currentPack = 0;
		 currentLevel = 0;
		 showChallenge = true;
	 }
	
	@Override
	public void onEnter() 
	{
		Game.showBanner();
		GoogleAnalytics.track("stage/stats");
		btnChallenge = new Button(LayoutUtils.s(5),0,Game.mBufferWidth /2 - LayoutUtils.s(20),50,false, Game.getResString(R.string.res_challenge), null, Game.getBitmap(K.GFX_PACKS_ONGLET_1), null, null);
		btnChallenge.setNinePatch(false);
		btnChallenge.setTextSize(22*App.multiplier);
		// The active tab's button is disabled, so only the other tab can be clicked; btnSurvival
		// below gets the opposite value.
		btnChallenge.enabled = !showChallenge;
		
		btnSurvival	= new Button(Game.mBufferWidth /2 + LayoutUtils.s(5) ,0,Game.mBufferWidth /2 - LayoutUtils.s(20),50,false, Game.getResString(R.string.res_survival), null, Game.getBitmap(K.GFX_PACKS_ONGLET_0), null, null);
		btnSurvival.setNinePatch(false);
		btnSurvival.setTextSize(22*App.multiplier);
		btnSurvival.enabled = showChallenge;
		
		//Slider Survival
		sliderSurvival = new UISlider(8, Game.mBufferCW-LayoutUtils.s(110), LayoutUtils.s(60), LayoutUtils.s(220), LayoutUtils.s(80));
		
		
		//OBJ PACK SELECTOR
		objPackSelector = new ObjectPackSelector(ManagerLevels.PACKS, LayoutUtils.s(35), true);
		objPackSelector.align();
		// Restores the selector to the stored pack and then the level within it, which is how
		// StageWin's preset lands on the level just finished.
		objPackSelector.gotoPack(currentPack);
		objPackSelector.gotoLvl(currentLevel);
		
		//BUBBLES SURVIVAL
		bubbles = new ArrayList<ObjectBubbleSurvival>();
		
		
		//0-9
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(60) , LayoutUtils.s(TOP), 0));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(100), LayoutUtils.s(TOP), 1));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(270), LayoutUtils.s(TOP), 2));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(170), LayoutUtils.s(TOP), 3));
		
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(270), LayoutUtils.s(TOP-25), 4));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(200), LayoutUtils.s(TOP), 5));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(185), LayoutUtils.s(TOP-25), 6));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(80), LayoutUtils.s(TOP-20), 7));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(270), LayoutUtils.s(TOP-50), 8));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(186), LayoutUtils.s(TOP-50), 9));
				
		// onEnter builds the buttons with Challenge-tab backgrounds, so the Survival case swaps
		// the tab images here to match.
		if (!showChallenge)
		{
			btnSurvival.setBackgrounds(Game.getBitmap(K.GFX_PACKS_ONGLET_1), null,  null, null);
			btnChallenge.setBackgrounds(Game.getBitmap(K.GFX_PACKS_ONGLET_0), null,  null, null);
		}
		
	}
	
	@Override
	public void onLeave() 
	{
		super.onLeave();
		
		
	}
	

	@Override
	public void onAction()
	{
		if(Keyboard.isUp(0))
		{
			Game.setStage(1);
		}
		else
		{
			btnChallenge.onAction();
			
			// Each button's onAction runs before its onClick is read. If both fired in one frame,
			// btnSurvival is handled last and leaves the Survival tab active.
			if(btnChallenge.onClick)
			{
				showChallenge = true;
				btnChallenge.enabled = false;
				btnSurvival.enabled = true;
				
				btnSurvival.setBackgrounds(Game.getBitmap(K.GFX_PACKS_ONGLET_0), null,  null, null);
				btnChallenge.setBackgrounds(Game.getBitmap(K.GFX_PACKS_ONGLET_1), null,  null, null);
			}
			
			btnSurvival.onAction();
			if(btnSurvival.onClick)
			{
				showChallenge = false;
				btnChallenge.enabled = true;
				btnSurvival.enabled = false;
				
				btnSurvival.setBackgrounds(Game.getBitmap(K.GFX_PACKS_ONGLET_1), null,  null, null);
				btnChallenge.setBackgrounds(Game.getBitmap(K.GFX_PACKS_ONGLET_0), null,  null, null);
			}
			
			// Only the visible tab's widgets receive input.
			if (!showChallenge)
			{
				sliderSurvival.onAction();
				
				//Bubbles Grow/Shrink
				for (int i=0; i<bubbles.size(); i++)
				{
					// Example: step 3 grows bubbles 0, 1 and 2 and shrinks 3 to 9. grow and shrink
					// are called every frame, not only when the step changes.
					if (i<sliderSurvival.getStep())
						bubbles.get(i).grow();
					else
						bubbles.get(i).shrink();
				}
					
				
				// Bubbles animate only while the Survival tab is shown.
				for (int i=0; i<bubbles.size(); i++)
					bubbles.get(i).onAction();
			}
			else
				objPackSelector.onAction();
		}
	}
	
	@Override
	public void onRender() 
	{
		//GAME BACKGROUND
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_BCK_HOME));
		
		if (!showChallenge)
		{
			Game.drawBitmap(Game.getBitmap(K.GFX_PACKS_BCK_TITLE),0,LayoutUtils.s(35),Game.mBufferWidth,LayoutUtils.s(50));
			
			//PANEL BACKGROUND
			Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX_GREEN),
					LayoutUtils.s(20),
					LayoutUtils.s(270),
					Game.mBufferWidth-LayoutUtils.s(40),
					LayoutUtils.s(150), null);
			
			//SLIDER
			sliderSurvival.onRender();
			
			
		    //CLASSIC SCORE
		    if (App.scoresClassic.containsKey(sliderSurvival.getStep()-1000))
		    {
		    	Game.drawBitmap(Game.getBitmap(K.GFX_PACKS_ZEDE), LayoutUtils.s(75), LayoutUtils.s(320), LayoutUtils.s(110), LayoutUtils.s(13));
				Game.drawText(Game.getResString(R.string.res_classic), LayoutUtils.s(90), LayoutUtils.s(320), App.paintAlignLeft);
				Game.drawBitmap(Game.getBitmap(K.GFX_PACKS_IC_CLASSIC), LayoutUtils.s(40), LayoutUtils.s(300),LayoutUtils.s(40), LayoutUtils.s(40));
				Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX_BLUE), LayoutUtils.s(185), LayoutUtils.s(300), LayoutUtils.s(100), LayoutUtils.s(40), null);
				ClassScore cs = App.scoresClassic.get(sliderSurvival.getStep()-1000);
				Game.drawText(String.valueOf(cs.getScore1()), LayoutUtils.s(200), LayoutUtils.s(325), App.paintAlignLeft);
		     }
			
			//EXTREME SCORE
		     if (App.scoresExtreme.containsKey(sliderSurvival.getStep()-1000))
		     {
		    	Game.drawBitmap(Game.getBitmap(K.GFX_PACKS_ZEDE), LayoutUtils.s(75), LayoutUtils.s(370), LayoutUtils.s(110), LayoutUtils.s(13));
				Game.drawText(Game.getResString(R.string.res_extreme), LayoutUtils.s(90), LayoutUtils.s(370), App.paintAlignLeft);
				Game.drawBitmap(Game.getBitmap(K.GFX_PACKS_IC_EXTREME), LayoutUtils.s(40), LayoutUtils.s(350),LayoutUtils.s(40), LayoutUtils.s(40));
				Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX_BLUE), LayoutUtils.s(185), LayoutUtils.s(350), LayoutUtils.s(100), LayoutUtils.s(40), null);
				ClassScore cs = App.scoresExtreme.get(sliderSurvival.getStep()-1000);
				Game.drawText(String.valueOf(cs.getScore1()), LayoutUtils.s(200), LayoutUtils.s(375), App.paintAlignLeft);
		     }
		   
		     // The no-score text appears only when neither map has an entry for this step.
		     if (!App.scoresExtreme.containsKey(sliderSurvival.getStep()-1000) && !App.scoresClassic.containsKey(sliderSurvival.getStep()-1000))
		    	 Game.drawText(Game.getResString(R.string.res_no_score), Game.mBufferCW, LayoutUtils.s(350), App.paintMedium);
		     
		    //BUBBLES
		    for (int i=0; i<bubbles.size(); i++)
		    	bubbles.get(i).onRender();
		    
		    //TITLE
		    Game.drawBitmap(Game.getBitmap(K.GFX_SLIDER_LAB), Game.mBufferCW-LayoutUtils.s(127), LayoutUtils.s(145), LayoutUtils.s(255), LayoutUtils.s(108));
		}
		else
		{
			objPackSelector.onRender();
			
			// After the selector draws, the top of the home background is redrawn over it.
			Bitmap bg = Game.getBitmap(K.GFX_UI_BCK_HOME);
			
			int width = Game.getBufferWidth();
			// Copies the background strip from y 0 down to objPackSelector.startY onto the same
			// spot, covering anything the selector drew above its start line before the tab
			// buttons are drawn.
			Game.drawBitmapParcel(bg, 0, 0, width, objPackSelector.startY, 0, 0, width, objPackSelector.startY);
		}
		
		
		btnChallenge.onRender();
		btnSurvival.onRender();
	}
	
 
}
