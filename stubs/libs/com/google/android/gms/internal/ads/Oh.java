package com.google.android.gms.internal.ads;

/** Stand-in for the Play services app set ID client: O is the fallback app set ID source. */
public class Oh {
    public Object O;

    public Oh(Object source) {
        this.O = source;
    }
}
