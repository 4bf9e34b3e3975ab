/*
 * Tracks which integers of a range remain after removals, as a tree. A removal inside the range
 * splits it into left and right children, and lookups go down to the child whose bounds hold the
 * value.
 */
package com.jalreto.game.gamelib.tests;

import java.util.Iterator;

class SubSpace {
  int from;
  int to;
  int countSubs;
  SubSpace left;
  SubSpace right;

  public SubSpace(int from, int to) {
    this.from = from;
    this.to = to;
  }

  void remove(int i) {
    if (from == i) {
      from++;
      // The left child starts at this same lower bound, so it must shrink too.
      if (left != null) {
        left.remove(i);
      }
    } else if (to == i) {
      to--;
      if (right != null) {
        right.remove(i);
      }
    } else if (left == null) {
      // création des 2 subspaces.
      left = new SubSpace(from, i - 1);
      right = new SubSpace(i + 1, to);
    } else {
      // on enlève dans les 2 extérieurs, mais qui ne peuvent être extérieurs.
      if (i <= left.to) {
        left.remove(i);
      } else if (i >= right.from) {
        right.remove(i);
      }
    }

  }

  public boolean in(int i) {
    return (i >= from && i <= to) ? (left == null ? true : (i <= left.to) ? left
        .in(i) : (i >= right.from ? right.in(i) : false)) : false;
  }

  public Iterator<Integer> iterator() {
    return new IteratorSS(this);
  }
}
