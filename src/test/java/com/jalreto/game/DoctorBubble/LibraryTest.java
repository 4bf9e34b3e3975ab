/*
 * Plain JUnit tests with no activity. One test checks that a score map survives a BackupUtils
 * encode and decode. The other checks that a Chronometre, with its clock replaced, counts only the
 * time between start and stop, and how timeToString formats values.
 */
package com.jalreto.game.DoctorBubble;

import static org.junit.Assert.assertEquals;

import com.jalreto.game.gamelib.chronos.Chronometre;

import org.junit.Test;

import java.util.HashMap;

public class LibraryTest {

	@Test
	public void backupRoundTripsTheScores() throws Exception {
		HashMap<Integer, ClassScore> scores = new HashMap<Integer, ClassScore>();
		scores.put(3005, new ClassScore());
		scores.get(3005).addScore(4200);
		@SuppressWarnings("unchecked")
		HashMap<Integer, ClassScore> back = (HashMap<Integer, ClassScore>) BackupUtils.decode(BackupUtils.encode(scores));
		assertEquals(4200, back.get(3005).getScore1());
	}

	@Test
	public void theChronometreMeasuresBetweenStartAndStop() {
		final long[] now = { 1000 };
		// Overriding time() lets the test move the clock by hand through now[0].
		Chronometre chrono = new Chronometre() {
			@Override
			public long time() {
				return now[0];
			}
		};
		chrono.start();
		now[0] += 61005;
		assertEquals(61005, chrono.getTime());
		// The 500 ms after stop are not counted, and a restart resumes from 61005, so 20 more ms
		// give 61025.
		chrono.stop();
		now[0] += 500;
		assertEquals("1:01.005", Chronometre.timeToString(chrono.getTime()));
		chrono.start();
		now[0] += 20;
		assertEquals(61025, chrono.getTime());
		assertEquals("07.050", Chronometre.timeToString(7050));
		// Exactly 61 minutes are formatted as too big, while 61005 ms give 1:01.005 and 7050 give
		// 07.050.
		assertEquals("too big", Chronometre.timeToString(61L * 60 * 1000));
	}
}
