/*
 * Builds a sudoku with (n-1) by (n-1) extra n-by-n blocks set between the regular ones. It
 * supports copying, highlighting the cells of those extra blocks, and random relabelling plus
 * mirroring.
 */
package com.jalreto.game.gamelib.sudoku;

import java.util.Random;

public class NRCSudoku extends SudokuRect {

  int n;
  Zone[] zones2;

  @Override
  public SudokuPrintable copy() {
    NRCSudoku s = new NRCSudoku(n);
    this.store(s);
    return s;
  }

  public NRCSudoku(int n) {
    super(n, n);

    // on redimmensionne le tableau de rectangles en translatant le rectangle central.

    this.n = n;

    int n2 = n - 1;

    int newZones = n2 * n2;
    zones2 = new Zone[newZones];

    for (int x = 0; x < n2; x++) {
      for (int y = 0; y < n2; y++) {
        int izone = x + y * n2;
        zones2[izone] = new Zone(nbr_nombres, this);
        for (int dx = 0; dx < n; dx++) {
          for (int dy = 0; dy < n; dy++) {
            // Block x starts at column x*(n+1)+1, so for n=3 the extra blocks cover columns 1-3
            // and 5-7, and likewise rows; cells are stored row by row, with nbr_nombres cells per
            // row.
            int tx = x * n + 1 + x + dx;
            int ty = y * n + y + 1 + dy;
            zones2[izone].add(cells[tx + ty * nbr_nombres]);
          }
        }
      }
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
    // Each of the four flips is applied independently with probability one half.
    if (r.nextBoolean()) {
      flipX();
    }
    if (r.nextBoolean()) {
      flipY();
    }
    if (r.nextBoolean()) {
      flipDiag1();
    }
    if (r.nextBoolean()) {
      flipDiag2();
    }
  }

}
