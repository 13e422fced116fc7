package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.WindowManager;

/** Stand-in for an internal of the Play services ads library (not served): the policy validator manager; a() builds the overlay view for an ad view. */
public class yi {
    public View a(View adView, WindowManager windowManager) throws yd_2 {
        if (adView == null) {
            throw new yd_2("No ad view for the policy validator.");
        }
        return new View(adView.getContext());
    }
}
