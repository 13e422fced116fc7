package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for an ads SDK item shown with a context. */
public interface EventSink {
    void show(Context context);
}
