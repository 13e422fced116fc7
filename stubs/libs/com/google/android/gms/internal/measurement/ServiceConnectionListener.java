package com.google.android.gms.internal.measurement;

/** Stand-in for the install referrer connection: first its reader, second the package name. */
public class ServiceConnectionListener {
    public Object first;
    public Object second;
}
