package com.google.android.gms.internal.ads;

/** Stand-in for an internal of the Play services ads library (not served): the native ad state; a is the ad's configuration read by the policy check. */
public class ki {
    public Object a;
}
