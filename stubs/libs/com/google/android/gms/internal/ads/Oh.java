package com.google.android.gms.internal.ads;

/** Stand-in for the Play services app set ID client: O is the fallback app set ID source. */
public class Oh {
    public Object O;
    /** Entries the holder keeps (a plain map), rebuilt under the holder's lock. */
    public Object N = new java.util.HashMap<Object, Object>();

    public Oh(Object source) {
        this.O = source;
    }
}
