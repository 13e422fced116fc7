package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a request of the ads SDK's request queue: T the queue it was added to, S its sequence
 * number, d records a marker of its progress.
 */
public class V0_2 implements Comparable<V0_2> {
    public Object T;
    public int S;
    public final List<String> markers = new ArrayList<>();

    public void d(String marker) {
        markers.add(marker);
    }

    /** Earlier requests first. */
    @Override
    public int compareTo(V0_2 other) {
        return Integer.compare(S, other.S);
    }
}
