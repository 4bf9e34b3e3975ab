/*
 * Adds three zones to a rectangular sudoku: an n-by-n block offset one cell from the top-left
 * corner, a matching one near the bottom-right, and the anti-diagonal; derive only relabels the
 * numbers.
 */
package com.jalreto.game.gamelib.sudoku;

public class NRCXSudoku extends SudokuRect {
  int n;
  Zone[] zones2;

  void bloc(int izone, int x, int y) {
    zones2[izone] = new Zone(nbr_nombres, this);
    for (int dx = 0; dx < n; dx++) {
      for (int dy = 0; dy < n; dy++) {
        // Block x starts at column x*(n+1)+1, the same offset the regular layout uses.
        int tx = n * x + 1 + x + dx;
        int ty = n * y + y + 1 + dy;
        zones2[izone].add(cells[tx + ty * nbr_nombres]);
      }
    }
  }

  @Override
  public SudokuPrintable copy() {
    NRCXSudoku s = new NRCXSudoku(n);
    this.store(s);
    return s;
  }

  public NRCXSudoku(int n) {
    super(n, n);

    // deux blocs translatés et une diagonale en plus.
    this.n = n;

    int newZones = 3;
    zones2 = new Zone[newZones];

    bloc(0, 0, 0);
    bloc(1, n - 2, n - 2);

    zones2[2] = new Zone(nbr_nombres, this);
    for (int x = 0; x < nbr_nombres; x++) {
      // Row nbr_nombres-x-1, column x: the zone runs from the bottom-left cell to the top-right
      // cell.
      zones2[2].add(cells[x + (nbr_nombres - x - 1) * nbr_nombres]);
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

  }

}
