// Stand-in for play-services-gcm's OneoffTask (not served): a task run once inside a time window.
package com.google.android.gms.gcm;

import android.os.Parcel;

public class OneoffTask extends Task {
    public final long windowStart;
    public final long windowEnd;

    public OneoffTask(Parcel in) {
        super(in);
        windowStart = in.readLong();
        windowEnd = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeLong(windowStart);
        out.writeLong(windowEnd);
    }

    @Override
    public String toString() {
        return "OneoffTask{service=" + M + ", tag=" + N + ", window=[" + windowStart + "," + windowEnd + "]}";
    }
}
