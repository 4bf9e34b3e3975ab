/*
 * Builds a reduced ordered BDD over a sudoku of side small*small, with one Nombre per cell, and
 * prints one satisfying assignment. sudoku() builds the Nombre.set constraint once, for the first
 * row, then copies it to every other row, every column and every block by renaming its variables
 * with alpharename. It ANDs all these pieces into the static graph field. testSudoku reads that
 * field, so sudoku must run first. test0 applies the same set constraint to two numbers and prints
 * every solution.
 */
package com.jalreto.game.gamelib.robdd;

import com.jalreto.game.gamelib.robdd.RoBddLowLvl.RoBdd;

public class SudokuOpt {
	
	/**
	 * Written by sudoku and read by testSudoku right after that call.
	 */
	public static RoBdd graph;
	
	/**
	 * Génère un sudoku. small = taille des carrés (un côté), alors la taille du sudoku est de small^2.
	 * Le graphe obtenu est stocké dans le champ "graph".
	 */
	public static Nombre[][] sudoku(RoBddLowLvl r, int small) {
		int size = small*small;
		
		Nombre[][] numbers = new Nombre[size][size];
		int[] int_set = new int[size];
		for(int i = 0; i < size; i++) int_set[i] = i;
		Nombre[] numbers_set   = new Nombre[size];
		Nombre[] model_set   = new Nombre[size];
		
		RoBdd graph_alpharename = null;
		
		// Holds one constraint per row, column and block, so 3*size entries (12 when small is 2);
		// the check before the AND confirms all were filled.
		RoBdd[] and = new RoBdd[size*3];
		int n_and = 0;
		
		for(int x = 0; x < size; x++)
		for(int y = 0; y < size; y++) {
			numbers[x][y] = new Nombre(r,size);
		}
		
		System.out.println("lines...");
		for(int x = 0; x < size; x++) {
			for(int y = 0; y < size; y++) numbers_set[y] = numbers[x][y];
			// The first row builds the template graph and stores its cells in model_set; every
			// later set only renames those cells to its own.
			if (n_and==0) {
				for(int y = 0; y < size; y++) model_set[y] = numbers_set[y];
				graph_alpharename = Nombre.set(r, numbers_set, int_set);
				and[n_and++] = graph_alpharename;
			} else {
				and[n_and++] = Nombre.alpharename(r,graph_alpharename,model_set,numbers_set);
			}
		}
		
		System.out.println("cols...");
		for(int y = 0; y < size; y++) {
			for(int x = 0; x < size; x++) numbers_set[x] = numbers[x][y];
			and[n_and++] = Nombre.alpharename(r,graph_alpharename,model_set,numbers_set);
		}
		
		System.out.println("squares...");
		for(int y = 0; y < size; y+= small) {
			// Blocks start at multiples of small; with small=2, the block at x=2, y=0 collects
			// cells (2,0), (3,0), (2,1) and (3,1) into slots 0 to 3.
			for(int x = 0; x < size;) {
				int d = 0;
				for(int y1 = y; y1 < y+small; y1++)
					for(int x1 = x; x1 < x+small; x1++) {
						numbers_set[d++] = numbers[x1][y1];
					}
				and[n_and++] = Nombre.alpharename(r,graph_alpharename,model_set,numbers_set);
				x += small;
			}
		}
		
		if (n_and != and.length) throw new RuntimeException();
		
		System.out.println("and...");
		
		graph = r.and(and);
		
		return numbers;
	}
	
	public static void testSudoku(int n) {
		
		RoBddLowLvl r = new RoBddLowLvl();
		long l = System.currentTimeMillis();
		Nombre[][] numbers = sudoku(r,n);
		System.out.println("time = "+(System.currentTimeMillis()-l));
		PathLowLvl p = new PathLowLvl(r, graph);
		// The first path of the combined graph gives the solution; if there is none, the
		// constraints cannot all hold.
		if (!p.next()) {
			System.out.println("no solution...");
		} else {
			for (Nombre[] nn : numbers) {
				for (Nombre n_ : nn) {
					System.out.print(n_.getVal(p));
					System.out.print("");
				}
				System.out.println();
			}
		}
	}
	
	public static void main(String[] args) {
		testSudoku(2);
	}
	
	public static void test0() {
		RoBddLowLvl r = new RoBddLowLvl();
		Nombre a = new Nombre(r,2);
		Nombre b = new Nombre(r,2);
		RoBdd s = Nombre.set(r, new Nombre[]{a,b}, new int[]{1,2});
		RoBdd g = r.and(r.and(a.graph, b.graph),s);
		r.graphviz(g);
		PathLowLvl p = new PathLowLvl(r,g);
		
		while(p.next()) {
			if (a.defined(p) && b.defined(p)) {
				int na = a.getVal(p);
				int nb = b.getVal(p);
				System.out.println("a = "+na+" b = "+nb);
			} else {
				int[] na = a.getVals(p);
				int[] nb = b.getVals(p);
				for (int va : na) {
					for (int vb : nb) {
						System.out.println("a = "+va+" b = "+vb);
					}
				}
			}
		}
		
	}
}
