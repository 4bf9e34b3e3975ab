/*
 * Checks the core rules with small states set by hand: matching three of a colour, microbes
 * falling once they no longer hang, bounces off the walls, the push every push_max shots, the
 * progress a win saves, and how levels decode for each mode. The play tests fire the launcher
 * colour nc with a tap, and the others call StageWin.saveProgress and ManagerLevels directly.
 */
package com.jalreto.game.DoctorBubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the play rests on: matching and falling, the push, the progress a win saves, the levels
 */
public class PlayRulesTest extends GameTest {

	private static void put(int col, int row, int color) {
		StagePlay.mat[col][row].c = color;
		StagePlay.mat[col][row].enabled = true;
	}

	@Test
	public void threeOfAColourAreCuredAndWhatNoLongerHangsFalls() {
		int c = playEmptyField(false).nc;
		// (c + 1) % 10 can never equal c, so other never matches the shot.
		int other = (c + 1) % 10;
		put(0, 0, c);
		put(1, 0, c);
		put(0, 1, other);
		put(6, 0, other);
		// The shot settles at 1,1 beside the two of its colour, so all three are cured, and 0,1,
		// which hung only from them, falls. 6,0 stays and the score rises.
		tap(100, 64);
		frames(10);
		assertFalse(StagePlay.mat[0][0].enabled || StagePlay.mat[1][0].enabled || StagePlay.mat[1][1].enabled);
		assertFalse(StagePlay.mat[0][1].enabled);
		assertTrue(StagePlay.mat[6][0].enabled);
		assertTrue(StagePlay.score > 0);
	}

	@Test
	public void theShotBouncesOffTheSideWalls() {
		int c = playEmptyField(false).nc;
		// A shot aimed far left bounces off the wall and settles at column 2 of row 0, the only
		// filled cell, in the shot's colour.
		tap(20, 300);
		frames(30);
		for (int col = 0; col < StagePlay.MAXX; col++) {
			assertEquals(col == 2, StagePlay.mat[col][0].enabled);
		}
		assertEquals(c, StagePlay.mat[2][0].c);
	}

	@Test
	public void everyPushMaxShotsTheFieldIsPushedDown() {
		int c = playEmptyField(false).nc;
		put(3, 0, (c + 1) % 10);
		// The counter is set one short, so this shot brings the push: push_length becomes 1, the
		// count goes back to 0, and the field moves down so that row 0 is out.
		StagePlay.push_count = StagePlay.push_max - 1;
		tap(160, 100);
		frames(10);
		assertEquals(1, StagePlay.push_length);
		assertEquals(0, StagePlay.push_count);
		assertTrue(StagePlay.mat[3][1].enabled && StagePlay.mat[3][2].enabled);
		assertTrue(StagePlay.isOut(3, 0));
	}

	@Test
	public void aWinUnlocksTheNextLevelOnceAndKeepsTheBestScorePerMode() {
		start();
		// Winning level 2 below maxLevel 5 leaves maxLevel as it is but moves StageWin.level on to
		// 3. A lower score of 300 then keeps the best, 500.
		App.maxLevel = 5;
		StagePlay.isExtreme = false;
		StageWin.pack = 0;
		StageWin.level = 2;
		StageWin.score = 500;
		StageWin.saveProgress();
		assertEquals(5, App.maxLevel);
		assertEquals(3, StageWin.level);

		StageWin.level = 2;
		StageWin.score = 300;
		StageWin.saveProgress();
		assertEquals(500, ManagerProgress.getScoreClassic(0, 2).getScore1());

		// An Extreme win at level 5 raises maxLevel to 6 and stores the score only in the Extreme
		// table. Level 7 and pack 1 stay locked.
		StagePlay.isExtreme = true;
		StageWin.level = 5;
		StageWin.saveProgress();
		assertEquals(6, App.maxLevel);
		assertEquals(300, ManagerProgress.getScoreExtreme(0, 5).getScore1());
		assertEquals(null, ManagerProgress.getScoreClassic(0, 5));
		assertTrue(ManagerLevels.isUnlocked(0, 6) && !ManagerLevels.isUnlocked(0, 7) && !ManagerLevels.isUnlocked(1));
	}

	@Test
	public void levelsDecodeColoursBonusesAndEmptyCells() {
		start();
		// Pack 0 has 100 levels and pack 35 has 50. The same level decoded in each mode has the
		// same colours, but Extreme adds bonus values above COLOR_COUNT and -1 for an empty cell.
		assertEquals(100, ManagerLevels.getPackSize(0));
		assertEquals(50, ManagerLevels.getPackSize(35));
		StagePlay.isExtreme = false;
		int[][] classic = ManagerLevels.getLevel(0, 5);
		StagePlay.isExtreme = true;
		int[][] extreme = ManagerLevels.getLevel(0, 5);
		assertEquals(0, classic[3][2]);
		assertEquals(ManagerItems.COLOR_COUNT + 1, extreme[3][2]);
		assertEquals(ManagerItems.COLOR_COUNT + 4, extreme[5][4]);
		assertEquals(-1, extreme[7][1]);
		assertEquals(classic[0][0], extreme[0][0]);
	}
}
