package com.jalreto.game.DoctorBubble;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends GameTest {

	@Test
	public void startsOnTheMenuAndChallengeOpensTheLevelSelection() {
		start();
		assertTrue(stage() instanceof StageMenu);
		frames(20);
		tap(160, 225);
		assertTrue(stage() instanceof StageLevelSelect);
	}
}
