// Stand-in for play-services-ads' internal zzj (not served): the interstitial options an ad overlay is
// opened with (click recorded, context checks, immersive flag, volume, cached, content flags).
package com.google.android.gms.ads.internal;

public final class zzj {
    public final boolean zza;
    public final boolean zzb;
    public final boolean zzc;
    public final float zzd;
    public final boolean zze;
    public final boolean zzf;
    public final boolean zzg;

    public zzj(boolean zza, boolean zzb, boolean zzc, float zzd, boolean zze, boolean zzf, boolean zzg) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
    }
}
