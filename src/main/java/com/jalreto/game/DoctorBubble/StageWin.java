/*
 * Level-complete screen. A static saveProgress advances the shared pack/level position and records
 * progress and score, and it needs instance to have been set by this stage's onInitialize or
 * onEnter. After that call, ipack and ilevel hold the finished level while pack and level hold the
 * next one. Retry replays ipack/ilevel, Next plays pack/level, and Scores presets StageStats on
 * the finished level before switching to stage 6.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.AskForRateManager;
import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;

public class StageWin extends GameStage 
{
	/**
	 * Before saveProgress runs this is the finished level; afterwards it is the next level to
	 * play.
	 */
	public static int level=0;
	public static int pack=0;
	public static int score=0;
	public static boolean noMorePack = false;
	
	/**
	 * saveProgress uses this static reference for call(0), so it must be set before saveProgress
	 * runs.
	 */
	public static StageWin instance;
	
	/**
	 * Snapshot of the finished level, taken before level and pack advance.
	 */
	public static int ilevel;
	public static int ipack;
	
	
	private Button btnNext;//procain SUIVANT, s'affiche que pck suivant OK
	private Button btnRetry;
	private Button btnTips;
	private Button btnScores;
	
	public static EGameMode gameMode;
	
	
	@Override
	public void onInitialize() 
	{
		instance = this;
		
	}
	
	@Override
	public void onEnter()
	{
		Game.showBanner();
		instance=this;
		
		
		btnTips = new Button(Game.mBufferCW-LayoutUtils.s(120), Game.mBufferHeight-LayoutUtils.s(320), LayoutUtils.s(240),LayoutUtils.s(50),false, Game.getResString(R.string.res_tips), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnTips.setTextSize(30*App.multiplier);

		btnScores = new Button(Game.mBufferCW-LayoutUtils.s(120), Game.mBufferHeight-LayoutUtils.s(250), LayoutUtils.s(240),LayoutUtils.s(50),false, Game.getResString(R.string.res_scores), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnScores.setTextSize(30*App.multiplier);
		
		btnRetry = new Button(Game.mBufferCW-LayoutUtils.s(120), Game.mBufferHeight-LayoutUtils.s(180), LayoutUtils.s(240),LayoutUtils.s(50),false, Game.getResString(R.string.res_retry), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnRetry.setTextSize(30*App.multiplier);
		
		btnNext = new Button(Game.mBufferCW-LayoutUtils.s(120), Game.mBufferHeight-LayoutUtils.s(110), LayoutUtils.s(240),LayoutUtils.s(50),false, Game.getResString(R.string.res_next), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnNext.setTextSize(30*App.multiplier);
		
		
	}
	
	@Override
	public void onBackButton()
	{
		Game.setStage(9);
	}
	
	
	/**
	 * Example: finishing level 9 of a pack of size 10 sets level to 10, which reaches the size, so
	 * pack advances and level becomes 0. If that new pack is past App.maxPack and still exists,
	 * the rate popup opens and progress saves at level 0. If the pack index equals the pack count,
	 * noMorePack is set and the stage switches to 10.
	 */
	public static void saveProgress()
	{
		noMorePack = false;
		
		//SAVE PROGRESS
		ilevel = level;
		ipack = pack;
		level++;
		if(level >= ManagerLevels.getPackSize(pack))
		{
			pack++;
			level = 0;
		}

		//Popup si nouveau pack est debloque
		if (pack > App.maxPack)
		{
			if (pack >= ManagerLevels.getPackCount())
			{
				noMorePack = true;
			}
			else
			{
				instance.call(0);
				App.maxPack = pack;
				App.maxLevel = 0;
				ManagerProgress.save();
			}		
		}
		
		//Save nouveau maxLevel si depasse celui du SAVE
		if (pack == App.maxPack && level > App.maxLevel)
		{
			App.maxLevel = level;
			ManagerProgress.save();
		}
		
		// The score is filed under the finished level (ipack, ilevel), not the advanced position.
		if (StagePlay.isExtreme)
			ManagerProgress.addScoreExtreme(ipack, ilevel, score);
		else
			ManagerProgress.addScoreClassic(ipack, ilevel, score);
		
		if (noMorePack)
		{
			Game.setStage(10);
		}
	}
	

	
	@Override
	public void onCall(int actionId)
	{
		switch(actionId)
		{
			case 0: //Popup rate
			AskForRateManager.show();
			break;
		}
	}
	
	@Override
	public void onAction() 
	{
		btnRetry.onAction();
		if (btnRetry.onClick)
		{
			StagePlay.level = ilevel;
			StagePlay.pack = ipack; 
			Game.setStage(2);
		}
	
		// Next is neither handled nor drawn when no pack remains.
		if (!noMorePack)
		{
			btnNext.onAction();
			if (btnNext.onClick)
			{
				StagePlay.level = level;
				StagePlay.pack = pack; 
				Game.setStage(2);
			}
		}
		
		btnTips.onAction();
		if (btnTips.onClick)
		{
			Game.setStage(8);
			StageHelp.previous = 3;
		}
			
		btnScores.onAction();
		if (btnScores.onClick)
		{
			// Opens StageStats on the Challenge tab with the finished level selected.
			StageStats.isExtremeChallenge = StagePlay.isExtreme;
			StageStats.currentPack = ipack;
			StageStats.currentLevel = ilevel;
			StageStats.showChallenge = true;
			Game.setStage(6);
		}
				
	}

	
	public void onRender() 
	{
		//GAME BACKGROUND
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_BCK_HOME));

		//TITLE
		UtilsFonts.drawTextStroked(R.string.res_bravo, Game.mBufferCW, LayoutUtils.s(40), App.paintGreen, App.paintTitleStroke);
		
		// Shown number is pack times 100 plus level plus 1, so pack 2, level 4 is shown as 205.
		Game.drawText(Game.getResString(R.string.res_level_completed).replace("%1s", String.valueOf((ipack*100)+ilevel+1)), Game.mBufferCW, LayoutUtils.s(90), App.paintDialog);
	    Game.drawText(Game.getResString(R.string.res_score) + " " + score, Game.mBufferCW, LayoutUtils.s(140), App.paintDialog);
	    
	    
	    btnScores.onRender();
		if (!noMorePack)
			btnNext.onRender();
		
		btnRetry.onRender();
		btnTips.onRender();

	}
	

}
