/*
 * Plays survival mode through the menu with taps and frame steps from GameTest, then checks the
 * static state left on StagePlay, StageFailSurvival and App. playSurvival unlocks the mode, picks
 * a colour count on the dialog's slider and starts Classic. lose pushes rows in until the game
 * leaves StagePlay. Each test calls start() first, and the losing tests use restart() before
 * playing again.
 */
package com.jalreto.game.DoctorBubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SurvivalTest extends GameTest {

	/** From the menu, the survival dialog with colours chosen on its slider, then Classic */
	private void playSurvival(int colors) {
		App.maxLevel = 9;
		frames(20);
		tap(160, 285);
		// Slider steps sit 25 px apart from x 40, the first being 2 colours: 5 colours taps at 40
		// + 75 + 5 = 120, and 11 taps past the last step at 270.
		tap(40 + (colors - 2) * 25 + 5, 235);
		frames(3);
		tap(160, 305);
		frames(2);
	}

	/** Plays until the field reaches the bottom, as every push_max shots add a row */
	private void lose() {
		// The 20-push cap ends the loop even if the field never reaches the bottom; callers then
		// assert the stage reached.
		for (int push = 0; push < 20 && stage() instanceof StagePlay; push++) {
			StagePlay.addRow();
			frames(10);
		}
	}

	@Test
	public void survivalIsLockedBeforeTheTenthLevel() {
		start();
		frames(20);
		tap(160, 285);
		assertEquals(app.getString(R.string.res_survival_locked), ShadowToast.getTextOfLatestToast());
		App.maxLevel = 9;
		tap(160, 285);
		assertTrue(screen().contains("4 " + app.getString(R.string.slider_item_name)));
		back();
		assertFalse(screen().contains(app.getString(R.string.slider_item_name)));
		ShadowToast.reset();
		App.maxPack = 1;
		// With a pack unlocked, survival opens even at level 0, so no toast appears.
		App.maxLevel = 0;
		tap(160, 285);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSliderChoosesTheColoursOfTheRows() {
		start();
		playSurvival(11); // a tap at the slider's right end: its last step, 9 colours
		assertEquals(9, StagePlay.var_maxc);
		start();
		playSurvival(5);
		assertTrue(stage() instanceof StagePlay);
		assertEquals(EGameMode.SURVIVAL, StagePlay.gameMode);
		assertEquals(5, StagePlay.var_maxc);
		for (int row = 0; row < StagePlay.MAXY; row++) {
			for (int col = 0; col < StagePlay.ColCount(row); col++) {
				ObjectBubble b = StagePlay.mat[col][row];
				assertEquals(row < 3, b.enabled);
				assertTrue(!b.enabled || b.c < 5);
			}
		}
	}

	@Test
	public void everyPushMaxShotsARowComesInAndPushMaxShrinks() {
		start();
		playSurvival(2);
		int rows = StagePlay.row_count;
		// One short of push_max, so the tapped shot is the one that adds a row.
		StagePlay.push_count = StagePlay.push_max - 1;
		tap(160, 100);
		frames(10);
		assertEquals(rows + 1, StagePlay.row_count);
		assertEquals(6, StagePlay.push_max);
	}

	@Test
	public void losingShowsTheScoreAndKeepsTheBestOne() {
		start();
		playSurvival(4);
		StagePlay.score = 1234;
		lose();
		assertTrue(stage() instanceof StageFailSurvival);
		assertTrue(screen().contains(app.getString(R.string.res_hiscore)));

		restart();
		// Best scores are keyed by colour count minus 1000, here 4 - 1000 = -996.
		assertEquals(1234, App.scoresClassic.get(4 - 1000).getScore1());
		playSurvival(4);
		StagePlay.score = 1000;
		lose();
		String drawn = screen();
		assertTrue(drawn.contains(app.getString(R.string.res_bestscore) + " 1234"));
		assertTrue(drawn.contains(app.getString(R.string.res_score) + " 1000"));

		// On the survival fail screen, this tap at y 325 opens the stats with the survival slider
		// on the played colour count.
		tap(160, 470 - 145);
		assertTrue(stage() instanceof StageStats);
		assertFalse(StageStats.showChallenge);
		assertEquals(4, StageStats.sliderSurvival.getStep());
		back();
		assertTrue(stage() instanceof StageMenu);
	}

	@Test
	public void retryStartsAnotherGameWithTheSameColours() {
		start();
		playSurvival(6);
		lose();
		tap(160, 470 - 85);
		assertTrue(stage() instanceof StagePlay);
		assertEquals(6, StagePlay.var_maxc);
		assertEquals(EGameMode.SURVIVAL, StagePlay.gameMode);
		lose();
		back();
		assertTrue(stage() instanceof StageMenu);
	}

	@Test
	public void aClearedFieldBringsARowInsteadOfAWinAndScoresAreKeptPerColoursAndMode() {
		start();
		playSurvival(3);
		for (ObjectBubble[] column : StagePlay.mat) {
			for (ObjectBubble b : column) {
				b.enabled = false;
			}
		}
		boolean switched = StagePlay.Switch;
		// Emptying the field makes checkWin return false, flip Switch and refill row 0 from
		// colours below 3.
		assertFalse(StagePlay.checkWin());
		assertTrue(StagePlay.Switch != switched);
		for (int col = 0; col < StagePlay.ColCount(0); col++) {
			assertTrue(StagePlay.mat[col][0].enabled && StagePlay.mat[col][0].c < 3);
		}
		assertFalse(StagePlay.mat[0][1].enabled);

		StageFailSurvival.maxc = 7;
		StageFailSurvival.score = 50;
		StagePlay.isExtreme = true;
		StageFailSurvival.saveProgress();
		// With isExtreme set, the score goes only to the extreme table, under key 7 - 1000 = -993.
		assertEquals(50, App.scoresExtreme.get(7 - 1000).getScore1());
		assertFalse(App.scoresClassic.containsKey(7 - 1000));
	}
}
