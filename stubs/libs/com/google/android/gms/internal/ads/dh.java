package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal of the Play services ads library (not served): an event handed to
 * each listener of a listener set; k delivers it to one listener.
 */
public interface dh {
    void k(Object listener);
}
