package com.google.android.gms.internal.ads;

import android.os.Handler;

/** Stand-in for the ads SDK's response delivery: posts results on the handler it is given. */
public class Y1_2 {
    public final Handler handler;

    public Y1_2(Handler handler) {
        this.handler = handler;
    }
}
