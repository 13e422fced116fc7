package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's fetched content of a view tree; k is how much text was gathered. */
public final class c5_2 {
    public final int[] limits;
    public int k;
    private boolean finished;

    public c5_2(int a, int b, int c, int d, int e, int f, int g, int h) {
        this.limits = new int[] {a, b, c, d, e, f, g, h};
    }

    /** Marks the content complete. */
    public void c() {
        finished = true;
    }
}
