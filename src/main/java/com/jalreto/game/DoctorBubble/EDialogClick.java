/*
 * Enumerates the possible results of a dialog button press, including a NONE value.
 */
package com.jalreto.game.DoctorBubble;

public enum EDialogClick
{
	RESUME,
	RETRY,
	MENU,
	YES,
	NO,
	NONE;
}
