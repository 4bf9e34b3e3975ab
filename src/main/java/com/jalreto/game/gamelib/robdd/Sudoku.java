/*
 * Encodes Sudoku rules as a reduced ordered BDD and reads one solution out of it. variable maps
 * each cell and value (x, y, v) to a BDD variable number through the shared Pos renaming tables.
 * sudoku builds one r.xor graph per row, column, cell and square and combines them with r.and.
 * follow then walks that graph depth first to fill an int grid. sudokuTest runs these steps in
 * order and prints the grid.
 */
package com.jalreto.game.gamelib.robdd;

import com.jalreto.game.gamelib.robdd.RoBddLowLvl.RoBdd;

import java.util.Random;

public class Sudoku {
	
	/**
	 * Associe une seule variable à (x,y,v) dans un seul tableau.
	 */
	public static short variable(int size,int x, int y, int v) {
		// The tables are rebuilt only when absent or sized for another grid, so later calls for
		// the same size reuse them. The last loop sets both tables to the identity, so the result
		// is (y*size+x)*size+v; for example, size 4, x=1, y=2, v=3 gives 39.
		if (Pos.alpharenaming0 == null || Pos.alpharenaming0.length != size*size*size) {
			int len = size*size*size;
			Pos.alpharenaming0 = new short[len];
			Pos.alpharenaming1 = new short[len];
			for(short i=0;i<len;i++) Pos.alpharenaming0[i] = i;
			Random r = new Random();
			for(short i=0;i<len;i++) {
				int w = r.nextInt(len-i);
				short k = Pos.alpharenaming0[w];
				Pos.alpharenaming0[w] = Pos.alpharenaming0[i];
				Pos.alpharenaming0[i] = k;
			}
			for(short i=0;i<len;i++)
				Pos.alpharenaming1[Pos.alpharenaming0[i]] = i;
			
			// le renommage aléatoire est remplacé par l'identité
			for(short i=0;i<len;i++) Pos.alpharenaming0[i] = Pos.alpharenaming1[i] = i;
		}
		return Pos.alpharenaming1[(y*size+x)*size+v];
	}
	
	public static RoBdd sudoku(int nblocs, RoBddLowLvl r) {
		System.out.println("ROBDD generation started...");
		long start = System.currentTimeMillis();
		
		int size = nblocs*nblocs;
		int i = size*size*size;
		
		// XORS ligne, colonne, case et carré
		RoBdd[] graphsAnd = new RoBdd[size*size*4]; // s*s lignes, s*s colonnes, s*s cases, s*s carrés
		
		int n = 0;
		
		short[] xor_line = new short[size];
		short[] xor_col  = new short[size];
		
		// For each value v and index j, xor_line gathers v along row y=j and xor_col along column
		// x=j, so each (v, j) pair adds two graphs.
		for (int v = 0; v < size; v++) {
			for (int j = 0; j < size; j++) {
				for (int i1 = 0; i1 < size; i1++) {
					xor_line[i1] = variable(size, i1,j,v);
					xor_col[i1] = variable(size, j,i1,v);
				}
				graphsAnd[n++] = r.xor(xor_line);
				graphsAnd[n++] = r.xor(xor_col);
			}
		}
		
		short[] xor = new short[size];
		
		// il faut un seul numéro par case !
		for (int x = 0; x < size; x++)
			for (int y = 0; y < size; y++) {
				for (int v = 0; v < size; v++) xor[v] = variable(size,x, y, v);
				graphsAnd[n++] = r.xor(xor);
			}
		
		// XOR numbers of each square
		for (int x = 0; x < size;) {
			for (int y = 0; y < size;) {
				for (int v = 0; v < size;) {
					
					int count = 0;
					
					for (int x1 = x; x1 < x+nblocs; x1++)
						for (int y1 = y; y1 < y+nblocs; y1++)
							xor[count++] = variable(size, x1, y1, v);
					
					if (count != size) throw new RuntimeException();
					
					graphsAnd[n++] = r.xor(xor);
					v += 1;
				}
				y += nblocs;
			}
			x += nblocs;
		}
		
		// 4 groupes de s*s contraintes
		if(n != size*size*4) throw new RuntimeException();
		
		RoBdd out = r.and(graphsAnd);
		System.out.println("ROBDD generation time = "+(System.currentTimeMillis()-start));
		return out;
	}
	
	/**
	 * Returns whether some path reaches graph_true, trying the true edge before the false one.
	 * Only variables taken on their true edge are written, so cells not set on that path keep
	 * their value.
	 */
	public static boolean follow(int[][] sudoku, int size, RoBddLowLvl r, RoBdd graph) {
		if (graph.equals(r.graph_false)) return false;
		if (graph.equals(r.graph_true)) return true;
		int v = graph.var();
		RoBdd true_node = graph.true_();
		RoBdd false_node = graph.false_();
		
		// The cell is written after the recursive call returns, so deeper nodes are recorded
		// first. A cell that already holds a different value is reported, not overwritten.
		if (follow(sudoku, size, r, true_node)) {
			Pos p = Pos.fromVar(v,size);
			if (sudoku[p.x][p.y] != -1 && sudoku[p.x][p.y] != p.v) {
				System.out.println("j'aurais voulu mettre un "+p.v+" en  ("+p.x+","+p.y+")");
			} else {
				sudoku[p.x][p.y] = p.v;
			}
			return true;
		} else if (follow(sudoku, size, r, false_node)) {
			Pos p = Pos.fromVar(v,size);
			if (sudoku[p.x][p.y]==p.v)
				System.out.println("La variable "+v+" apparait deux fois dans l'abre : une fois a true, et une fois a false");
			return true;
		}
		return false;
	}
	
	public static void sudokuTest(int sqrsize) {
		int size = sqrsize*sqrsize;
		// -1 marks an empty cell, which follow checks before writing.
		int[][] sudoku = new int[size][size];
		for(int x = 0; x < size; x++)
			for(int y = 0; y<  size; y++)
				sudoku[x][y] = -1;
		RoBddLowLvl r = new RoBddLowLvl();
		RoBdd graph = sudoku(sqrsize,r);
		if (!follow(sudoku,size,r, graph)) {
			System.out.println("no solution...");
		} else {
			for(int y = 0; y<  size; y++) {
				for(int x = 0; x < size; x++)
					System.out.print(" "+sudoku[x][y]);
				System.out.println();
			}
		}
	}
	
	public static void main(String[] args) {
		// Argument 2 gives a 4x4 grid with 64 variables.
		sudokuTest(2);
	}
}
