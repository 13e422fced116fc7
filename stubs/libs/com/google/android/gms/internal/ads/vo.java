package com.google.android.gms.internal.ads;

import android.net.Uri;

/** Stand-in for the ads SDK's data spec: a is the Uri to open. */
public class vo {
    public final Uri a;

    public vo(Uri a) {
        this.a = a;
    }
}
