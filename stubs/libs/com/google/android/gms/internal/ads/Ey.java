package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's frame message: its image bytes and two set flags. */
public class Ey {
    public bx image = bx.N;
    public boolean first;
    public boolean second;

    public static rx q() {
        return new rx(new Ey());
    }

    public static void s(Ey frame, bx image) {
        frame.image = image;
    }

    public static void r(Ey frame) {
        frame.first = true;
    }

    public static void t(Ey frame) {
        frame.second = true;
    }

    Ey copy() {
        Ey copy = new Ey();
        copy.image = image;
        copy.first = first;
        copy.second = second;
        return copy;
    }
}
