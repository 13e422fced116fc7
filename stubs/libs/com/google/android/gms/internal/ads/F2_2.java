package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;

/** Stand-in for the ads SDK's parcel helper: e writes an interface as a strong binder. */
public final class F2_2 {
    private F2_2() {}

    public static void e(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
