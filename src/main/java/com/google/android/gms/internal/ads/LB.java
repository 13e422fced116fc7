package com.google.android.gms.internal.ads;

import java.util.Comparator;

/**
 * Merged comparator; kind 12 orders line windows by descending hash, so a queue's head holds the
 * largest hash and a bounded queue keeps the smallest ones.
 */
public final class LB implements Comparator<j5_2> {
  public final int kind;

  public LB(int kind) {
    this.kind = kind;
  }

  @Override
  public int compare(j5_2 first, j5_2 second) {
    int byHash = Long.compare(second.a, first.a);
    return byHash != 0 ? byHash : first.b.compareTo(second.b);
  }
}
