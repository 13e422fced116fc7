package com.google.android.gms.internal.ads;

import android.view.View;

/** Stand-in for an internal of the Play services ads library (not served): a shown native ad; e() is its container view, d() the ad view itself. */
public class zi {
    public View container;
    public View adView;

    public View e() {
        return container;
    }

    public View d() {
        return adView;
    }
}
