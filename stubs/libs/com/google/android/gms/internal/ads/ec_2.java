package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK receiver of a string (o). */
public interface ec_2 {
    void o(String value);
}
