package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's flag key: a setting name and its default value. */
public final class C6_2 {
    public final String name;
    public final Object defaultValue;

    public C6_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
