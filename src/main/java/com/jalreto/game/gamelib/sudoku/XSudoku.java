/*
 * Adds both diagonals as extra zones to a rectangular sudoku; isHighLight flags any cell lying on
 * one of them. derive relabels the numbers and may mirror the grid along each axis.
 */
package com.jalreto.game.gamelib.sudoku;

import java.util.Random;

public class XSudoku extends SudokuRect {

  int n;
  Zone[] zones2;

  @Override
  public SudokuPrintable copy() {
    XSudoku s = new XSudoku(n);
    this.store(s);
    return s;
  }

  public XSudoku(int n) {
    super(n, n);

    // on rajoute 2 diagonales

    this.n = n;

    int newZones = 2;
    zones2 = new Zone[newZones];

    zones2[0] = new Zone(nbr_nombres, this);
    zones2[1] = new Zone(nbr_nombres, this);
    for (int x = 0; x < nbr_nombres; x++) {
      // Index nbr_nombres*x+x is row x, column x; the second zone takes row nbr_nombres-x-1,
      // column x.
      zones2[0].add(cells[nbr_nombres * x + x]);
      zones2[1].add(cells[x + (nbr_nombres - x - 1) * nbr_nombres]);
    }

    addZones(zones2);

  }

  @Override
  public boolean isHighLight(Cell val) {
    for (Zone z : val.zones) {
      for (Zone z2 : this.zones2) {
        if (z == z2) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public void derive() {
    alpharename();
    if (r == null) {
      r = new Random();
    }
    if (r.nextBoolean()) {
      flipX();
    }
    if (r.nextBoolean()) {
      flipY();
    }
  }

}
