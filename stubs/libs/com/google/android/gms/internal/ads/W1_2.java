// Stand-in for play-services-ads' internal click-signal failure (not served): thrown when click
// signals cannot be appended to a click-through URL.
package com.google.android.gms.internal.ads;

public final class W1_2 extends Exception {
    public W1_2(String message) {
        super(message);
    }
}
