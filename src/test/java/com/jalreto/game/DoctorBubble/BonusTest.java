/*
 * Drives Extreme play through the GameTest helpers. Most tests empty level 0 with
 * playEmptyField(true), lay microbes into StagePlay.mat with fill or direct writes, and then
 * either call StagePlay.processBonus or set the launcher colour nc and tap to fire it. Each test
 * then checks the cells, the drawn texts and the side effects. The game keeps its state in statics
 * of StagePlay and App, so every test starts a fresh activity before changing them.
 */
package com.jalreto.game.DoctorBubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;

/**
 * Extreme's bonus and malus microbes, their help dialogs and the tips gallery
 */
public class BonusTest extends GameTest {

	/**
	 * Rows firstRow to lastRow are inclusive, and each row is filled up to its own
	 * StagePlay.ColCount, so rows of different lengths end where the field ends for that row.
	 */
	private static void fill(int firstRow, int lastRow, int color) {
		for (int row = firstRow; row <= lastRow; row++) {
			for (int col = 0; col < StagePlay.ColCount(row); col++) {
				StagePlay.mat[col][row].c = color;
				StagePlay.mat[col][row].enabled = true;
			}
		}
	}

	private static boolean enabled(int col, int row) {
		return StagePlay.mat[col][row].enabled;
	}

	/** The cell and its six neighbours */
	private static int[][] around(int col, int row) {
		// The neighbours above and below are at col and col + n, so n, taken from StagePlay.Offset
		// with -1 and 1, decides on which side of col the second one of each pair lies in this
		// row.
		int n = StagePlay.Offset(row, -1, 1);
		return new int[][] { { col, row }, { col, row - 1 }, { col + n, row - 1 }, { col - 1, row }, { col + 1, row }, { col, row + 1 }, { col + n, row + 1 } };
	}

	/**
	 * This is the duration of the last vibration the Robolectric shadow Vibrator recorded, in
	 * milliseconds.
	 */
	private long vibration() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void theRowAndTheBombClearTheirCellsWithTextAndVibration() {
		playEmptyField(true);
		fill(0, 4, 1);
		// Bonus 10 hit at column 3 of row 2 empties all of row 2 while rows 1 and 3 stay, checked
		// at column 3. Its text is drawn at 160,235 and the vibration lasts 500 ms.
		StagePlay.processBonus(10, 3, 2, 1);
		for (int col = 0; col < StagePlay.ColCount(2); col++) {
			assertFalse(enabled(col, 2));
		}
		assertTrue(enabled(3, 1) && enabled(3, 3));
		assertTrue(screen().contains(app.getString(R.string.bonus_row) + " at 160.0,235.0"));
		assertEquals(500, vibration());

		// Refilling rows 0 to 6 brings back the cells cleared above. Bonus 13 at 3,4 then clears
		// exactly the cell and its six neighbours, while cells two steps away (3,2; 1,4; 3,6)
		// stay.
		fill(0, 6, 1);
		StagePlay.processBonus(13, 3, 4, 1);
		for (int[] cell : around(3, 4)) {
			assertFalse(enabled(cell[0], cell[1]));
		}
		assertTrue(enabled(3, 2) && enabled(1, 4) && enabled(3, 6));
		assertTrue(screen().contains(app.getString(R.string.bonus_bomb)));
	}

	@Test
	public void theMulticolourRemovesOneColourAndTheTimerGivesOneMoreShot() {
		playEmptyField(true);
		fill(0, 0, 1);
		fill(1, 1, 2);
		StagePlay.checkColors();
		StagePlay.processBonus(11, 0, 2, 1);
		// Either colour may be the one removed, so the test only asks that exactly one of rows 0
		// and 1 is gone, and that row 0 is gone or kept as a whole.
		boolean ones = enabled(0, 0), twos = enabled(0, 1);
		assertTrue(ones != twos);
		for (int col = 0; col < StagePlay.ColCount(0); col++) {
			assertEquals(ones, enabled(col, 0));
		}
		// Bonus 12 adds one to push_max, which is one more shot before the field is pushed down.
		int pushMax = StagePlay.push_max;
		StagePlay.processBonus(12, 0, 2, 1);
		assertEquals(pushMax + 1, StagePlay.push_max);
	}

	@Test
	public void aColonyShotFillsTheEmptyCellsAroundWithTheColourItTouches() {
		StagePlay play = playEmptyField(true);
		StagePlay.mat[3][0].c = 7;
		StagePlay.mat[3][0].enabled = true;
		StagePlay.mat[4][0].c = 7;
		StagePlay.mat[4][0].enabled = true;
		// Marking help 14 as seen keeps the first-time help dialog from pausing the play when the
		// shot is loaded.
		App.unlockedHelp.add(14);
		play.nc = 14;
		// A tap straight above the launcher sends the shot under the colour-7 pair, and the cell
		// where it settles plus all six neighbours take colour 7.
		tap(160, 100);
		frames(10);
		for (int[] cell : around(3, 1)) {
			assertTrue(enabled(cell[0], cell[1]));
			assertEquals(7, StagePlay.mat[cell[0]][cell[1]].c);
		}
		// Nothing grows as far as row 3, and the play is no longer locked once the shot has
		// settled.
		assertFalse(enabled(3, 3) || StagePlay.lock);
	}

	@Test
	public void theInfectionSpreadsThenIsCured() {
		playEmptyField(true);
		fill(0, 8, 1);
		// The infection at 3,4 marks the cell and its six neighbours at once but not 3,7. After 20
		// frames it has reached 3,7.
		StagePlay.processBonus(15, 3, 4, 1);
		assertTrue(StagePlay.isInfected);
		for (int[] cell : around(3, 4)) {
			assertTrue(StagePlay.mat[cell[0]][cell[1]].infected);
		}
		assertFalse(StagePlay.mat[3][7].infected);
		frames(20);
		assertTrue(StagePlay.mat[3][7].infected);
		// With tick_infected at 0, a single frame ends the infection and clears the flag on every
		// cell.
		StagePlay.tick_infected = 0;
		frames(1);
		assertFalse(StagePlay.isInfected || StagePlay.mat[3][4].infected || StagePlay.mat[3][7].infected);
	}

	@Test
	public void aBonusShotTheFirstTimeShowsItsHelpWhichIsSavedWithTheProgress() {
		StagePlay play = playEmptyField(true);
		// With no help unlocked, loading bonus 13 pauses the play and shows the help_08 dialog on
		// the next frame. Back closes the dialog and resumes the play.
		App.unlockedHelp.clear();
		fill(0, 0, 1);
		play.nc = 13;
		frames(1);
		assertTrue(StagePlay.paused && StagePlay.dialogHelp.isVisible());
		assertTrue(screen().contains(app.getString(R.string.help_08_title)));
		back();
		frames(1);
		assertFalse(StagePlay.paused || StagePlay.dialogHelp.isVisible());
		tap(160, 100);
		frames(10);
		assertFalse(enabled(3, 0) || enabled(4, 0));
		assertTrue(stage() instanceof StagePlay);
		// Loading the same bonus a second time shows no dialog, because help 13 is now unlocked.
		play.nc = 13;
		frames(1);
		assertFalse(StagePlay.dialogHelp.isVisible());

		// Saving the progress stores the unlocked help list as well. Back then pauses the play,
		// the tap at 470 - 125 quits to the menu, and the restarted App reads 13 back as the first
		// entry.
		StageWin.pack = 0;
		StageWin.level = 0;
		StageWin.saveProgress();
		back();
		frames(20);
		tap(160, 470 - 125);
		restart();
		assertEquals(13, (int) App.unlockedHelp.get(0));
	}

	@Test
	public void theTipsShowFivePagesAndOneForEachBonusMet() {
		start();
		App.unlockedHelp.clear();
		App.unlockedHelp.add(13);
		App.setStage(8);
		String drawn = screen();
		// With help 13 as the only bonus met, six 16 by 16 bitmaps are drawn: one for each of five
		// fixed pages and one for that bonus.
		assertEquals(6, drawn.split("height=16 and width=16").length - 1);
		assertTrue(drawn.contains(app.getString(R.string.help_00_title) + " at 160.0"));
		App.multiplier = 2; // the layout scaled as on a display twice as wide
		// A 100-pixel drag to the left, before it is released, moves the first title from x 160 to
		// x 60.
		down(250, 200);
		move(150, 200);
		assertTrue(screen().contains(app.getString(R.string.help_00_title) + " at 60.0"));
		App.multiplier = 1;
		// Six drags left start from the first of six pages, so the last drag finds no further page
		// and the help_08 page stays shown.
		for (int page = 1; page < 7; page++) {
			down(250, 200);
			move(150, 200);
			up(50, 200);
		}
		assertTrue(screen().contains(app.getString(R.string.help_08_title) + " at 160.0"));
		// One drag to the right goes back one page, to help_04.
		down(50, 200);
		move(150, 200);
		up(250, 200);
		assertTrue(screen().contains(app.getString(R.string.help_04_title) + " at 160.0"));
		back();
		assertTrue(stage() instanceof StageMenu);
	}
}
