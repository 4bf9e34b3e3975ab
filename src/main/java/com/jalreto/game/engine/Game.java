/*
 * Hosts the game loop: onCreate sizes a back buffer to the display, onResume starts a frame
 * runnable on the main looper, and onPause stops it. Each frame latches the touch and key events,
 * clears the buffer, and lets the current stage act and render into it. GameView then shows the
 * buffer scaled and maps touches back to buffer coordinates. Stages, buffer, canvas and bitmap
 * cache are static, so the helpers work from any stage once onCreate has run.
 */
package com.jalreto.game.engine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalreto.game.engine.thirdparty.AdBanner;

import java.io.InputStream;

/**
 * The running game: an Activity showing a back buffer that the current stage draws into, frame
 * after frame, on the main looper
 */
public abstract class Game extends Activity {
	/**
	 * The buffer size in pixels and its centre, taken from the display in onCreate.
	 */
	public static int mBufferWidth, mBufferHeight, mBufferCW, mBufferCH;

	/** Base width of the layout, in buffer pixels at scale 1 */
	private static final int BASE_WIDTH = 320;
	/** Size of the blank bitmap standing for an entry with no image */
	private static final int PLACEHOLDER = 48;

	private static Game instance;
	private static Bitmap buffer;
	private static Canvas canvas;
	/**
	 * This paint is used by the draw helpers when none is given, so scaled bitmaps are filtered.
	 */
	private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	/**
	 * These rectangles are reused by the draw calls instead of being allocated each frame; each
	 * call fills them and draws before returning.
	 */
	private static final Rect src = new Rect(), dst = new Rect();
	private static final SparseArray<GameStage> stages = new SparseArray<GameStage>();
	private static final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();
	private static GameStage stage;
	/**
	 * The frame period; setStage puts it back to normal on every stage change.
	 */
	private static GameRate rate = GameRate.normal;
	private static SharedPreferences settings;
	private static final Market market = new Market();
	private static final Parameters parameters = new Parameters();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;
	private View view;
	private View banner;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			// The next frame is scheduled before this frame's work, so the period counts from the
			// start of this frame: normal waits 40 ms, about 25 frames a second, and fast waits 25
			// ms.
			handler.postDelayed(this, rate.period);
			// The touch and key events collected since the last frame become this frame's
			// eventDown/eventUp and isDown/isUp.
			TouchScreen.update();
			Keyboard.update();
			// The buffer is cleared to black each frame, so a stage has to redraw everything it
			// shows.
			canvas.drawColor(Color.BLACK);
			if (stage != null) {
				stage.onAction();
				stage.onRender();
			}
			// This only marks the view dirty; GameView.onDraw copies the buffer to the screen
			// afterwards.
			view.invalidate();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mBufferWidth = dm.widthPixels;
		mBufferHeight = dm.heightPixels;
		mBufferCW = mBufferWidth / 2;
		mBufferCH = mBufferHeight / 2;
		buffer = createBitmap(mBufferWidth, mBufferHeight);
		canvas = new Canvas(buffer);
		// Static state outlives the Activity, so a new instance drops the stages and cached
		// bitmaps of the previous one.
		stages.clear();
		bitmaps.clear();
		stage = null;
		rate = GameRate.normal;

		view = new GameView(this);
		banner = new AdBanner(this);
		// The banner sits over the bottom of the game view and stays hidden until showBanner.
		banner.setVisibility(View.GONE);
		FrameLayout layout = new FrameLayout(this);
		layout.addView(view);
		layout.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		// Removing the callback first keeps a single frame chain running when onResume is called
		// again.
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		handler.removeCallbacks(frame);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// The back key is recorded as key 0 and handed to the stage at once, outside the frame;
		// returning true keeps the Activity from handling back itself.
		Keyboard.onKey(0, true);
		if (stage != null) {
			stage.onBackButton();
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyUp(keyCode, event);
		}
		Keyboard.onKey(0, false);
		return true;
	}

	/**
	 * Registers a stage under its number; its onInitialize() runs now
	 */
	protected static void addStage(int id, GameStage s) {
		stages.put(id, s);
		s.onInitialize();
	}

	/**
	 * Leaves the current stage and enters stage id at once
	 */
	public static void setStage(int id) {
		// Precondition: id was registered with addStage. The old stage's onLeave runs before the
		// new stage's onEnter.
		if (stage != null) {
			stage.onLeave();
		}
		rate = GameRate.normal;
		stage = stages.get(id);
		stage.onEnter();
	}

	public static void setRate(GameRate r) {
		rate = r;
	}

	public static Activity getContext() {
		return instance;
	}

	public static String getResString(int id) {
		return instance.getString(id);
	}

	public static void Quit() {
		instance.finish();
	}

	// buffer

	public static int getBufferWidth() {
		return mBufferWidth;
	}

	public static int getBufferHeight() {
		return mBufferHeight;
	}

	public static float scalef(float v) {
		// Scales a length given for a 320-wide layout to the buffer: 48 at a 720-wide buffer gives
		// 108.
		return v * mBufferWidth / BASE_WIDTH;
	}

	public static int scalei(int v) {
		// Multiplying before dividing keeps the fraction that integer division would otherwise
		// drop.
		return v * mBufferWidth / BASE_WIDTH;
	}

	/**
	 * A large display: graphics come from the HD pak
	 */
	public static boolean isHD() {
		// True for a buffer at least 480 wide; GamePak then reads an entry from the second pak
		// wherever that pak has it.
		return mBufferWidth >= 480;
	}

	/**
	 * A build without the market
	 */
	public static boolean isiDTouch() {
		return false;
	}

	public static void invalidate() {
		instance.view.postInvalidate();
	}

	// bitmaps

	/**
	 * Entry id of the pak, decoded once; a blank placeholder where it holds no image
	 */
	public static Bitmap getBitmap(int id) {
		// Each id is decoded once and kept until freeBitmap. A missing or undecodable entry is
		// replaced by a blank square, and that square is cached too, so the pak is not read again
		// for that id.
		Bitmap b = bitmaps.get(id);
		if (b == null) {
			InputStream in = GamePak.getStream(id);
			b = in == null ? null : BitmapFactory.decodeStream(in);
			if (b == null) {
				b = createBitmap(scalei(PLACEHOLDER), scalei(PLACEHOLDER));
			}
			bitmaps.put(id, b);
		}
		return b;
	}

	public static void freeBitmap(int id) {
		bitmaps.remove(id);
	}

	public static Bitmap createBitmap(int w, int h) {
		return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}

	// drawing into the buffer

	public static void drawBitmap(Bitmap b) {
		drawBitmap(b, 0, 0, mBufferWidth, mBufferHeight, null);
	}

	public static void drawBitmap(Bitmap b, int x, int y) {
		canvas.drawBitmap(b, x, y, bitmapPaint);
	}

	public static void drawBitmap(Bitmap b, int x, int y, int w, int h) {
		drawBitmap(b, x, y, w, h, null);
	}

	public static void drawBitmap(Bitmap b, int x, int y, int w, int h, Paint p) {
		dst.set(x, y, x + w, y + h);
		canvas.drawBitmap(b, null, dst, p == null ? bitmapPaint : p);
	}

	/**
	 * Centred on x, y, rotated by angle degrees and zoomed
	 */
	public static void drawBitmap(Bitmap b, int x, int y, int angle, float zoom, Paint p) {
		Matrix m = new Matrix();
		// Moves the bitmap centre to the origin so the scaling and rotation turn around it, then
		// places it at x, y.
		m.setTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
		m.postScale(zoom, zoom);
		m.postRotate(angle);
		m.postTranslate(x, y);
		drawBitmap(b, m, p);
	}

	public static void drawBitmap(Bitmap b, Matrix m, Paint p) {
		canvas.drawBitmap(b, m, p == null ? bitmapPaint : p);
	}

	/**
	 * Stretched to w x h with its corners kept
	 */
	public static void drawBitmap9(Bitmap b, int x, int y, int w, int h, Paint p) {
		int bw = b.getWidth(), bh = b.getHeight();
		// The corner size is a third of the bitmap's smaller side, at most half the target's: a
		// 30x30 bitmap in a 200x40 box gives corners of 10. Corners are copied unscaled, edges
		// stretch one way and the centre both ways, across a 3x3 grid of src and dst rectangles.
		int c = Math.min(Math.min(bw, bh) / 3, Math.min(w, h) / 2);
		int[] sx = { 0, c, bw - c, bw }, sy = { 0, c, bh - c, bh };
		int[] dx = { x, x + c, x + w - c, x + w }, dy = { y, y + c, y + h - c, y + h };
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				src.set(sx[i], sy[j], sx[i + 1], sy[j + 1]);
				dst.set(dx[i], dy[j], dx[i + 1], dy[j + 1]);
				canvas.drawBitmap(b, src, dst, p == null ? bitmapPaint : p);
			}
		}
	}

	public static void drawBitmapParcel(Bitmap b, int sx, int sy, int sw, int sh, int dx, int dy, int dw, int dh) {
		src.set(sx, sy, sx + sw, sy + sh);
		dst.set(dx, dy, dx + dw, dy + dh);
		canvas.drawBitmap(b, src, dst, bitmapPaint);
	}

	public static void drawText(String text, int x, int y, Paint p) {
		canvas.drawText(text, x, y, p);
	}

	/**
	 * The text wrapped at maxWidth, one line under the other
	 */
	public static void drawTextLine(String text, int x, int y, int maxWidth, Paint p) {
		String line = "";
		for (String word : text.split(" ")) {
			String next = line.length() == 0 ? word : line + " " + word;
			// Wrapping is greedy: a word moves to a new line only if the current line is not
			// empty, so a word wider than maxWidth still gets a line of its own. Lines are spaced
			// by the paint's font spacing.
			if (line.length() > 0 && p.measureText(next) > maxWidth) {
				canvas.drawText(line, x, y, p);
				y += p.getFontSpacing();
				line = word;
			} else {
				line = next;
			}
		}
		// The last line is drawn after the loop.
		canvas.drawText(line, x, y, p);
	}

	public static void drawRect(int x, int y, int w, int h, Paint p) {
		canvas.drawRect(x, y, x + w, y + h, p);
	}

	public static void drawLine(int x1, int y1, int x2, int y2, Paint p) {
		canvas.drawLine(x1, y1, x2, y2, p);
	}

	public static void drawRoundRect(int x, int y, int w, int h, int r, Paint p) {
		canvas.drawRoundRect(new RectF(x, y, x + w, y + h), r, r, p);
	}

	// settings, kept in the preferences

	public static boolean getSoundEnable() {
		// Sound, vibration and anti-aliasing all default to on when never set, and each setter
		// commits at once.
		return settings.getBoolean("sound", true);
	}

	public static void setSoundEnable(boolean v) {
		settings.edit().putBoolean("sound", v).commit();
	}

	public static boolean getVibrateEnable() {
		return settings.getBoolean("vibrate", true);
	}

	public static void setVibrateEnable(boolean v) {
		settings.edit().putBoolean("vibrate", v).commit();
	}

	public static boolean getAliasing() {
		return settings.getBoolean("aliasing", true);
	}

	public static void setAliasing(boolean v) {
		settings.edit().putBoolean("aliasing", v).commit();
	}

	public static boolean getAntiAliasEnabled() {
		return getAliasing();
	}

	public static void vibrate(int ms) {
		// Nothing happens when vibration is off in the settings.
		if (getVibrateEnable()) {
			((Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
		}
	}

	// outside services

	public static void showBanner() {
		instance.banner.setVisibility(View.VISIBLE);
	}

	public static void hideBanner() {
		instance.banner.setVisibility(View.GONE);
	}

	public static void showMarketUpdate() {
		open(market.getCurrentGameUrl());
	}

	public static void showFacebookPage() {
		open("https://www.facebook.com/jalreto");
	}

	private static void open(String url) {
		try {
			// Without an app to handle the address, the exception is only printed and nothing
			// opens.
			instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static Market getMarket() {
		return market;
	}

	public static Parameters getParameters() {
		return parameters;
	}

	/**
	 * Addresses of the game and of its publisher on the market
	 */
	public static final class Market {
		public String getCurrentGameUrl() {
			return "market://details?id=" + instance.getPackageName();
		}

		public String getPublisherUrl() {
			return "market://search?q=pub:Jalreto";
		}
	}

	/**
	 * Colours of the app-of-the-day label
	 */
	public static final class Parameters {
		public final int AOTD_BGCOLOR = 0xC0000000;
		public final int AOTD_TXCOLOR = Color.WHITE;
	}

	/**
	 * Shows the buffer scaled to the view and hands the touches on in buffer coordinates
	 */
	private static final class GameView extends View {
		private final Rect screen = new Rect();

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas c) {
			screen.set(0, 0, getWidth(), getHeight());
			c.drawBitmap(buffer, null, screen, bitmapPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			// The buffer is sized to the display while the view may differ, so touches are scaled
			// by buffer size over view size: a 1080-wide buffer in a 540-wide view doubles x. A
			// view not yet laid out uses a scale of 1.
			float sx = getWidth() > 0 ? (float) mBufferWidth / getWidth() : 1;
			float sy = getHeight() > 0 ? (float) mBufferHeight / getHeight() : 1;
			// getX and getY read the first pointer. TouchScreen reacts only to down, up and
			// cancel; any other action, such as a move, just updates the position.
			TouchScreen.onTouch(e.getActionMasked(), (int) (e.getX() * sx), (int) (e.getY() * sy));
			return true;
		}
	}
}
