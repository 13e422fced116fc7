package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's app metadata: the package it describes. */
public class AppMetadataParcel {
    public final String packageName;

    public AppMetadataParcel(String packageName) {
        this.packageName = packageName;
    }
}
