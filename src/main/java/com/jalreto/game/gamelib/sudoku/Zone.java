/*
 * Groups cells that must all hold different values and runs deductions over them. add links the
 * cell and the zone in both directions, and removeVal spreads a solved cell's value to the other
 * members. deduireCase finds the only cell that can still take a value, and deduireCasesExactDeux
 * removes a pair of values shared by exactly two cells from every other member. A contradiction
 * sets the sudoku's failed flag.
 */
package com.jalreto.game.gamelib.sudoku;

public class Zone {

  public int nbr;

  int indice_in_sudoku;
  SudokuBase sudoku;

  public int i_cells;
  public Cell[] cells;

  /**
   * setted[v] records that v has been placed somewhere in this zone.
   */
  boolean[] setted;

  public Zone(int nbr, SudokuBase sudoku) {
    this.sudoku = sudoku;
    this.nbr = nbr;
    i_cells = 0;
    cells = new Cell[nbr];
    setted = new boolean[nbr];
  }

  public void add(Cell c) {
    for (Cell c2 : cells) {
      if (c2 == c) {
        return;
      }
    }
    if (i_cells == cells.length) {
      Cell[] cells2 = new Cell[i_cells + 1];
      for (int i = 0; i < i_cells; i++) {
        cells2[i] = cells[i];
      }
      cells = cells2;
    }
    cells[i_cells++] = c;
    c.add(this);
  }

  public boolean deduireCase(int val) {
    int n = 0;
    Cell c_ = null;
    for (Cell c : cells) {
      if (c.nVals == 1 && c.values[0] == val) {
        // déjà connu !
        return false;
      }
      if (c.canSet(val)) {
        c_ = c;
        n++;
        // A second candidate cell means nothing can be deduced, so the scan stops early.
        if (n > 1) {
          return false;
        }
      }
    }
    if (n == 0) {
      // aucune case ne peut recevoir la valeur
      sudoku.failed = true;
      return false;
    } else if (n == 1 && c_.canSet(val)) {
      c_.setVal(val);
      return true;
    }

    return false;
  }

  public boolean deduireCasesExactDeux(int val1, int val2) {
    Cell c1_1 = null;
    Cell c2 = null;
    for (Cell c : cells) {
      // Matches cells whose only two candidates are val1 and val2, in either order.
      if (c.nVals == 2 && ((c.values[0] == val1 && c.values[1] == val2) || (c.values[0] == val2 && c.values[1] == val1))) {
        // c'est une case intéressante
        if (c1_1 == null) {
          c1_1 = c;
        } else if (c2 == null) {
          c2 = c;
        } else {
          // plus de 2: grille incohérente
          sudoku.failed = true;
          return false;
        }
      }
    }
    if (c2 != null) {
      // on a trouvé une paire ...
      int n = 0;
      // n'autoriser que ces valeurs dans les autres cases de la zone.
      for (Cell c : cells) {
        if (c != c1_1 && c != c2) {
          if (c.canSet(val1)) {
            // retirer val1 !
            n++;
            c.removeVal(val1);
          }
          if (c.canSet(val2)) {
            // retirer val2
            n++;
            c.removeVal(val2);
          }
        }
      }
      // n counts attempted removals, so true means some other cell lost a candidate.
      return n != 0;
    }
    return false;
  }

  public void removeVal(int val, Cell origin) {
    setted[val] = true;
    if (origin.values[0] != val || origin.nVals != 1) {
      throw new RuntimeException("val " + val + " origin=" + origin.nVals + ", " + origin.values[0]);
    }
    for (Cell c : cells) {
      // Cells are matched by their sudoku index, not by identity; each removal may solve another
      // cell and recurse through that cell's own zones.
      if (c.indice_in_sudoku == origin.indice_in_sudoku) {
        // ne traiter que les autres.
        continue;
      }
      c.removeVal(val);
    }
  }

  public void copy(Zone zone) {
    for (int i = 0; i < nbr; i++) {
      zone.setted[i] = setted[i];
    }
  }
}
