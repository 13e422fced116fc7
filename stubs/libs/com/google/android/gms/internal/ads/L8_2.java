package com.google.android.gms.internal.ads;

import java.util.Map;

/** Stand-in for the ads SDK's event sink of a player: b sends a named event with its values. */
public class L8_2 {
    public void b(String event, Map<?, ?> values) {
    }
}
