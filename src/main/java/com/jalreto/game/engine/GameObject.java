package com.jalreto.game.engine;

/**
 * Base of everything drawn by a stage: a position, a speed, a size and its state
 */
public abstract class GameObject {
	public float x, y, vx, vy, angle;
	public int w, h;
	public boolean enabled, visible, selected, focusClick;

	public void onAction() {
	}

	public void onRender() {
	}

	public void onReset() {
	}

	public void show() {
		enabled = true;
		visible = true;
	}

	public void hide() {
		enabled = false;
		visible = false;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setX(float v) {
		x = v;
	}

	public void setY(float v) {
		y = v;
	}
}
