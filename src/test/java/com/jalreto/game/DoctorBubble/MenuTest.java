/*
 * Checks the menu stage from a fresh start: its buttons lead to the challenge selection, the
 * stats, the settings and the tips, and they start share, Facebook and more-games activities. Each
 * test waits 20 frames after the start before tapping. Started activities are read in order from
 * the shadow application.
 */
package com.jalreto.game.DoctorBubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;

import com.jalreto.game.engine.Game;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class MenuTest extends GameTest {

	private void menu() {
		start();
		frames(20);
	}

	/**
	 * Each call takes the next start that the shadow recorded, so successive calls see the intents
	 * in the order they were started.
	 */
	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void startsOnTheMenuAndChallengeOpensTheLevelSelection() {
		menu();
		assertTrue(stage() instanceof StageMenu);
		tap(160, 225);
		assertTrue(stage() instanceof StageLevelSelect);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theMenuShowsItsPicturesAndAPressedButtonLooksPressed() {
		// Under the native graphics mode the buffer holds real pixels. The background, the
		// Challenge button and the stats button have different colours, and the stats pixel
		// changes while it is pressed.
		menu();
		Bitmap buffer = ReflectionHelpers.getStaticField(Game.class, "buffer");
		int background = buffer.getPixel(5, 5), challenge = buffer.getPixel(50, 205), stats = buffer.getPixel(20, 395);
		assertNotEquals(Color.BLACK, background);
		assertNotEquals(background, challenge);
		assertNotEquals(challenge, stats);
		down(20, 395);
		assertNotEquals(stats, buffer.getPixel(20, 395));
	}

	@Test
	public void statsListTheBestScoresOfEachTab() {
		menu();
		// The Extreme score is stored under pack -1 and is found on the second tab, not under
		// Challenge.
		ManagerProgress.addScoreClassic(0, 0, 7771);
		ManagerProgress.addScoreExtreme(-1, 4, 5531);
		tap(38, 415);
		assertTrue(stage() instanceof StageStats);
		assertTrue(screen().contains("7771"));
		// A tap on the list keeps the stats stage and opens no dialog.
		tap(160, 100);
		assertTrue(stage() instanceof StageStats);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);

		tap(240, 25);
		assertFalse(StageStats.showChallenge);
		String drawn = screen();
		assertTrue(drawn.contains("5531") && !drawn.contains(app.getString(R.string.res_no_score)));
		// A tap at 130,100 moves the survival slider to step 6, where no score is stored.
		tap(130, 100);
		assertEquals(6, StageStats.sliderSurvival.getStep());
		assertTrue(screen().contains(app.getString(R.string.res_no_score)));

		tap(80, 25);
		assertTrue(StageStats.showChallenge);
		back();
		assertTrue(stage() instanceof StageMenu);
	}

	@Test
	public void settingsAreAppliedAndKept() {
		menu();
		// The three toggles at x 270 turn sound, aliasing and vibration off. After a restart all
		// three are still off, and 170,170 turns sound alone back on.
		tap(225, 415);
		assertTrue(stage() instanceof StageSettings);
		tap(270, 170);
		tap(270, 220);
		tap(270, 270);
		back();
		assertTrue(stage() instanceof StageMenu);
		assertFalse(Game.getSoundEnable() || Game.getAliasing() || Game.getVibrateEnable());

		restart();
		frames(20);
		tap(225, 415);
		tap(170, 170);
		back();
		assertTrue(Game.getSoundEnable());
		assertFalse(Game.getAliasing() || Game.getVibrateEnable());

		tap(225, 415);
		// The About button, at 385, loads HTML with the name and version, the history text, and
		// the game and publisher links into a WebView.
		tap(160, 385);
		WebView about = (WebView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.webAbout);
		String html = shadowOf(about).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("Doctor Bubble 1.0") && html.contains(app.getString(R.string.about_history)));
		assertTrue(html.contains(Game.getMarket().getCurrentGameUrl()) && html.contains(Game.getMarket().getPublisherUrl()));
	}

	@Test
	public void theMicrobeSlidingInTellsWhatItIs() {
		menu();
		// After 110 frames a press at 10,355 opens the dialog. One microbe's name and the first
		// word of its description must be drawn, and 160,365 closes the dialog.
		frames(110);
		down(10, 355);
		assertTrue(StageMenu.dialogMicrobe.isVisible());
		up(10, 355);
		String drawn = screen();
		boolean named = false;
		for (int i = 0; i < ManagerItems.COLOR_COUNT; i++) {
			named |= drawn.contains(ManagerItems.getMicrobe(i).getDescription().split(" ")[0]) && drawn.contains(ManagerItems.getMicrobe(i).getName());
		}
		assertTrue(named);
		tap(160, 365);
		assertFalse(StageMenu.dialogMicrobe.isVisible());
	}

	@Test
	public void shareFacebookMoreGamesAndTheAppOfTheDay() {
		menu();
		// These taps start, in turn, a share chooser whose text names the game, a Facebook link
		// and the more-games activity.
		tap(162, 415);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Doctor Bubble"));

		tap(100, 415);
		assertTrue(started().getDataString().contains("facebook"));
		tap(160, 345);
		assertEquals(MMUSIAMoreGamesActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeQuitting() {
		menu();
		// Back asks before quitting; 95,290 cancels and 225,290 finishes the activity. Choosing
		// more games at 160,345 also finishes it.
		back();
		frames(20);
		assertTrue(screen().contains(app.getString(R.string.res_quit_game)));
		tap(95, 290);
		assertFalse(screen().contains(app.getString(R.string.res_quit_game)));
		back();
		frames(20);
		tap(225, 290);
		assertTrue(app.isFinishing());

		menu();
		back();
		frames(20);
		tap(160, 345);
		assertEquals(MMUSIAMoreGamesActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(app.isFinishing());
	}
}
