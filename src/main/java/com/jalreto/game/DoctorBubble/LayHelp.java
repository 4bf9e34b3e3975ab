/*
 * Help screen layer that loads a home background in onEnter, draws it with a stroked tips title
 * while ready, and frees it in onLeave. rollOut stores an action tag and starts a playing state,
 * which onAction ends once hasFinish reports true.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.tmp.ManagedBitmap;

public final class LayHelp extends GameObject
{
	public ManagedBitmap background; 
	private boolean ready;
	private boolean _playing;
	private int _actionTag;
	private boolean _done;

	public boolean isReady()
	{
		return ready;
	}

	public int getActionTag()
	{
		return _actionTag;
	}

	public void rollIn()
	{
	
	}

	public void rollOut(int actionTag)
	{
		// A second rollOut while already playing is ignored, so the first tag is kept.
		if (_playing == false)
		{
			_actionTag = actionTag;
			_playing = true;
		}
	}

	public boolean hasDone()
	{
		// Clears the flag when read, so each completion is reported only once.
		if (_done == true)
		{
			_done = false;
			return true;
		}
		return false;
	}

	public boolean hasFinish()
	{
	
		return false;
	}

	public void onEnter()
	{
		background = new ManagedBitmap(K.GFX_UI_BCK_HOME);
		ready = true;
		_playing = false;
		_done = false;
		rollIn();
	}

	public void onAction()
	{
		if (ready && _playing)
		{
			if (hasFinish())
			{
				_done = true;
				_playing = false;
			}
			else
				_done = false;
		}
	}

	public void onRender()
	{
		if (ready)
		{
			Game.drawBitmap(background.getBitmap());
			UtilsFonts.drawTextStroked(R.string.res_tips, Game.mBufferCW, LayoutUtils.s(40), App.paintTitle, App.paintTitleStroke);
		}
	}

	public void onLeave()
	{
		ready = false;
		background.free();
		System.gc();
	}
}
