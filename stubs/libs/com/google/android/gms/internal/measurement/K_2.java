package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for the measurement SDK's result receiver: the last Bundle handed to it. */
public class K_2 {
    public Bundle result;

    public void onResult(Bundle bundle) {
        this.result = bundle;
    }
}
