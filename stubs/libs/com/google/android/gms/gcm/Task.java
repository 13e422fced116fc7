// Stand-in for play-services-gcm's Task (not served): the base of OneoffTask, read from a Parcel.
// Field names are those of the shrunk library that the app's code reads (M = service, N = tag).
package com.google.android.gms.gcm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class Task implements Parcelable {
    /** Class name of the GcmTaskService that runs the task. */
    public final String M;
    /** The task's tag, unique per service. */
    public final String N;
    public final boolean updateCurrent;
    public final boolean persisted;
    public final Bundle extras;

    Task(Parcel in) {
        M = in.readString();
        N = in.readString();
        updateCurrent = in.readInt() == 1;
        persisted = in.readInt() == 1;
        extras = in.readBundle(getClass().getClassLoader());
    }

    public String getServiceName() { return M; }

    public String getTag() { return N; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(M);
        out.writeString(N);
        out.writeInt(updateCurrent ? 1 : 0);
        out.writeInt(persisted ? 1 : 0);
        out.writeBundle(extras);
    }
}
