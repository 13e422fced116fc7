package com.google.android.gms.internal.ads;

import java.io.IOException;

/** Stand-in for the ads SDK's player listener: c a load error, d a named error event. */
public class wc_2 {
    public void c(IOException error) {
    }

    public void d(String event, IOException error) {
    }
}
