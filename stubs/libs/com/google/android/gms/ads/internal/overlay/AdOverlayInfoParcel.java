// Stand-in for play-services-ads' internal AdOverlayInfoParcel (not served): what an ad overlay activity
// is opened with. Its ad-engine parts are the shrunk ads classes, kept here as plain objects.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.zzj;

public final class AdOverlayInfoParcel {
    public final Object inspector;
    public final Object adLoader;
    public final int orientation;
    public final Object info;
    public final String url;
    public final zzj options;
    public final String first;
    public final String second;
    public final String extra;
    public final Object connectionMonitor;

    public AdOverlayInfoParcel(Object inspector, Object adLoader, int orientation, Object info, String url,
                               zzj options, String first, String second, String extra, Object connectionMonitor) {
        this.inspector = inspector;
        this.adLoader = adLoader;
        this.orientation = orientation;
        this.info = info;
        this.url = url;
        this.options = options;
        this.first = first;
        this.second = second;
        this.extra = extra;
        this.connectionMonitor = connectionMonitor;
    }
}
