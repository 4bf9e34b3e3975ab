/*
 * Two constants that tell apart the left and right side of a paired button.
 */
package com.jalreto.game.DoctorBubble;

public enum EDoubleButtonClick {
	LEFT,
	RIGHT, 
}
