package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's flag table: the keys read by the merged runnables, and the loader. */
public final class F6_2 {
    /** Setting that names the view-tag id resource of the content fetch task. */
    public static final C6_2 Q = new C6_2("content_fetch_view_tag_id", "");
    /** Player metadata events on or off. */
    public static final C6_2 t1 = new C6_2("player_metadata_events", Boolean.FALSE);
    /** Measurement enabled for the ads measurement manager. */
    public static final C6_2 c0 = new C6_2("measurement_enabled", Boolean.FALSE);
    /** Storage consent denied for the ads measurement manager. */
    public static final C6_2 j0 = new C6_2("measurement_storage_denied", Boolean.FALSE);
    /** Native ad media view fills its container (else wraps its content). */
    public static final C6_2 E2 = new C6_2("native_media_view_match_parent", Boolean.FALSE);

    private F6_2() {}

    /** Loads the flag values; the stand-in keeps the defaults. */
    public static void b(Context context) {
    }
}
