package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ping state: d says whether it is set, l sets it. */
public class oq {
    private boolean value;

    public boolean d() {
        return value;
    }

    public void l(boolean value) {
        this.value = value;
    }
}
