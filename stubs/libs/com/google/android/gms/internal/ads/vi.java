package com.google.android.gms.internal.ads;

/** Stand-in for an internal of the Play services ads library (not served): a collaborator the ad view holder only keeps. */
public class vi {
}
