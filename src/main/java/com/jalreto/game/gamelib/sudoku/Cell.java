/*
 * Holds one cell's remaining candidates as a swap-based set: the first nVals entries of values are
 * the live candidates, and index maps each value back to its slot, so tests and removals take
 * constant time. When a cell comes down to one candidate, the sudoku's nbrSet count goes up and
 * that value is removed from the other cells of its zones, which can cascade. A cell left with no
 * candidate sets the sudoku's failed flag.
 */
package com.jalreto.game.gamelib.sudoku;

public class Cell {

  public int indice_in_sudoku;
  SudokuBase sudoku;
  public int nVals;
  /**
   * values and index stay inverse permutations: values[index[v]] == v for every v.
   */
  public int[] values;
  public int[] index;
  public int x;
  public int y;
  public int zones_i;
  public Zone[] zones;



  /**
   * Copies this cell's state into val, not the other way round; zones and the sudoku link of val
   * are left untouched.
   */
  public void copy(Cell val) {
    val.nVals = nVals;
    val.x = x;
    val.y = y;
    for (int i = 0; i < values.length; i++) {
      val.values[i] = values[i];
      val.index[i] = index[i];
    }
  }

  public Cell(int nVals, int nZones, SudokuBase sudoku) {

    this.sudoku = sudoku;

    this.values = new int[nVals];
    this.index = new int[nVals];
    this.nVals = nVals;
    for (int i = 0; i < nVals; i++) {
      index[i] = i;
      values[i] = i;
    }
    zones_i = 0;
    zones = new Zone[nZones];
  }

  public void add(Zone z) {
    // The identity check keeps a zone from being registered twice; unfilled slots are null and
    // never match.
    for (Zone z2 : zones) {
      if (z2 == z) {
        return;
      }
    }
    if (zones_i == zones.length) {
      Zone[] zones2 = new Zone[zones_i + 1];
      for (int i = 0; i < zones_i; i++) {
        zones2[i] = zones[i];
      }
      zones = zones2;
    }
    zones[zones_i++] = z;
  }

  public void clearZone() {
    if (nVals == 0) {
      throw new RuntimeException();
    }
    // Zones fill from the front, so the first null ends the list; the loop also stops once
    // propagation has emptied this cell.
    for (Zone Zone : zones) {
      if (Zone == null || nVals == 0) {
        break;
      }
      Zone.removeVal(this.values[0], this);
    }
  }

  public void setVal(int v) {
    // Swaps v into slot 0 and the old slot-0 value into v's former slot, so both arrays stay
    // consistent before collapsing to one candidate.
    int v_index = index[v];
    int value_zero = values[0];
    values[v_index] = value_zero;
    index[value_zero] = v_index;
    nVals = 1;
    values[0] = v;
    index[0] = 0;
    sudoku.nbrSet++;
    clearZone();
  }

  public boolean removeVal(int value) {
    if (nVals == 0) {
      sudoku.failed = true;
      return false;
    } else if (nVals == 1) {
      if (value == values[0]) {
        nVals = 0;
        sudoku.nbrSet--;
        sudoku.failed = true;
      }
      return false;
    } else {
      if (index[value] >= nVals) {
        // La valeur a déjà été retirée.
        return false;
      }
      // E.g. values [0,1,2,3] with nVals 4, removing 1: nVals becomes 3 and 1 swaps with 3, giving
      // [0,3,2,1] with 1 parked past the live range.
      nVals--;
      int new_val = values[nVals];
      int i_value = index[value];
      values[nVals] = value;
      index[value] = nVals;
      if (values[i_value] != value) {
        throw new RuntimeException();
      }
      values[i_value] = new_val;
      index[new_val] = i_value;

      if (nVals == 1) {
        sudoku.nbrSet++;
        clearZone();
        return false;
      }
      return true;
    }
  }

  public void print(int[][] values, int x, int y) {
    if (nVals == 0) {
      values[x][y] = -2;
    } else if (nVals == 1) {
      values[x][y] = this.values[0];
    } else {
      // c'est un nombre > 1, et donc est à considérer comme vide.
      values[x][y] = -1;
    }
  }

  public boolean canSet(int v2) {
    // A solved cell refuses every value, including its own.
    if (nVals == 1)
      return false;
    return index[v2] < nVals;
  }

  public void reset() {
    nVals = values.length;
    for (int i = 0; i < values.length; i++) {
      values[i] = i;
      index[i] = i;
    }
  }
}
