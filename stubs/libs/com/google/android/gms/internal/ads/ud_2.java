package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's URL factory of a player, an event sink. */
public class ud_2 extends L8_2 {
}
