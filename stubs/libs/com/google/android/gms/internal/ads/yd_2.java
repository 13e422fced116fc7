package com.google.android.gms.internal.ads;

/** Stand-in for an internal of the Play services ads library (not served): failure to build the ad's policy validator view. */
public class yd_2 extends Exception {
    public yd_2(String message) {
        super(message);
    }
}
