package com.jalreto.game.DoctorBubble;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Starts the game as the host does and plays it as a person would: touches on the game view at
 * buffer positions, the back key, and time for the frame loop
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<App> controller;
	protected App app;

	protected void start() {
		controller = Robolectric.buildActivity(App.class).setup();
		app = controller.get();
		// Two frames so that the first stage has run before a test acts.
		frames(2);
	}

	/** Restarts the activity: a new App reads what the last one saved */
	protected void restart() {
		// The old activity goes through pause, stop and destroy, so whatever it writes on the way
		// out is in place before the new App reads it.
		controller.pause().stop().destroy();
		start();
	}

	protected void frames(int n) {
		// A frame is 40 ms of main looper time, so 20 frames advance 800 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40L * n));
	}

	protected GameStage stage() {
		return ReflectionHelpers.getStaticField(Game.class, "stage");
	}

	private void touch(int action, int x, int y) {
		// The game view is the first child of the content view's first child.
		View view = ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		view = ((ViewGroup) view).getChildAt(0);
		// Scales buffer coordinates to view pixels. A view not laid out yet, of size 0, would send
		// every touch to 0,0, so 1 is used instead.
		float sx = view.getWidth() > 0 ? view.getWidth() / (float) Game.mBufferWidth : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / (float) Game.mBufferHeight : 1;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * sx, y * sy, 0));
	}

	protected void down(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
	}

	protected void move(int x, int y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
		frames(1);
	}

	protected void up(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	protected void tap(int x, int y) {
		down(x, y);
		up(x, y);
	}

	protected void back() {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** What the next frame draws into the buffer: its bitmaps, then its texts with their x,y */
	protected String screen() {
		ShadowLegacyCanvas canvas = (ShadowLegacyCanvas) shadowOf((Canvas) ReflectionHelpers.getStaticField(Game.class, "canvas"));
		// The history is cleared first, so only the next frame's drawing is described.
		canvas.resetCanvasHistory();
		frames(1);
		StringBuilder drawn = new StringBuilder(canvas.getDescription());
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			drawn.append('\n').append(canvas.getDrawnTextEvent(i).text).append(" at ").append(canvas.getDrawnTextEvent(i).x).append(',').append(canvas.getDrawnTextEvent(i).y);
		}
		return drawn.toString();
	}

	/** From the menu to the Classic/Extreme dialog of level row of the first pack */
	protected void openLevel(int row) {
		frames(20);
		tap(160, 225);
		// Rows are 55 pixels from y 80, and the list starts at level max(0, maxLevel - 1). With
		// maxLevel 5 and row 5, the tap is at 80 + 55 = 135.
		tap(160, 80 + 55 * (row - Math.max(0, App.maxLevel - 1)));
	}

	protected void playLevel(int row, boolean extreme) {
		// A zero streak keeps the help question from opening.
		App.loseStreak = 0;
		openLevel(row);
		tap(160, extreme ? 285 : 205);
		frames(2);
	}

	/** Level 0 of the first pack, its field emptied */
	protected StagePlay playEmptyField(boolean extreme) {
		start();
		playLevel(0, extreme);
		// Every cell is disabled with colour -1, so a test sets only the cells it needs.
		for (ObjectBubble[] column : StagePlay.mat) {
			for (ObjectBubble b : column) {
				b.enabled = false;
				b.c = -1;
			}
		}
		return (StagePlay) stage();
	}
}
