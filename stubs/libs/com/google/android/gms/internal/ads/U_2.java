package com.google.android.gms.internal.ads;

/** Stand-in for an internal of the Play services ads library (not served): an element type only held in arrays. */
public class U_2 {
}
