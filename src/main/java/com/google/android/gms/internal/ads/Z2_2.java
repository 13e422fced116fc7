package com.google.android.gms.internal.ads;

/** A timeline: e fills window with the window at index and returns it. */
public abstract class Z2_2 {
  public abstract Object e(int index, Object window);
}
