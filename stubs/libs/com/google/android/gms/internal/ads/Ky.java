package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ads SDK's message of collected frames. */
public class Ky {
    public final List<Ey> frames = new ArrayList<>();

    public static void A(Ky parent, Ey frame) {
        parent.frames.add(frame);
    }

    Ky copy() {
        Ky copy = new Ky();
        copy.frames.addAll(frames);
        return copy;
    }
}
