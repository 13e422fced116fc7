package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/** Stand-in for the measurement service's current-screen call. */
public interface ScreenTrackerService {
    void trackScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
