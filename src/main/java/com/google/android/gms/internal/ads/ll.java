/*
 * Holds a JSON object and an Na_2 value, both fixed at construction.
 */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class ll {
    public final Na_2 b;
    public final JSONObject a;
    public ll(JSONObject json, Na_2 descriptor) {

        this.a = json;
        this.b = descriptor;
    }
}
