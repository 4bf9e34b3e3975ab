/*
 * Describes one microbe kind by resource ids. Name, alias and description are looked up as strings
 * through Game when asked; the id and the animation, dead and normal sprite ids are public fields
 * read directly.
 */
package com.jalreto.game.DoctorBubble;

import com.jalreto.game.engine.Game;

public class ClassMicrobe {
	public int id; // identifiant global pour la sauvegarde
	private int name;
	private int alias; // alias sur une clef
	private int description;
	public int anims[];
	public int dead; // sprite mort de la bulle
	public int normal;

	public ClassMicrobe(int _id, int _name, int _alias, int _description,
			int[] _anims, int _dead, int _normal) {
		id = _id;
		anims = _anims;
		dead = _dead;
		name = _name;
		alias = _alias;
		description = _description;
		normal = _normal;
	}

	public String getName() {
		return Game.getResString(name);
	}

	public String getAlias() {
		return Game.getResString(alias);
	}

	public String getDescription() {
		return Game.getResString(description);
	}

}
