/*
 * Encodes a grid puzzle as reduced ordered BDDs over two copies of the board: level 0 for the
 * current state and level 1 for the next. Each level has a full/empty variable per cell, plus row
 * and column markers for the main piece. The constructor allocates the variables and fills the
 * renaming tables between the levels. It then builds the start set and six partial transition
 * relations, and conjoins both with the board rules, applied to level 1 by renaming. Moves come
 * from transitions_part (a piece moving away from a neighbour that stays full) and popFromNowhere
 * (a cell filled with a clear line behind it), both built by recursive walks to the board edge.
 * store prints sampled boards decoded from a result BDD.
 */
package com.jalreto.game.gamelib.robdd;

import common.Chrono;

import com.jalreto.game.gamelib.robdd.RoBddLowLvl.RoBdd;

import java.util.HashMap;
import java.util.HashSet;

public class Banquise extends StateDiffGen2 {
	/**
	 * Board size; x indexes ligne and the first map dimension, y indexes colone and the second.
	 */
	int sx, sy;
	/**
	 * Cell where the start set puts the main piece, which must be full there.
	 */
	int sortieX, sortieY;
	/**
	 * Level-0 variable ids: one per cell, plus row and column markers whose true pair forces the
	 * crossing cell full.
	 */
	short map_0[][];
	short ligne_0[];
	short colone_0[];
	
	/**
	 * Level-1 counterparts, paired one to one with level 0 through map_0_to_1 and map_1_to_0.
	 */
	short map_1[][];
	short ligne_1[];
	short colone_1[];

	public Banquise(RoBddLowLvl r, int sx, int sy, int sortieX, int sortieY) {
		super(r);

		this.sx = sx;
		this.sy = sy;
		this.sortieX = sortieX;
		this.sortieY = sortieY;

		map_0 = new short[sx][sy];
		ligne_0 = new short[sx];
		colone_0 = new short[sy];
		map_1 = new short[sx][sy];
		ligne_1 = new short[sx];
		colone_1 = new short[sy];

		// t and t2 are permutations giving the order in which cells receive ids; for sx=4 t is
		// 2,0,3,1 and for sy=4 t2 is 3,0,2,1, so the halves of each axis are interleaved.
		int t[] = new int[sx];
		for (int i=0; i<sx; i++) {
			if (i%2 == 0) t[i] = sx/2+i/2; else t[i]=i/2; 
			System.out.print(t[i]+", ");
		}
		System.out.println();
		int t2[] = new int[sy];
		for (int i=0; i<sy; i++) {
			if (i%2 == 0) t2[i] = sy-i/2-1; else t2[i]=i/2; 
			System.out.print(t2[i]+", ");
		}
		System.out.println();

		for (int x=0; x<sx; x++) {
			ligne_0[x] = BoolGen.next();
			ligne_1[x] = BoolGen.next();
		}
		for (int y=0; y<sy; y++) {
			colone_0[y] = BoolGen.next();
			colone_1[y] = BoolGen.next();
		}
		// Each cell takes its level-0 and level-1 ids back to back, after all row and column ids.
		for (int x=0; x<sx; x++) {
			for (int y=0; y<sy; y++) {
				map_0[t[x]][t2[y]] = BoolGen.next();
				map_1[t[x]][t2[y]] = BoolGen.next();
			}
		}

		// toremove_0 holds every level-0 id; the two maps rename each variable to its partner on
		// the other level, which relies on every id being distinct.
		toremove_0 = new HashSet<Short>();
		map_1_to_0 = new HashMap<Short, Short>(); 
		map_0_to_1 = new HashMap<Short, Short>(); 
		
		for (int x=0; x<sx; x++) {
			for (int y=0; y<sy; y++) {
				map_1_to_0.put(map_1[x][y], map_0[x][y]);
				map_0_to_1.put(map_0[x][y], map_1[x][y]);
				toremove_0.add(map_0[x][y]);
			}
		}
		
		for (int x=0; x<sx; x++) {
			toremove_0.add(ligne_0 [x]);
			map_1_to_0.put(ligne_1 [x], ligne_0 [x]);;
			map_0_to_1.put(ligne_0 [x], ligne_1 [x]);;
		}
		for (int y=0; y<sy; y++) {
			toremove_0.add(colone_0 [y]);
			map_1_to_0.put(colone_1 [y], colone_0 [y]);;
			map_0_to_1.put(colone_0 [y], colone_1 [y]);;
		}

		transition = transitions();
		start = start();
		RoBdd general_contraintes = general_contraintes();
		
		// start avec les contraintes generales
		start = r.and(start, general_contraintes);
		
		// transitions avec contraintes entre map_0 et map_1
		RoBdd twoLvlsContraintes = r.and(r.alpharename(general_contraintes, map_0_to_1),general_contraintes);
		
		// Each partial relation also gets the board rules at both levels, so no move may reach a
		// state where a marked cell is empty.
		for(int i=0; i<transition.length; i++) {
			transition[i] = r.and(transition[i], twoLvlsContraintes);
		}
	}

	/**
	 * Conjunction, over every cell, of (ligne_0[x] and colone_0[y]) implies map_0[x][y], plus
	 * r.xor on each marker array; only level-0 ids appear.
	 */
	private RoBdd general_contraintes() {
		RoBdd out = r.graph_true;
		
		// La case du personnage principal est pleine
		for (int y=0; y<sy; y++) {
			for (int x=0; x<sx; x++) {
				out = r.and(
						out,
						r.implique(
							r.and(
								r.make(true, ligne_0[x]),
								r.make(true, colone_0[y])
							),
							r.make(true, map_0[x][y])
						)
					);
			}
		}
		// une seule ligne et une seule colone
		out = r.and(out, r.xor(ligne_0));
		out = r.and(out, r.xor(colone_0));
				
		return out;
	}

	/**
	 * The array holds exactly sy+sx+1 literals: the column marker true only at sortieY, the row
	 * marker true only at sortieX, and the exit cell full.
	 */
	private RoBdd start() {
		RoBdd and[] = new RoBdd[sx+sy+1];
		int n = 0;
		for (int y = 0; y<sy; y++) {
			and[n++] = r.make(y==sortieY, colone_0[y]);
		}
		for (int x = 0; x<sx; x++) {
			and[n++] = r.make(x==sortieX, ligne_0[x]);
		}
		and[n++] = r.make(true, map_0[sortieX][sortieY]);
		return r.and(and);
	}
	
	private boolean inmap(int x, int y) {
		return (x >= 0 && y >= 0 && x < sx && y < sy);
	}

	/**
	 * Picks where the moving piece lands by walking from (x,y) along (dx,dy): each visited cell
	 * must be empty at level 0, then it either turns full at level 1 and ends the move, or stays
	 * empty and the walk goes on. Leaving the board yields false. Example: called with (1,0) and
	 * dx=1 on a 4-wide board, the piece can land at x=2 or x=3.
	 */
	private RoBdd transition_arrive(int x, int y, int dx, int dy,
			int x0, int y0, boolean persoPrincipal) {
		int nx = x+dx;
		int ny = y+dy;
		if (inmap(nx, ny)) {
			RoBdd plein_1_dx_dy = r.make(true, map_1[nx][ny]);
			RoBdd vide_0_dx_dy = r.make(false, map_0[nx][ny]);

			// Cells outside the rectangle from the origin (x0,y0) to the landing cell keep their
			// level-0 value; cells on the path are fixed by the literals of the walk.
			RoBdd plein = r.and(plein_1_dx_dy, same_values_sauf(nx, ny, x0, y0));
			if (persoPrincipal) {
				RoBdd principal_origin = r.and(r.make(true,ligne_1[nx]), r.make(true,colone_1[ny]));
				plein = r.and(plein, principal_origin); 
			}
			
			RoBdd vide = r.and(r.not(plein_1_dx_dy), transition_arrive(nx, ny, dx, dy, x0, y0, persoPrincipal));
			
			RoBdd mix = r.or(vide,plein);
			return r.and(vide_0_dx_dy, mix);			
		} else {
			return r.graph_false;
		}
	}

	/**
	 * The swaps order the corners so xs<=xe and ys<=ye, e.g. (3,1,0,1) becomes (0,1,3,1); every
	 * cell outside that inclusive rectangle is kept equal across levels.
	 */
	private RoBdd same_values_sauf(int xs, int ys, int xe, int ye) {
		if (xs > xe) {
			return same_values_sauf(xe, ys, xs, ye);
		}
		
		if (ys > ye) {
			return same_values_sauf(xs, ye, xe, ys);
		}
		
		RoBdd out = r.graph_true;
		for (int x = 0; x<sx; x++) {
			for (int y = 0; y<sy; y++) {
				if ((x < xs) || (y < ys) || (x > xe) || (y > ye)) {
					out = r.and(out, r.same_var(map_1[x][y], map_0[x][y]));
				}
			}
		}
		return out;
	}

	/**
	 * Cell (x,y) is full at both levels, the neighbour is full at level 0 and empty at level 1,
	 * and transition_arrive places it further along. With persoPrincipal the neighbour must hold
	 * the main piece; otherwise the markers stay unchanged.
	 */
	private RoBdd transitions_part(int x, int y, int dx, int dy, boolean persoPrincipal) {
		int nx = x+dx;
		int ny = y+dy;
		if (inmap(nx, ny)) {
			RoBdd principal = r.and(r.make(true,ligne_0[nx]), r.make(true,colone_0[ny]));
			if (!persoPrincipal) {
				principal = same_principal();
			}

			RoBdd state0 = r.make(true, map_0[x][y]);
			RoBdd state1 = r.make(true, map_1[x][y]);
			RoBdd state0_next = r.make(true, map_0[nx][ny]);
			RoBdd state1_next = r.make(false, map_1[nx][ny]);

			return r.and(new RoBdd[] {
				principal,
				state0,
				state1,
				state0_next,
				state1_next,
				transition_arrive(nx,ny,dx,dy,x,y,persoPrincipal)
			});
		} else {
			return r.graph_false;
		}
	}
	
	/**
	 * Every cell after (x,y) up to the edge must be empty at both levels; at the last board cell
	 * the rest of the board is kept unchanged.
	 */
	private RoBdd ligne_vide(int x, int y, int dx, int dy, int x0, int y0) {
		int nx = x+dx;
		int ny = y+dy;
		if (inmap(nx,ny)) {
			return r.and(new RoBdd[] {
				r.make(false, map_0[nx][ny]),
				r.make(false, map_1[nx][ny]),
				ligne_vide(nx,ny,dx,dy,x0,y0)
			});
		}
		return same_values_sauf(x0, y0, x, y);
	}

	private RoBdd same_principal() {
		RoBdd out = r.graph_true;
		for(int x=0; x<sx; x++) {
			out = r.and(out, r.same_var(ligne_0[x], ligne_1[x]));
		}
		for(int y=0; y<sy; y++) {
			out = r.and(out, r.same_var(colone_0[y], colone_1[y]));
		}
		return out;
	}

	/**
	 * Cell (x,y) goes from empty to full with the line behind it clear, and the main piece stays
	 * put.
	 */
	private RoBdd popFromNowhere(int x, int y, int dx, int dy) {
		RoBdd same_principal = same_principal();
		RoBdd state0 = r.make(false, map_0[x][y]);
		RoBdd state1 = r.make(true, map_1[x][y]);

		return r.and(new RoBdd[] {
			state0,
			state1,
			ligne_vide(x, y, dx, dy, x, y),
			same_principal
		});		
	}
	
	/**
	 * Builds 12 relations per cell and deals them round-robin into nt buckets; since 12 is a
	 * multiple of 6, each bucket gets exactly 2 per cell, matching the sx*sy*4*3/nt capacity. n
	 * grows before use, so the first relation goes to bucket 1.
	 */
	private RoBdd[] transitions() {
		int nt = 6;
		
		RoBdd ors[][] = new RoBdd[nt][];
		int nbrt[] = new int[nt];
		
		for(int i=0;i<nt; i++) {
			nbrt[i] = 0;
			ors[i] = new RoBdd[sx*sy*4*3 /nt];
		}
				
		int n = 0;
		for (int x = 0; x<sx; x++) {
			for (int y = 0; y<sy; y++) {
				n++;ors[n%nt][nbrt[n%nt]] = transitions_part(x, y, -1, 0, true);nbrt[n%nt]++;
				n++;ors[n%nt][nbrt[n%nt]] = transitions_part(x, y, 1, 0, true);nbrt[n%nt]++;
				n++;ors[n%nt][nbrt[n%nt]] = transitions_part(x, y, 0, 1, true);nbrt[n%nt]++;
				n++;ors[n%nt][nbrt[n%nt]] = transitions_part(x, y, 0, -1, true);nbrt[n%nt]++;

				n++;ors[n%nt][nbrt[n%nt]] = transitions_part(x, y, -1, 0, false);nbrt[n%nt]++;
				n++;ors[n%nt][nbrt[n%nt]] = transitions_part(x, y, 1, 0, false);nbrt[n%nt]++;
				n++;ors[n%nt][nbrt[n%nt]] = transitions_part(x, y, 0, 1, false);nbrt[n%nt]++;
				n++;ors[n%nt][nbrt[n%nt]] = transitions_part(x, y, 0, -1, false);nbrt[n%nt]++;

				n++;ors[n%nt][nbrt[n%nt]] = popFromNowhere(x, y, -1, 0);nbrt[n%nt]++;
				n++;ors[n%nt][nbrt[n%nt]] = popFromNowhere(x, y, 1, 0);nbrt[n%nt]++;
				n++;ors[n%nt][nbrt[n%nt]] = popFromNowhere(x, y, 0, 1);nbrt[n%nt]++;
				n++;ors[n%nt][nbrt[n%nt]] = popFromNowhere(x, y, 0, -1);nbrt[n%nt]++;
			}
		}

		RoBdd ts[] = new RoBdd[nt];
		for(int i=0;i<nt; i++) {
			ts[i] = r.or(ors[i]);
		}
		
		return ts;
	}

	protected void store(RoBdd graph) {
		store(r, graph, map_0, ligne_0, colone_0, sx, sy);
	}

	/**
	 * Prints every nskip-th path, where nskip is the path count divided by 500, at least 1: 1800
	 * paths give nskip 3 and 600 boards, while 300 paths print all.
	 */
	protected static void store(RoBddLowLvl r, RoBdd graph, short map[][], short ligne[], short colone[], int sx, int sy) {
		PathLowLvl p = new PathLowLvl(r, graph);

		boolean map_setted[][] = new boolean[sx][sy];		
		boolean colone_v[] = new boolean[sy];
		boolean ligne_v[] = new boolean[sx];

		long nskip = r.countPath(graph)/500;
		if (nskip == 0) nskip = 1;
		
		long i = 0;
		while (p.next()) {
			i ++;
			if (i%nskip == 0) {
				boolean z ;
				for (int x=0; x<sx; x++) {
					// Marker values are read even when unset, after the warning.
					if (!p.setted[ligne[x]]) System.out.println("pas assez d'infos... faut patcher PathLowLvl");
					z = p.values[ligne[x]];
					ligne_v[x] = p.values[ligne[x]];
				}
				for (int y=0; y<sy; y++) {
					if (!p.setted[colone[y]]) System.out.println("pas assez d'infos... faut patcher PathLowLvl");
					z = p.values[colone[y]];
					colone_v[y] = p.values[colone[y]];
				}
				for (int x=0; x<sx; x++) {
					for (int y=0; y<sy; y++) {
						short a = map[x][y];
						if (!p.setted[a]) {
							map_setted[x][y] = false;
						} else {
							map_setted[x][y] = p.values[a];
						}
					}
				}

				System.out.println("-----------");				
				// '?' unset cell, 'T' main piece on a full cell, 'O' markers on an empty cell, 'X'
				// full, '_' empty; one printed line per y.
				for (int y=0; y<sy; y++) {
					for (int x=0; x<sx; x++) {
						short m = map[x][y];
						if (!p.setted[m]) {
							System.out.print('?');
						} else if (map_setted[x][y] && ligne_v[x] && colone_v[y]) {
							System.out.print('T');
						} else if ((!map_setted[x][y]) && ligne_v[x] && colone_v[y]) {
							System.out.print('O');
						} else if (map_setted[x][y]) {
							System.out.print('X');
						} else {
							System.out.print('_');
						}
					}
					System.out.println();				
				}
			}
		}
	}
	
	/**
	 * Arguments are width, height, exit x and exit y; robddlim, when set, sizes the hash before
	 * anything is built.
	 */
	public static void main(String[] args) {
		RoBddLowLvl r = new RoBddLowLvl();
		
		if (System.getenv("robddlim") != null)
			r.limHashSize = Integer.parseInt(System.getenv("robddlim"));
		
		Chrono c = new Chrono("global", true);
		c.start();

		Chrono cnewb = new Chrono("init", true);
		cnewb.start();
		Banquise b = new Banquise(r,  Integer.parseInt(args[0]), 
										Integer.parseInt(args[1]),
										Integer.parseInt(args[2]),
										Integer.parseInt(args[3]));
		cnewb.stop();

		b.continuer(8);
		
		c.stop();
	}
}
