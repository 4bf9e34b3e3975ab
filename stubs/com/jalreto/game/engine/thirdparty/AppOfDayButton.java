package com.jalreto.game.engine.thirdparty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.objects.Button;

/**
 * Stand-in for the cross-promotion "app of the day" ad: a plain coloured labelled button that opens
 * the publisher's games on the market.
 */
public class AppOfDayButton {
	private final Button button;

	public AppOfDayButton(int x, int y, int w, int h) {
		Bitmap face = Game.createBitmap(w, h);
		face.eraseColor(0xFFF4511E);
		button = new Button(face, x + w / 2, y + h / 2) {
			@Override
			protected void onPress() {
				Game.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Game.getMarket().getPublisherUrl())));
			}
		};
		button.setLabeled(true);
	}

	public void onAction() {
		button.onAction();
	}

	public void onRender() {
		button.onRender();
	}
}
