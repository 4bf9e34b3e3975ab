/*
 * Keeps resource ids for one help page. Text and title become strings through Game on each call,
 * while the image id is returned as is.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;

public class ClassHelp {

	private int help_text;
	private int help_image;
	private int help_title;

	public ClassHelp(int text, int title, int image) {
		help_text = text;
		help_image = image;
		help_title = title;
	}

	public String getText() {
		return Game.getResString(help_text);
	}

	public int getImage() {
		return (help_image);
	}

	public String getTitle() {
		return Game.getResString(help_title);
	}

}
