package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A source merged from several child sources: M the children, N those whose timeline has not
 * come yet, O a scratch window, P the caller told of the merged timeline, Q the first child's
 * timeline, R the period count (-1 until known), S the merge error.
 */
public final class k4 {
  public final Object[] M;
  public final ArrayList<Object> N;
  public final Object O = new Object();
  public final ac_2 P;
  public Z2_2 Q;
  public int R = -1;
  public IOException S;

  public k4(Object[] sources, ac_2 caller) {
    this.M = sources;
    this.N = new ArrayList<>(Arrays.asList(sources));
    this.P = caller;
  }
}
