package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ad-loaded callback owner (only its presence is checked). */
public class Fa_2 {
}
