package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's listener registered with an executor (rh). */
public class Wf_2 {
}
