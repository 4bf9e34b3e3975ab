/*
 * Two constants that select between survival and challenge game modes.
 */
package com.jalreto.game.DoctorBubble;

public enum EGameMode {
	SURVIVAL,
	CHALLENGE,
}
