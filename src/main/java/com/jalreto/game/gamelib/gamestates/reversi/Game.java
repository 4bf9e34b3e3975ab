package com.jalreto.game.gamelib.gamestates.reversi;

import com.jalreto.game.gamelib.TwoTeamsE;
import com.jalreto.game.gamelib.ia.CoupContainer;
import com.jalreto.game.gamelib.position.Case;
import com.jalreto.game.gamelib.position.Direction;

public class Game
{
	
	public TwoTeamsE team_of_ia(boolean is_white)
	{
		return is_white ? TwoTeamsE.Black : TwoTeamsE.White;
	}
	
	// variables membres :
	public BoardModel model;
	public TwoTeamsE ia;
	public TwoTeamsE player;
	
	// constructeur :
	public Game(BoardModel bm, TwoTeamsE ia)
	{
		this.ia = ia;

		player = ia.other();
		model = bm;
	}
	
	// complete le coup en lui ajoutant, dans chaque direction, les cases qu'il capture.
	public void complete(SpecificInfos sp, Coup coup, boolean stop) {
		final Case<TwoTeamsE> caz = coup.caz;           // raccourcis
		final TwoTeamsE color = coup.color;
		final TwoTeamsE otherColor = color.other();
		
		for (Direction dir : Direction.values_) {
			if (sp.possible(dir, caz.position)) {
				// initialisation :
				Case<TwoTeamsE> end = null;                                         // la case ou l'on s'arretera
				Case<TwoTeamsE> c = caz.followDirection(dir);                         // on avance une premiere fois
				final int n = coup.index;                  // on sauvegarde les variables pour les revenir si jamais ca sert a rien
				final int sum = coup.sum;
				
				// on avance ..
				while (c != null)
				{
					if (!otherColor.equals(c.content)) {     // si c n'est pas de la couleur adverse
						end = c;
						break;
					} else
						coup.add(c);  // on ajoute le caz dans le coup comme etant une coupe valide :
					c = c.followDirection(dir);       // on avance d'une case
				}
				
				// on regarde si end est de la bonne couleur :
				if ((end == null) || !color.equals(end.content))                 // SI CE N'ETAIT PAS DE LA BONNE COULEUR OU SI END ETAIT NULL ..
				{
					coup.index = n;
					coup.sum = sum;  // on reset les vars precedement sauvegardees
				}
				
				if (stop) {
					if (n != 0)
						break;
				}
			}
		}
	}	
	
	public Coup getCoup(SpecificInfos sp, Case<TwoTeamsE> caz, TwoTeamsE color, boolean stop)
	{
		final Coup c = new Coup(caz, color);
		
		this.complete(sp, c, stop);
		
		return c;
	}
	
	public void simulation(Coup coup)
	 {
		if (coup != null)
		{
			final TwoTeamsE color = coup.color;
			final TwoTeamsE othercolor = coup.color.other();
			
			final SpecificInfos thisinfos = model.infos.get(color);
			final int is_white = thisinfos.is_white?1:-1;
			
			final SpecificInfos otherinfos = thisinfos.other;
			final int i = otherinfos.is_white?1:-1;
			
			// first, add a coup :
			model.add(coup.caz, coup.caz.position, color, thisinfos, is_white);
			
			// now, let's update the board :
			final Case<TwoTeamsE>[] pos = coup.li;
			for (int n=coup.index-1; n >= 0; n --) // on retourne les pions captures :
			{
				final Case<TwoTeamsE> t = pos[n];
				model.remove(t, t.position, othercolor, otherinfos, i);
				model.add(t, t.position, color, thisinfos, is_white);
			}
		}
	}
	
	public void cancel(Coup coup) {
		if (coup != null)
		{
			final TwoTeamsE color = coup.color;
			final TwoTeamsE othercolor = coup.color.other();
			
			final SpecificInfos thisinfos = model.infos.get(color);
			final int is_white = thisinfos.is_white?1:-1;
			
			final SpecificInfos otherinfos = thisinfos.other;
			final int i = otherinfos.is_white?1:-1;
			
			// first, remove the coup :
			model.remove(coup.caz, coup.caz.position, color, thisinfos, is_white);
			
			// now, let's update the board :
			final Case<TwoTeamsE>[] pos = coup.li;
			for (int n=coup.index-1; n >= 0; n --) // on rend les pions captures a l'adversaire :
			{
				final Case<TwoTeamsE> t = pos[n];
				model.remove(t, t.position, color, thisinfos, is_white);
				model.add(t, t.position, othercolor, otherinfos, i);
			}
		}
	}	

	public boolean canplay(Coup mouvement)
	{
		boolean rval = false;

		if (mouvement.caz.content == null)
			rval = !mouvement.empty();

		return rval;
	}

	public void fill(CoupContainer<Coup> coups, boolean is_ia)
	{
		this.coups(is_ia ? ia : player, coups);
	}

	public void init(CoupContainer<Coup> coups)
	{
		coups.array = new Coup[64];

		for (int n = 63; n >= 0; n --)
			coups.array[n] = new Coup();
	}

	
	public boolean canplay(TwoTeamsE color)
	{
		return canplay(model.infos.get(color), color);
	}
	
	public boolean canplay(SpecificInfos sp, TwoTeamsE color) {
		boolean rval = false;
		
		final Coup c = new Coup();     // on cree le coup
		final Case<TwoTeamsE>[] cases = model.cases; // les cases du plateau . raccourcis
		

		
		for (int i=0; i< 64; i++)  // filtrages :
			if (cases[i].content == null)   // les cases vides forcement
			{
				// on initialise le coup avec la case & la couleur :
				c.reset(cases[i], color);
				
				complete(sp, c, true); // true car une seule capture suffit ici
				
				if (!c.empty())       // enfin, si c n'est pas vide
				{
					rval = true;    // alors on peut jouer
					break;
				}
			}

		return rval;
	}

	public void coups(TwoTeamsE color, CoupContainer<Coup> coups) {
		int n = 0;
		
		final SpecificInfos s = model.infos.get(color);
	
		for (int i = 0; i < 64; i++)
		{
			final Case<TwoTeamsE> caz = model.cases[i];
			
			if (caz.content == null)
			{
				final Coup coup = coups.array[n];
				
				coup.reset(caz, color);
				complete(s, coup, false);
				
				if (!coup.empty())
					n++;
			}
		}
		
		coups.n = n;
	}

	public void simulation(Coup coup, boolean is_ia)
	{
		if (coup != null)
			simulation(coup);
	}

	public boolean ended() {
		// le jeu a t'il terminé :
		return (model.free == 0) // plus de place
				|| (!canplay(model.infosBlack, TwoTeamsE.Black) && !canplay(model.infosWhite, TwoTeamsE.White)); // pas possible de jouer pour les deux couleurs
	}
	
	public void adapt(Coup coup)
	{
		coup.caz = model.cases[coup.caz.position.indice];
		
		final Case<TwoTeamsE>[] li = coup.li;
		final Case<TwoTeamsE>[] cases = model.cases;
		
		for (int i = 0; i < coup.index; i ++)
			li[i] = cases[li[i].position.indice];
	}
	
	public long getLong(TwoTeamsE color)
	 {
		 long a = 0;
		 
		 int i;
		 for (i = 0; i < 64; i ++)
		 {
			 if (color.equals(model.cases[i].content)) // si c'est un pion dans la bonne couleur
				 a |= (1L << i);         // ... on n'oublie pas la parenthese ! (priorite to rules)
		 }
		 
		 return a;
	}	
}
