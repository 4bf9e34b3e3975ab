/*
 * Builds and runs the survival setup dialog: a slider picks a step count, ten bubble sprites grow
 * or shrink to show that count, and two buttons start play in classic or extreme form. show and
 * dissmiss switch the enabled and visible flags together with the banner, and onAction and
 * onRender do nothing until show has been called. A button press copies the slider step and the
 * mode flags into StagePlay's static fields before calling Game.setStage(2), so those fields are
 * set before the stage changes.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

import java.util.ArrayList;

public class DialogSurvival extends GameObject
{
	/**
	 * Base y, in unscaled units, for the bottom row of bubbles; the higher rows subtract 20 to 50
	 * from it.
	 */
	private static final int TOP = 170;

	private Button btnExtreme;
	private UISlider slider;
	private float factor = 0;
	public boolean enabled = false;

	private Button btnClassic;

	private ArrayList<ObjectBubbleSurvival> bubbles;

	public DialogSurvival()
	{		
		visible = false;

		this.btnExtreme = new Button(
			Game.mBufferCW - LayoutUtils.s(120),
			LayoutUtils.s(340),
			LayoutUtils.s(240),
			LayoutUtils.s(50),
			false,
			Game.getResString(R.string.res_extreme),
			null,
			App.bmBtnNormal,
			App.bmBtnDown,
			null);

		this.btnExtreme.setTextSize(30 * App.multiplier);		
		this.btnExtreme.setIcon(Game.getBitmap(K.GFX_PACKS_IC_EXTREME));
		this.btnExtreme.setIconPadding((int)(8 * App.multiplier));		
		this.btnExtreme.setIconAlign(1);
		this.btnExtreme.setIconTextAlign(false);
		// Runs after the 30-unit size is set, so it overrides it: for the "ja" graphics language
		// the extreme label drops to 20 units.
		if (App.gfxlang.equals("ja"))
			this.btnExtreme.setTextSize(20 * App.multiplier);
		
		this.btnClassic = new Button(
			Game.mBufferCW - LayoutUtils.s(120),
			LayoutUtils.s(280),
			LayoutUtils.s(240),
			LayoutUtils.s(50),
			false,
			Game.getResString(R.string.res_classic),
			null,
			App.bmBtnNormal,
			App.bmBtnDown,
			null);

		this.btnClassic.setTextSize(30 * App.multiplier);
		this.btnClassic.setIcon(Game.getBitmap(K.GFX_PACKS_IC_CLASSIC));
		this.btnClassic.setIconPadding((int)(8 * App.multiplier));		
		this.btnClassic.setIconAlign(1);
		this.btnClassic.setIconTextAlign(false);

		// Uses the same x and s(240) width as both buttons, so the slider and buttons line up in
		// one column.
		slider = new UISlider(8, Game.mBufferCW - LayoutUtils.s(120), LayoutUtils.s(195), LayoutUtils.s(240), LayoutUtils.s(80));

		// one bubble per slider step, grown or shrunk with the selection
		bubbles = new ArrayList<ObjectBubbleSurvival>();
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(60), LayoutUtils.s(TOP), 0));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(100), LayoutUtils.s(TOP), 1));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(270), LayoutUtils.s(TOP), 2));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(170), LayoutUtils.s(TOP), 3));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(270), LayoutUtils.s(TOP - 25), 4));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(200), LayoutUtils.s(TOP), 5));	
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(185), LayoutUtils.s(TOP - 25), 6));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(80), LayoutUtils.s(TOP - 20), 7));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(270), LayoutUtils.s(TOP - 50), 8));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(186), LayoutUtils.s(TOP - 50), 9));
	}

	public void onAction()
	{
		if (enabled == false)
			return;

		if (factor < 1)
		{
			factor += 0.07;
		}
		else
		{
			factor = 1;
		}

		slider.onAction();

		this.btnClassic.onAction();
		if (this.btnClassic.onClick)
		{
			// The step is read again for the tracking string, so var_maxc and the analytics event
			// get the same value.
			StagePlay.var_maxc = slider.getStep();
			StagePlay.gameMode = EGameMode.SURVIVAL;
			StagePlay.isExtreme = false;
			Game.setStage(2);
			GoogleAnalytics.track("survival/classic/" + slider.getStep());
		}
		
		this.btnExtreme.onAction();
		if (this.btnExtreme.onClick)
		{
			StagePlay.var_maxc = slider.getStep();
			StagePlay.gameMode = EGameMode.SURVIVAL;
			// This flag is the only difference from the classic branch.
			StagePlay.isExtreme = true;
			Game.setStage(2);
			GoogleAnalytics.track("survival/extreme/" + slider.getStep());
		}

		// Bubbles below the current step grow and the rest shrink; with step 3, indices 0, 1 and 2
		// grow and 3 to 9 shrink. This loop runs before the next one, so each bubble's onAction
		// comes after its grow or shrink in the same frame.
		for (int i = 0; i < bubbles.size(); i++)
		{
			if (i < slider.getStep())
			{
				bubbles.get(i).grow();
			}
			else
			{
				bubbles.get(i).shrink();
			}
		}

		for (int i = 0; i < bubbles.size(); i++)
		{
			bubbles.get(i).onAction();
		}
	}
	
	public final void show()
	{
		enabled = true;
		visible = true;
		factor = 0;
		Game.showBanner();
	}

	public final void dissmiss()
	{
		enabled = false;
		visible = false;
		Game.hideBanner();
	}

	public void onRender()
	{
		// Drawing depends on enabled, not visible; show and dissmiss always change both together.
		if (enabled == false)
			return;
		
		Game.drawBitmap9(Game.getBitmap(K.GFX_UI_BOX), LayoutUtils.s(20), LayoutUtils.s(20), Game.mBufferWidth - LayoutUtils.s(40), Game.mBufferHeight - LayoutUtils.s(90), null);

		// Bubbles are drawn after the box and before the slider label, title and controls, which
		// are drawn over them.
		for (int i = 0; i < bubbles.size(); i++)
		{
			bubbles.get(i).onRender();
		}

		Game.drawBitmap(Game.getBitmap(K.GFX_SLIDER_LAB), Game.mBufferCW - LayoutUtils.s(127), LayoutUtils.s(80), LayoutUtils.s(255), LayoutUtils.s(108));		
		Game.drawText(Game.getResString(R.string.res_survival), Game.mBufferCW, LayoutUtils.s(70), App.paintDialogTitle);
		
		slider.onRender();
		this.btnClassic.onRender();
		this.btnExtreme.onRender();
	}
}
