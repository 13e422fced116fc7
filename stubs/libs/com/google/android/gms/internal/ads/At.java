package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's supplier of a pending ad result (its one method, zza). */
public interface At {
    Qt zza_4();
}
