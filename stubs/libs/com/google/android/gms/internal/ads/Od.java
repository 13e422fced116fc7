package com.google.android.gms.internal.ads;

import android.os.IInterface;

/** Stand-in for the ads SDK's measurement manager interface. */
public interface Od extends IInterface {
}
