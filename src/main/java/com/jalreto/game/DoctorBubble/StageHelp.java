/*
 * Help screen built as a paged gallery: first a fixed number of tip pages, then one page per
 * unlocked help entry. Each page shows a background, an image, a title and text, with a dot under
 * it for each page. Back returns to the stage number in the static previous field, which onEnter
 * resets to 1. On leaving, the isLeaving flag stops action and drawing, and the images of all help
 * items are freed.
 */
package com.jalreto.game.DoctorBubble;

import android.graphics.Bitmap;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;

public class StageHelp extends GameStage {

	private LayHelp layout = new LayHelp();
	private MyGallery gallery;
	private Bitmap dotSelected;
	private Bitmap dotNormal;

	@Override
	public void onBackButton() {
		Game.setStage(previous);
	};

	@Override
	public void onInitialize() {
		// The bitmaps and the gallery are built once here. onEnter only resets the gallery and the
		// layout.
		dotSelected = Game.getBitmap(K.GFX_UI_PUCE_ON);
		dotNormal = Game.getBitmap(K.GFX_UI_PUCE_OFF);
		gallery = new MyGallery();
		gallery.setPageTopPadding(LayoutUtils.s(30));
		gallery.setTop(LayoutUtils.s(80));
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// The return stage is reset to 1 on every entry, so a caller wanting another return stage
		// must set previous after entering.
		previous = 1;
		isLeaving = false;
		Game.showBanner();
		gallery.reset();
		layout.onEnter();
	}

	private boolean isLeaving = false;

	@Override
	public synchronized void onLeave() {
		super.onLeave();
		isLeaving = true;
		layout.onLeave();
		// Frees the image of every entry in ManagerHelp.items and then requests a garbage
		// collection.
		this.clear();		
	}

	@Override
	public void onAction() {
		// Input is ignored until the layout reports it is ready.
		if (layout.isReady() && !isLeaving) {
			layout.onAction();
			gallery.onAction();
		}
	}

	@Override
	public void onRender() {
		if (!isLeaving) {
			layout.onRender();
			gallery.onRender();
		}
	}

	public static int previous;

	public void clear(){
		for(int i = 0 ; i < ManagerHelp.items.size() ; i++){
			Game.freeBitmap(ManagerHelp.items.get(i).getImage());
		}
		System.gc();
	}
	
	private class MyGallery extends MiniGallery {
		@Override
		protected int getItemWidth() {
			return Game.mBufferWidth;
		}

		@Override
		protected int getItemHeight() {
			return LayoutUtils.s(140);
		}

		@Override
		protected int getSelectorWidth() {
			return LayoutUtils.s(24);
		}

		@Override
		protected int getItemCount() {
			// Page count is ManagerHelp.TIPS plus one page per unlocked entry.
			return App.unlockedHelp.size() + ManagerHelp.TIPS;
		}

		@Override
		protected synchronized void onDrawSelector(int pos, int x, int y, boolean selected) {
			if (!isLeaving) {
				Game.drawBitmap(selected ? dotSelected : dotNormal, x, Game.mBufferHeight - LayoutUtils.s(80), LayoutUtils.s(16), LayoutUtils.s(16));
			}
		}

		@Override
		protected synchronized void onDrawItem(int pos, int x, int y, boolean selected) {
			if (!isLeaving) {
				// Positions below TIPS index items directly. Later positions read unlockedHelp at
				// pos - TIPS and add TIPS - COLOR_COUNT; with TIPS 3, COLOR_COUNT 5 and
				// unlockedHelp[1] = 7, position 4 reads item 5. Any exception is swallowed,
				// leaving that page partly drawn for the frame.
				try {
					Bitmap bck = Game.getBitmap(K.GFX_HELP_BACK);
					Bitmap hlp = Game.getBitmap(ManagerHelp.items.get(pos>=ManagerHelp.TIPS?App.unlockedHelp.get(pos-ManagerHelp.TIPS)+ManagerHelp.TIPS-ManagerItems.COLOR_COUNT :pos).getImage());
					Game.drawBitmap(Game.getBitmap(K.GFX_HELP_BACK), Game.mBufferCW + x - bck.getWidth() / 2, LayoutUtils.s(26) + y);
					Game.drawText(ManagerHelp.items.get(pos>=ManagerHelp.TIPS?App.unlockedHelp.get(pos-ManagerHelp.TIPS)+ManagerHelp.TIPS-ManagerItems.COLOR_COUNT :pos).getTitle(), x + Game.mBufferCW, LayoutUtils.s(80), App.paintFoo);
					Game.drawTextLine(ManagerHelp.items.get(pos>=ManagerHelp.TIPS?App.unlockedHelp.get(pos-ManagerHelp.TIPS)+ManagerHelp.TIPS-ManagerItems.COLOR_COUNT :pos).getText(), Game.mBufferCW + x, LayoutUtils.s(220) + y, Game.mBufferWidth - LayoutUtils.s(40), App.paintFoo);
					Game.drawBitmap(hlp, Game.mBufferCW + x - hlp.getWidth() / 2, LayoutUtils.s(30) + y);
				}
				catch (Exception e) {

				}
			}

		}

		@Override
		protected void onItemSelected(int pos) {
		}
	}
}
