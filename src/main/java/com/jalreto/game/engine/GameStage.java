package com.jalreto.game.engine;

/**
 * One screen of the game; the running game calls onAction then onRender every frame
 */
public abstract class GameStage {

	public void onInitialize() {
	}

	public void onEnter() {
	}

	public void onLeave() {
	}

	public abstract void onAction();

	public abstract void onRender();

	public void onBackButton() {
	}

	public void onCall(int actionId) {
	}

	/**
	 * Runs onCall(id) on the UI thread (Toasts, dialogs)
	 */
	public final void call(final int id) {
		Game.getContext().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onCall(id);
			}
		});
	}
}
