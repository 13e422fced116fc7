package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's user property: name, value, origin and time set. */
public class UserAttributeParcel {
    public final long timestamp;
    public final Object value;
    public final String name;
    public final String origin;

    public UserAttributeParcel(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }

    public Object D() {
        return value;
    }
}
