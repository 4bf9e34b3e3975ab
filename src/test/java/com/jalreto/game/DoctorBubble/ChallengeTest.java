/*
 * Plays Classic challenge levels through the menu with the taps of GameTest. The tests cover
 * opening a level, curing microbes, winning and losing, the progress a win saves and the rating
 * request after a pack, the level selection, pausing, and the sounds. Positions are buffer
 * coordinates, which the touch helper scales to the view. Some tests set statics of App, StagePlay
 * or StageWin directly to reach a state without playing up to it.
 */
package com.jalreto.game.DoctorBubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.CheckBox;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Sound;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class ChallengeTest extends GameTest {

	@Test
	public void aLockedLevelSaysSoAndAnUnlockedOneAsksForTheMode() {
		start();
		// On a fresh game row 1 is locked, so a toast appears and no dialog opens. Row 0, at y 80,
		// opens the mode dialog, one back closes it and a second back returns to the menu.
		openLevel(1);
		assertEquals(app.getString(R.string.res_level_locked), ShadowToast.getTextOfLatestToast());
		assertFalse(StageLevelSelect.dialogChallenge.isVisible());
		tap(160, 80);
		assertTrue(StageLevelSelect.dialogChallenge.isVisible());
		back();
		assertFalse(StageLevelSelect.dialogChallenge.isVisible());
		back();
		assertTrue(stage() instanceof StageMenu);
	}

	@Test
	public void aShotOfThreeOfAColourCuresThem() {
		start();
		// Setting maxLevel to 1 unlocks row 1, whose field holds microbes at columns 2 and 6 of
		// row 0.
		App.maxLevel = 1;
		playLevel(1, false);
		StagePlay play = (StagePlay) stage();
		assertTrue(StagePlay.mat[2][0].enabled && StagePlay.mat[6][0].enabled);
		int color = play.nc;
		// The shot colour picks the target. Colour 0 aims at x 124 for the pair at columns 2 and
		// 3, and any other colour aims at x 232 for the pair at 5 and 6. The mirrored cell 7 -
		// aimed must stay.
		int aimed = color == 0 ? 2 : 5;
		tap(color == 0 ? 124 : 232, 100);
		frames(10);
		assertFalse(StagePlay.mat[aimed][0].enabled || StagePlay.mat[aimed + 1][0].enabled);
		assertTrue(StagePlay.mat[7 - aimed][0].enabled);
		assertTrue(StagePlay.score > 0);
		assertTrue(stage() instanceof StagePlay);
	}

	@Test
	public void clearingTheFieldWinsAndUnlocksTheNextLevelForGood() {
		start();
		playLevel(0, false);
		// One straight shot clears level 0. The win text is drawn at 160,235, and 40 frames later
		// the win stage is up.
		tap(160, 100);
		frames(20);
		assertTrue(screen().contains(app.getString(R.string.res_win) + " at 160.0,235.0"));
		frames(40);
		assertTrue(stage() instanceof StageWin);
		int score = StageWin.score;
		assertTrue(score > 0);
		tap(160, 175);
		assertTrue(stage() instanceof StageHelp);
		back();
		assertTrue(stage() instanceof StageWin);
		// From the win stage, 175 opens the help and back returns; 385 plays level 1. Back, a quit
		// at 470 - 125, reopening and leaving the selection then reach the menu, and the restart
		// shows that maxLevel and the score were saved.
		tap(160, 385);
		assertTrue(stage() instanceof StagePlay);
		assertEquals(1, StagePlay.level);
		back();
		frames(20);
		tap(160, 470 - 125);
		frames(20);
		tap(160, 225);
		back();
		assertTrue(stage() instanceof StageMenu);
		restart();
		assertEquals(1, App.maxLevel);
		assertEquals(score, ManagerProgress.getScoreClassic(0, 0).getScore1());
	}

	/** Wins the last level of pack: what StagePlay does when the field is cleared */
	private void winLastLevel(int pack) {
		StageWin.pack = pack;
		StageWin.level = ManagerLevels.getPackSize(pack) - 1;
		// saveProgress is called directly, so no field needs clearing. The frame after it lets
		// UI-thread work, such as the rating dialog, run before the test checks it.
		StageWin.saveProgress();
		frames(1);
	}

	@Test
	public void finishingAPackUnlocksTheNextAndAsksForARating() {
		start();
		// Winning the last level of pack 0 opens pack 1 at level 0. Yes on the rating dialog
		// starts the market page and sets never-ask-again.
		winLastLevel(0);
		assertEquals(1, App.maxPack);
		assertEquals(0, App.maxLevel);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.btnAskYes).performClick();
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.jalreto.game.DoctorBubble", market.getDataString());
		assertTrue(ModPreferences.prefAsk4RateNeverAskAgain);

		// The flag stays set, so winning pack 1 shows no dialog, as AskForRateManager.show skips
		// it.
		ShadowAlertDialog.reset();
		winLastLevel(1);
		assertEquals(2, App.maxPack);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// For the last Challenge level of pack 4, setStage(2) draws 450 as a text, and after the
		// win setStage(3) draws Level 450 completed.
		StagePlay.gameMode = EGameMode.CHALLENGE;
		StagePlay.pack = 4;
		StagePlay.level = ManagerLevels.getPackSize(4) - 1;
		App.setStage(2);
		assertTrue(screen().contains("\n450 at "));
		winLastLevel(4);
		App.setStage(3);
		assertTrue(screen().contains("Level 450 completed"));
	}

	@Test
	public void laterWithTheBoxTickedNeverAsksAgain() {
		start();
		// The flag is a static that an earlier test may have set, so it is cleared before the win
		// that shows the dialog.
		ModPreferences.prefAsk4RateNeverAskAgain = false;
		winLastLevel(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) dialog.findViewById(R.id.chkNeverAskAgain)).setChecked(true);
		dialog.findViewById(R.id.btnAskNo).performClick();
		restart();
		assertTrue(ModPreferences.prefAsk4RateNeverAskAgain);
	}

	@Test
	public void finishingTheLastPackEndsTheGame() {
		start();
		// With the last pack unlocked, winning its last level opens StageEndGame, and 355 starts
		// the market page.
		App.maxPack = ManagerLevels.PACKS - 1;
		winLastLevel(ManagerLevels.PACKS - 1);
		assertTrue(stage() instanceof StageEndGame);
		tap(160, 355);
		assertEquals("market://details?id=com.jalreto.game.DoctorBubble", shadowOf(app).getNextStartedActivity().getDataString());
		tap(160, 295);
		// gameMode is cleared before the last tap, so SURVIVAL afterwards can only come from that
		// tap.
		StagePlay.gameMode = null;
		tap(160, 305);
		assertTrue(stage() instanceof StagePlay);
		assertEquals(EGameMode.SURVIVAL, StagePlay.gameMode);
	}

	@Test
	public void reachingTheBottomLosesAndRetryPlaysTheLevelAgain() {
		start();
		playLevel(0, false);
		tap(40, 100);
		frames(10);
		int score = StagePlay.score;
		// Rows are pushed until the play ends, at most 20 times, so the loop ends even if no loss
		// comes. The loss keeps the score and sets loseStreak to 1.
		for (int push = 0; push < 20 && stage() instanceof StagePlay; push++) {
			StagePlay.pushRow();
			frames(10);
		}
		assertTrue(stage() instanceof StageFailChallenge);
		assertEquals(score, StageFailChallenge.score);
		assertEquals(1, App.loseStreak);

		// After 130 frames a press at 10,370 opens the microbe dialog, and back closes it; 235
		// opens the help and back returns.
		frames(130);
		down(10, 370);
		assertTrue(StageFailChallenge.dialogMicrobe.isVisible());
		up(10, 370);
		back();
		assertFalse(StageFailChallenge.dialogMicrobe.isVisible());

		tap(160, 235);
		assertTrue(stage() instanceof StageHelp);
		back();
		assertTrue(stage() instanceof StageFailChallenge);

		// Retry, at 295, replays the same level with its field restored. Losing again and pressing
		// back leads to the level selection.
		tap(160, 295);
		assertTrue(stage() instanceof StagePlay);
		assertTrue(StagePlay.mat[3][0].enabled && StagePlay.mat[4][0].enabled);
		for (int push = 0; push < 20 && stage() instanceof StagePlay; push++) {
			StagePlay.pushRow();
			frames(10);
		}
		back();
		assertTrue(stage() instanceof StageLevelSelect);
	}

	@Test
	public void afterThreeLossesTheGameOffersTheAimingGuide() {
		// The loop runs twice: yes 0 taps 275 and yes 1 taps 345. With loseStreak at 3, starting
		// row 5 asks first, and both answers resume the play, but only yes draws the 10 by 10
		// guide while the finger is down.
		for (int yes = 0; yes < 2; yes++) {
			start();
			App.maxLevel = 5;
			openLevel(5);
			App.loseStreak = 3;
			tap(160, 205);
			assertTrue(StagePlay.dialogAskHelp.isVisible());
			tap(160, yes == 1 ? 345 : 275);
			assertFalse(StagePlay.paused);
			down(100, 200);
			frames(4);
			assertEquals(yes == 1, screen().contains("height=10 and width=10"));
		}
	}

	@Test
	public void backPausesThePlay() {
		start();
		playLevel(0, false);
		// Back pauses with the quit dialog and 470 - 265 resumes the play. 470 - 195 restarts the
		// level with score 0 and its field back, and 470 - 125 quits to the menu.
		back();
		assertTrue(StagePlay.paused && StagePlay.dialogQuit.isVisible());
		frames(20);
		tap(160, 470 - 265);
		assertFalse(StagePlay.paused);
		tap(160, 100);
		frames(10);
		assertTrue(StagePlay.score > 0);
		back();
		frames(20);
		tap(160, 470 - 195);
		assertEquals(0, StagePlay.score);
		assertFalse(StagePlay.paused);
		assertTrue(StagePlay.mat[3][0].enabled);
		back();
		frames(20);
		tap(160, 470 - 125);
		assertTrue(stage() instanceof StageMenu);
	}

	@Test
	public void theLevelSelectionOpensOnTheFurthestLevelAndChangesPackByArrowOrDrag() {
		start();
		// With pack 2 and level 3 reached, the selection opens on pack 2 scrolled down two rows of
		// 55, the same maxLevel - 1 rows that openLevel allows for.
		App.maxPack = 2;
		App.maxLevel = 3;
		ManagerProgress.addScoreExtreme(2, 0, 1234);
		frames(20);
		tap(160, 225);
		ObjectPackSelector selector = StageLevelSelect.packSelector;
		assertEquals(2, selector.pack1.packIndice);
		assertEquals(2 * 55, selector.pack1._scrollY);

		// A vertical drag of 150 scrolls back to the top. Pack index 2 is titled Pack 3, and its
		// Extreme score is shown.
		down(160, 200);
		move(160, 350);
		up(160, 350);
		assertEquals(0, selector.pack1._scrollY);
		String drawn = screen();
		assertTrue(drawn.contains("Pack 3") && drawn.contains("1234"));

		tap((int) selector.next.x, (int) selector.next.y);
		assertEquals(3, selector.pack1.packIndice);
		tap(160, 80);
		assertEquals(app.getString(R.string.res_level_locked), ShadowToast.getTextOfLatestToast());

		// A horizontal drag of 200 to the right returns to pack 2, and the back arrow then goes to
		// pack 1.
		down(60, 300);
		move(160, 300);
		move(260, 300);
		up(260, 300);
		assertEquals(2, selector.pack1.packIndice);
		tap((int) selector.back.x, (int) selector.back.y);
		assertEquals(1, selector.pack1.packIndice);
	}

	@Test
	public void waitingHurriesThenShootsAndSoundsOnlyWhileSoundIsOn() {
		start();
		Game.setSoundEnable(false);
		playLevel(0, false);
		// With no tap, the hurry text shows by frame 100 and the game has shot by itself by frame
		// 170, silently while sound is off.
		frames(100);
		assertTrue(StagePlay.textHurry.enabled);
		frames(70);
		assertTrue(StagePlay.score > 0);
		assertFalse(shadowOf(sounds()).wasPathPlayed(sfx(K.SFX_SHOT)));

		Game.setSoundEnable(true);
		start();
		playLevel(0, false);
		tap(160, 100);
		assertTrue(shadowOf(sounds()).wasPathPlayed(sfx(K.SFX_SHOT)));
	}

	private SoundPool sounds() {
		// The pool is read from a private static of Sound so that its shadow can tell which paths
		// were played.
		return ReflectionHelpers.getStaticField(Sound.class, "pool");
	}

	private String sfx(int id) {
		// The test expects each effect to be played from a cache file named sfx followed by its
		// id.
		return new File(app.getCacheDir(), "sfx" + id).getPath();
	}

	@Test
	public void retryAndScoresAfterAWinTakeThatLevel() {
		// A saved win of pack 1 level 3 with score 900 is used twice. From the win stage, 315
		// retries that level, and 245 opens the Challenge stats on pack 1, scrolled three rows
		// down to the score.
		start();
		App.maxPack = 1;
		StageWin.pack = 1;
		StageWin.level = 3;
		StageWin.score = 900;
		StageWin.saveProgress();
		App.setStage(3);
		tap(160, 315);
		assertTrue(stage() instanceof StagePlay && StagePlay.pack == 1 && StagePlay.level == 3);
		App.setStage(3);
		tap(160, 245);
		assertTrue(stage() instanceof StageStats && StageStats.showChallenge);
		ObjectPackSelector selector = ReflectionHelpers.getField(stage(), "objPackSelector");
		assertEquals(1, selector.pack1.packIndice);
		assertEquals(3 * 55, selector.pack1._scrollY);
		assertTrue(screen().contains("900"));
	}
}
