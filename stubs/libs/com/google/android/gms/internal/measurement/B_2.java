package com.google.android.gms.internal.measurement;

import android.os.IInterface;

/** Stand-in for the install referrer service interface. */
public interface B_2 extends IInterface {
}
