package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal of the Play services ads library (not served): a player listener with
 * the two boolean state callbacks the app's events deliver.
 */
public interface bh {
    void S(boolean value);

    void L(boolean value);
}
