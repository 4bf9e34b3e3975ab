/*
 * Game-over screen for survival mode, showing the score, the stored best score and a slider with
 * ten bubble sprites. The bubbles grow or shrink to picture the chosen step. Retry writes the
 * slider step into StagePlay and restarts survival play. Scores opens the stats stage with its
 * survival slider set from maxc. The static score, maxc and gameMode fields are filled outside
 * this class. saveProgress records score under maxc in the extreme or classic table, following
 * StagePlay.isExtreme.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

import java.util.ArrayList;

public class StageFailSurvival extends GameStage {

	/**
	 * Base y for the lower row of bubbles, in unscaled units before LayoutUtils.s is applied.
	 */
	private static final int TOP = 185;
	private Button btnScores;
	private Button btnRetry;
	private UISlider slider;
	private int bestScore;
	private ArrayList<ObjectBubbleSurvival> bubbles;
	public static int score;
	public static int maxc;
	public static EGameMode gameMode;

	@Override
	public void onEnter() {
		Game.showBanner();
		btnScores = new Button(Game.mBufferCW - LayoutUtils.s(120), Game.mBufferHeight - LayoutUtils.s(170), LayoutUtils.s(240), LayoutUtils.s(50), false, Game.getResString(R.string.res_scores), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnScores.setTextSize(30.0f*App.multiplier);
		btnRetry = new Button(Game.mBufferCW - LayoutUtils.s(120), Game.mBufferHeight - LayoutUtils.s(110), LayoutUtils.s(240), LayoutUtils.s(50), false, Game.getResString(R.string.res_retry), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnRetry.setTextSize(30.0f*App.multiplier);
		
		slider = new UISlider(8, Game.mBufferCW - LayoutUtils.s(120), LayoutUtils.s(230), LayoutUtils.s(240), LayoutUtils.s(80));
		// The third argument numbers each bubble 0 to 9, and the list order matters: onAction
		// grows bubble i only while i is below the slider step.
		bubbles = new ArrayList<ObjectBubbleSurvival>();
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(60), LayoutUtils.s(TOP), 0));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(100), LayoutUtils.s(TOP), 1));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(270), LayoutUtils.s(TOP), 2));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(170), LayoutUtils.s(TOP), 3));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(270), LayoutUtils.s(160), 4));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(200), LayoutUtils.s(TOP), 5));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(185), LayoutUtils.s(160), 6));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(80), LayoutUtils.s(165), 7));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(270), LayoutUtils.s(135), 8));
		bubbles.add(new ObjectBubbleSurvival(LayoutUtils.s(186), LayoutUtils.s(135), 9));

		// The slider starts at maxc - 2, so maxc 5 gives step 3, and on the first frames bubbles 0
		// to 2 grow.
		slider.setStep(maxc - 2);

		// BEST SCORE
		if (!StagePlay.isExtreme) {
			// Stored scores are keyed by var_maxc - 1000, so var_maxc 1005 reads key 5. A missing
			// key gives 0, which hides the best-score line in onRender.
			if (App.scoresClassic.containsKey(StagePlay.var_maxc - 1000)) {
				bestScore = App.scoresClassic.get(StagePlay.var_maxc - 1000).getScore1();
			}
			else {
				bestScore = 0;
			}
		}
		else {
			if (App.scoresExtreme.containsKey(StagePlay.var_maxc - 1000)) {
				bestScore = App.scoresExtreme.get(StagePlay.var_maxc - 1000).getScore1();
			}
			else {
				bestScore = 0;
			}
		}
	}

	@Override
	public void onAction() {
		btnRetry.onAction();
		slider.onAction();
		for (int i = 0; i < bubbles.size(); i++) {
			// With step 3, bubbles 0 to 2 grow and 3 to 9 shrink. The second loop then advances
			// every bubble's animation.
			if (i < slider.getStep()) {
				bubbles.get(i).grow();
			}
			else {
				bubbles.get(i).shrink();
			}
		}
		for (int i = 0; i < bubbles.size(); i++) {
			bubbles.get(i).onAction();
		}
		if (btnRetry.onClick) {
			// The raw slider step becomes StagePlay.var_maxc, and the game mode is forced to
			// survival before switching stage.
			StagePlay.var_maxc = slider.getStep();
			StagePlay.gameMode = EGameMode.SURVIVAL;
			Game.setStage(2);

			// GA TRACK
			if (StagePlay.isExtreme) {
				GoogleAnalytics.track("survival/extreme/" + slider.getStep());
			}
			else {
				GoogleAnalytics.track("survival/classic/" + slider.getStep());
			}
		}
		// Scores is still polled in a frame where Retry was clicked, after that stage switch call.
		btnScores.onAction();
		if (btnScores.onClick) {
			StageStats.showChallenge = false;
			StageStats.isExtremeSurvival = StagePlay.isExtreme;
			Game.setStage(6);
			// The stats slider is set after the stage switch, from maxc rather than from this
			// screen's slider position.
			StageStats.sliderSurvival.setStep(maxc - 2);

		}
	}

	@Override
	public void onRender() {
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_BCK_HOME));
		for (int i = 0; i < bubbles.size(); i++) {
			bubbles.get(i).onRender();
		}

		Game.drawBitmap(Game.getBitmap(K.GFX_SLIDER_LAB), Game.mBufferCW - LayoutUtils.s(127), LayoutUtils.s(95), LayoutUtils.s(255), LayoutUtils.s(108));
		slider.onRender();
		// A nonzero score equal to the stored best shows the high-score label instead of the
		// best-score line. A best of 0 shows neither.
		if (score == bestScore && score != 0) {
			Game.drawText(Game.getResString(R.string.res_hiscore), Game.mBufferCW, LayoutUtils.s(80), App.paintDialog);
		}
		else if (bestScore != 0) {
			Game.drawText(Game.getResString(R.string.res_bestscore) + " " + bestScore, Game.mBufferCW, LayoutUtils.s(80), App.paintDialog);
		}
		Game.drawText(Game.getResString(R.string.res_score) + " " + score, Game.mBufferCW, LayoutUtils.s(40), App.paintDialog);
		btnScores.onRender();
		btnRetry.onRender();

	}

	@Override
	public void onBackButton() {
		Game.setStage(1);
	}

	/**
	 * Both tables receive -1 as the first argument. maxc and score must already hold the finished
	 * run when this is called.
	 */
	public static void saveProgress() {
		if (StagePlay.isExtreme) {
			ManagerProgress.addScoreExtreme(-1, maxc, score);
		}
		else {
			ManagerProgress.addScoreClassic(-1, maxc, score);
		}
	}
}
