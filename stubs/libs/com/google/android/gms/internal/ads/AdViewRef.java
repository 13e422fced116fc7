package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the ads SDK's base ad view: adLoader loads the requests given to it. */
public class AdViewRef extends FrameLayout {
    public final Loader adLoader = new Loader();

    public AdViewRef(Context context) {
        super(context);
    }

    /** Loader of ad requests; the stand-in has no ad service and refuses every load. */
    public static class Loader {
        public void loadAd(Object request) {
            throw new IllegalStateException("The ad service is not available.");
        }
    }
}
