/*
 * One page of the level selector, listing the levels of pack packIndice. loadInfos caches each
 * level's label, lock state and classic score. show draws one row: an alternating stripe, a
 * highlight for the selected row, the number, score icons and a lock icon. For the first and last
 * pack, show and drawTitle widen or shift the drawing area by parent.ox and undo it before
 * returning. load turns a tap into a challenge start or sends the player back to level select.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.Label;
import com.jalreto.game.engine.objects.Button;
import com.jalreto.game.engine.objects.packSelector.Pack;

public class ObjectPack extends Pack {
	
	Button back;
	Button next;
	int width;
	final int height = Game.getBufferHeight();
	String[] pack;
	String[] txt;
	boolean[] unlocked;
	boolean isScore;
	ClassScore[] scores;
	final Paint p = Label.getDefaultPaint();

	protected ObjectPackSelector parent;

	public ObjectPack(ObjectPackSelector parent, int pi) {
		super(ManagerLevels.getPackSize(pi));
		this.parent = parent;
		startY = this.parent.startY;

		// The arrays hold 100 entries whatever the pack size, so every level index passed to
		// loadInfos and show must be below 100.
		pack = new String[100];
		packIndice = pi;
		maxY = Game.mBufferHeight - LayoutUtils.s(50);
		minY = LayoutUtils.s(53);

		txt = new String[pack.length];
		unlocked = new boolean[pack.length];
		scores = new ClassScore[pack.length];

		sizeItemY = LayoutUtils.s(55);
		titleTxtY = LayoutUtils.s(35);

		align();
	}

	@Override
	protected void loadInfos(int indice) {
		txt[indice] = getTxt(indice);
		unlocked[indice] = getUnlocked(indice);
		scores[indice] = getScore(indice);
	}

	private String getTxt(int indice) {
		return String.valueOf(indice + 1);
	}

	private boolean getUnlocked(int indice) {
		return ManagerLevels.isUnlocked(packIndice, indice);
	}

	private ClassScore getScore(int indice) {
		return ManagerProgress.getScoreClassic(packIndice, indice);
	}

	@Override
	public void setX(float value) {
		super.setX(value);
	}

	@Override
	public void setY(float value) {
		super.setY(value);
	}

	@Override
	protected void show(int index, float y, float endY) {
		// These adjustments are reversed at the end of show, so x and width must be changed in
		// matching pairs or they drift on every draw.
		if (packIndice == 0) {
			x -= parent.ox;
			width += parent.ox;
		}
		if (packIndice == ManagerLevels.PACKS - 1) {
			width -= parent.ox;
		}
		Bitmap bmp = null;
		// Draw Content
		if ((packIndice % 2 == 0 && index % 2 == 0)
				|| (packIndice % 2 == 1 && index % 2 == 1)) {
			Game.drawBitmapParcel(Game.getBitmap(K.GFX_PACKS_BLANC), 0, 0,
					1, 1, (int) x, (int) y, (int) width, (int) (endY - y));
		}
		if (index == selected) {
			Paint p = new Paint();
			p.setColor(0xfff0b310);
			Game.drawRect((int) x, (int) y, (int) width, (int) (endY - y), p);
		}
		int xBitmap = (int) x + LayoutUtils.s(8);
		// xTxt is an offset added to x later, while xExtreme and xClassic already include x.
		int xTxt = LayoutUtils.s(80);
		int yTxt = (int) y + sizeItemY / 2 + LayoutUtils.s(13);
		int xExtreme = LayoutUtils.s(180) + (int) x;
		int xClassic = LayoutUtils.s(100) + (int) x;
		int yScore = (int) y + sizeItemY / 2 + LayoutUtils.s(10);
		// Draw separator line
		Game.drawLine((int) x, (int) y, (int) x + (int) width, (int) y, p);
		// Draw text
		UtilsFonts.drawTextStroked(txt[index], (int) x + xTxt, yTxt,
				App.paintDialogTitle, App.paintTitleStroke);
		
        //draw scores
        if (ManagerProgress.getScoreClassic(packIndice,index) != null){
        	// Scores are fetched from ManagerProgress on each draw rather than read from the
        	// cached scores array.
        	Game.drawBitmap(Game.getBitmap(K.GFX_PACKS_IC_CLASSIC), xClassic, yScore-LayoutUtils.s(18), LayoutUtils.s(20), LayoutUtils.s(20), null);
        	Game.drawText(String.valueOf(ManagerProgress.getScoreClassic(packIndice, index).getScore1()), LayoutUtils.s(25)+xClassic, yScore, App.paintPackScore);
        }
        if (ManagerProgress.getScoreExtreme(packIndice,index) != null){
        	Game.drawBitmap(Game.getBitmap(K.GFX_PACKS_IC_EXTREME), xExtreme, yScore-LayoutUtils.s(18), LayoutUtils.s(20), LayoutUtils.s(20), null);
        	Game.drawText(String.valueOf(ManagerProgress.getScoreExtreme(packIndice, index).getScore1()), LayoutUtils.s(25)+xExtreme, yScore, App.paintPackScore);
        }
		// Choose the bitmap
		if (unlocked[index]
				&& ManagerProgress.getScoreExtreme(packIndice, index) == null
				&& ManagerProgress.getScoreClassic(packIndice, index) == null)
			bmp = Game.getBitmap(K.GFX_PACKS_NEUTRAL);
		else if (unlocked[index])
			bmp = Game.getBitmap(K.GFX_PACKS_UNLOCK);
		else if (!unlocked[index])
			bmp = Game.getBitmap(K.GFX_PACKS_LOCK);

		// Render the right bitmap
		if (bmp != null)
			Game.drawBitmap(bmp, xBitmap, (int) y + LayoutUtils.s(10),
					LayoutUtils.s(52), LayoutUtils.s(38));

		if (packIndice == 0) {
			x += parent.ox;
			width -= parent.ox;
		}
		if (packIndice == ManagerLevels.PACKS - 1) {
			width += parent.ox;
		}
	}

	@Override
	protected Bitmap getBg() {
		return null;
	}

	@Override
	protected Bitmap getBgStable() {
		return null;
	}

	@Override
	protected void drawTitle() {
		// For pack 0 the background starts at x - ox; for other packs x is shifted only after the
		// background. In both cases the title text is drawn at x - ox, and the closing += leaves x
		// unchanged.
		if (packIndice == 0) {
			width += parent.ox;
			x -= parent.ox;
		}

		Game.drawBitmap(Game.getBitmap(K.GFX_PACKS_BCK_TITLE), (int) x,
				startY, (int) width, LayoutUtils.s(50));
		if (packIndice != 0) {
			x -= parent.ox;
		}

		// The "%1s" placeholder gets the 1-based pack number, and LayoutUtils.s scales x + 150 as
		// a whole.
		Game.drawText(
				Game.getResString(R.string.res_pck).replace("%1s",
						String.valueOf(packIndice + 1)), LayoutUtils.s((int) x + 150),
				titleTxtY + startY, App.paintDialogTitle);
		x += parent.ox;
		if (packIndice == 0) {
			width -= parent.ox;
		}
	}

	@Override
	protected void load(int selected) {
		// A locked level outside score mode clears the selection and calls back to level select;
		// in score mode a tap only clears the selection; otherwise the level and pack are stored
		// on StagePlay in challenge mode and the challenge dialog is shown.
		if (!unlocked[selected] && !parent.isScore) {
			this.selected = -1;
			StageLevelSelect.instance.call(0);
		} else if (parent.isScore) {
			this.selected = -1;
		} else {
			StagePlay.level = selected;
			StagePlay.pack = packIndice;
			StagePlay.gameMode = EGameMode.CHALLENGE;
			StageLevelSelect.dialogChallenge.show();
		}
	}

	/**
	 * Scrolls so that row lvl sits at the top; for lvl 4 the offset is four row heights.
	 */
	public void gotoLvl(int lvl) {
		this._scrollY = sizeItemY * lvl;
	}
}
