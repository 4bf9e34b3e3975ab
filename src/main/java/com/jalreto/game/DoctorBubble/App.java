/*
 * Starts the game: after the engine's own setup it derives the layout scale and loads preferences,
 * progress, items, help and the pak files. It then builds the shared paints, button bitmaps and
 * sounds that the stages read through these static fields. Stages 1 to 10 are registered, and
 * stage 1 is entered last, so each stage's onInitialize already finds the paints, bitmaps and
 * sounds in place. onActionAlias later switches anti-aliasing on the same paints.
 */
package com.jalreto.game.DoctorBubble;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GamePak;
import com.jalreto.game.engine.Sound;

import java.util.ArrayList;
import java.util.HashMap;

public class App extends Game {
	public static float multiplier;
	public static boolean slow;
	public static String gfxlang;

	public static int maxPack;
	public static int maxLevel;
	public static int loseStreak;
	public static HashMap<Integer, ClassScore> scoresClassic;
	public static HashMap<Integer, ClassScore> scoresExtreme;
	public static ArrayList<Integer> unlockedHelp;

	public static Bitmap bmBtnNormal;
	public static Bitmap bmBtnDown;

	public static Paint paintTitle, paintTitleStroke, paintAlignLeft, paintAlignLeftSmall, paintDialogTitle,
			paintDialog, paintFoo, paintGreen, paintRed, paintScore, paintHudSmall, paintMedium, paintPackScore;
	private static Paint[] paints;

	public static Sound sndBomb, sndMulticolor, sndRow, sndTime, sndHit, sndHurry, sndLose, sndColony, sndShadow,
			sndPress, sndShot, sndStick, sndWin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This has to run first: the engine's onCreate sets mBufferWidth, the preferences and the
		// current context. It also clears the stages and bitmaps of an earlier instance, and every
		// line below relies on that.
		super.onCreate(savedInstanceState);
		// the layout is 320 wide, scaled to the buffer; StagePlay's constants read it
		multiplier = mBufferWidth / 320f;
		slow = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).isLowRamDevice();
		gfxlang = getString(R.string.gfxlang);

		ModPreferences.LoadPreferences(this);
		ManagerProgress.init(this);
		ManagerItems.init();
		ManagerHelp.init();
		// This has to come before getBitmap and the Sound constructors, which both read entries
		// through GamePak; the HD pak is chosen when the buffer is at least 480 wide.
		GamePak.init(getAssets(), "doctorbubble.pak", K.OFFSETS, K.SIZES, "doctorbubble_hd.pak", KHD.OFFSETS, KHD.SIZES);

		// paint() multiplies the size by multiplier, so multiplier must already be set above; at a
		// buffer 720 wide, a size of 40 becomes 90 pixels.
		paintTitle = paint(Color.WHITE, 40, Paint.Align.CENTER);
		paintTitleStroke = paint(Color.BLACK, 40, Paint.Align.CENTER);
		paintTitleStroke.setStyle(Paint.Style.STROKE);
		// The stroke width is scaled by the same multiplier as the text, so the outline keeps the
		// same proportion to the 40 text size on every buffer width.
		paintTitleStroke.setStrokeWidth(5 * multiplier);
		paintAlignLeft = paint(Color.WHITE, 22, Paint.Align.LEFT);
		paintAlignLeftSmall = paint(Color.WHITE, 17, Paint.Align.LEFT);
		paintDialogTitle = paint(Color.WHITE, 30, Paint.Align.CENTER);
		paintDialog = paint(Color.WHITE, 24, Paint.Align.CENTER);
		paintFoo = paint(Color.WHITE, 20, Paint.Align.CENTER);
		paintGreen = paint(0xff41e847, 40, Paint.Align.CENTER);
		paintRed = paint(0xffd21821, 40, Paint.Align.CENTER);
		paintScore = paint(Color.WHITE, 24, Paint.Align.LEFT);
		paintHudSmall = paint(Color.WHITE, 14, Paint.Align.LEFT);
		paintMedium = paint(Color.WHITE, 20, Paint.Align.CENTER);
		paintPackScore = paint(Color.WHITE, 16, Paint.Align.LEFT);
		// onActionAlias walks this array, so a paint added as a field but left out here keeps its
		// anti-aliasing when the setting changes.
		paints = new Paint[] { paintTitle, paintTitleStroke, paintAlignLeft, paintAlignLeftSmall, paintDialogTitle,
				paintDialog, paintFoo, paintGreen, paintRed, paintScore, paintHudSmall, paintMedium, paintPackScore };

		bmBtnNormal = getBitmap(K.GFX_UI_BTN_NORMAL);
		bmBtnDown = getBitmap(K.GFX_UI_BTN_PRESSED);

		sndBomb = new Sound(K.SFX_BONUS_BOMB);
		sndMulticolor = new Sound(K.SFX_BONUS_MULTICOLOR);
		sndRow = new Sound(K.SFX_BONUS_ROW);
		sndTime = new Sound(K.SFX_BONUS_TIME);
		sndHit = new Sound(K.SFX_HIT);
		sndHurry = new Sound(K.SFX_HURRY);
		sndLose = new Sound(K.SFX_LOSE);
		sndColony = new Sound(K.SFX_MALUS_COLONY);
		sndShadow = new Sound(K.SFX_MALUS_SHADOW);
		sndPress = new Sound(K.SFX_PRESS);
		sndShot = new Sound(K.SFX_SHOT);
		sndStick = new Sound(K.SFX_STICKED);
		sndWin = new Sound(K.SFX_WIN);

		// addStage calls each stage's onInitialize right away, and setStage looks stages up by
		// these numbers, so a number is only usable once it is registered here.
		addStage(1, new StageMenu());
		addStage(2, new StagePlay());
		addStage(3, new StageWin());
		addStage(4, new StageFailSurvival());
		addStage(5, new StageSettings());
		addStage(6, new StageStats());
		addStage(7, new StageFailChallenge());
		addStage(8, new StageHelp());
		addStage(9, new StageLevelSelect());
		addStage(10, new StageEndGame());
		setStage(1);
	}

	/**
	 * Each paint is anti-aliased from the start, whatever the preference says, until onActionAlias
	 * applies the stored setting.
	 */
	private static Paint paint(int color, int size, Paint.Align align) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setTextSize(size * multiplier);
		p.setTextAlign(align);
		return p;
	}

	/**
	 * Applies the anti-aliasing setting to the paints a frame draws with
	 */
	public static void onActionAlias() {
		// The value is read from the shared preferences on each call and defaults to true when
		// never set.
		boolean alias = getAliasing();
		for (Paint p : paints) {
			p.setAntiAlias(alias);
		}
		// The play stage's own paint gets both anti-aliasing and bitmap filtering from the same
		// setting.
		StagePlay.paint.setAntiAlias(alias);
		StagePlay.paint.setFilterBitmap(alias);
	}
}
