// Stand-in for play-services-gcm's PendingCallback (not served): the binder a task reports its result to.
package com.google.android.gms.gcm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class PendingCallback implements Parcelable {
    public final IBinder binder;

    public PendingCallback(Parcel in) {
        binder = in.readStrongBinder();
    }

    public IBinder getIBinder() { return binder; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStrongBinder(binder);
    }
}
