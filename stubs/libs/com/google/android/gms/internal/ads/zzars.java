package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's media format: O codec, Q container MIME, R sample MIME. */
public class zzars {
    public String O;
    public String Q;
    public String R;
}
