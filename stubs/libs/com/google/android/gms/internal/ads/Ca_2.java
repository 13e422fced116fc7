package com.google.android.gms.internal.ads;

import java.util.LinkedList;

/** Stand-in for the ads SDK's content queue: O is its lock, P the queued contents. */
public final class Ca_2 {
    public final Object O = new Object();
    public final Object P = new LinkedList<c5_2>();

    @SuppressWarnings("unchecked")
    public void f(c5_2 content) {
        synchronized (O) {
            ((LinkedList<c5_2>) P).add(content);
        }
    }
}
