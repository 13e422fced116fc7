// Stand-in for play-services-ads' internal client.zze (not served): an ad error (code, message, domain,
// cause).
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class zze {
    public final int zza;
    public final String zzb;
    public final String zzc;
    public final zze zzd;
    public final IBinder zze;

    public zze(int code, String message, String domain, zze cause, IBinder binder) {
        zza = code;
        zzb = message;
        zzc = domain;
        zzd = cause;
        zze = binder;
    }

    @Override
    public String toString() {
        return "AdError{code=" + zza + ", message=" + zzb + ", domain=" + zzc + "}";
    }
}
