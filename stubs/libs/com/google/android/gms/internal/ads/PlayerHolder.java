package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's holder of its video player (player, a d3_2). */
public class PlayerHolder {
    public Object player;
}
