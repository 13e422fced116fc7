package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's request info passed with a query id. */
public class m8_2 {
}
