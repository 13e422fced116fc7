package com.google.android.gms.internal.ads;

import android.view.View;

/** Stand-in for an internal of the Play services ads library (not served): the native ad media view; n is the view last set, C() the view shown over other apps. */
public class ii {
    public View n;

    public View C() {
        return n;
    }
}
