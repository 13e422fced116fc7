package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's load tracker: zza_2 marks the load failed. */
public class jc_2 {
    public boolean failed;

    public void zza_2() {
        failed = true;
    }
}
