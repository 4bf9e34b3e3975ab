/*
 * Contract that exports state to a String and restores it from one, given an Android Context.
 */
package com.jalreto.game.DoctorBubble;

import android.content.Context;

public interface IBackup
{
	public String export(Context context) throws Exception;
	public void restore(Context context, String param) throws Exception;
}
