package com.jalreto.game.engine.objects.packSelector;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameObject;
import com.jalreto.game.engine.TouchScreen;

/**
 * Packs side by side: pack1 is shown between the previous pack0 and the next pack2; a horizontal
 * drag moves the three (by ox) and lands on the previous or next pack when released far enough
 */
public abstract class PackSelector<T extends Pack> extends GameObject {
	private static final int DRAG = 10;

	public T pack0, pack1, pack2;
	public int nPacks;
	public int width;
	public int sepPacks;
	public int ox;

	private int touchX, touchY;
	private boolean touched, dragged;

	public PackSelector(int nPacks) {
		this.nPacks = nPacks;
		width = Game.getBufferWidth();
		sepPacks = width;
	}

	protected abstract T loadpack(int i);

	@Override
	public void onAction() {
		if (TouchScreen.eventDown) {
			touched = true;
			dragged = false;
			touchX = TouchScreen.x;
			touchY = TouchScreen.y;
		}
		if (touched && TouchScreen.pressed && !dragged) {
			int dx = Math.abs(TouchScreen.x - touchX);
			dragged = dx > DRAG && dx > Math.abs(TouchScreen.y - touchY);
		}
		if (!dragged) {
			pack1.onAction();
			return;
		}
		ox = TouchScreen.x - touchX;
		if (TouchScreen.eventUp) {
			touched = false;
			dragged = false;
			if (ox < -width / 4 && pack2 != null) {
				pack0 = pack1;
				pack1 = pack2;
				pack2 = loadpack(pack1.packIndice + 1);
			} else if (ox > width / 4 && pack0 != null) {
				pack2 = pack1;
				pack1 = pack0;
				pack0 = loadpack(pack1.packIndice - 1);
			}
			ox = 0;
		}
		place(pack0, -sepPacks);
		place(pack1, 0);
		place(pack2, sepPacks);
	}

	private void place(T pack, int dx) {
		if (pack != null) {
			pack.x = dx + ox;
		}
	}

	@Override
	public void onRender() {
		if (pack0 != null) {
			pack0.onRender();
		}
		pack1.onRender();
		if (pack2 != null) {
			pack2.onRender();
		}
	}
}
