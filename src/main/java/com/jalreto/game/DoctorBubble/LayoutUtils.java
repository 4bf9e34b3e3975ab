/*
 * Scales an integer by App.multiplier and casts the product back to int.
 */
package com.jalreto.game.DoctorBubble;

public final class LayoutUtils
{
	public static int s(int value)
	{
		return (int)(value*App.multiplier);
	}
}
