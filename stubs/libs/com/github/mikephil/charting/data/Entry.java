// Stand-in for PhilJay's MPAndroidChart (not served): one value (x, y, optional data). M, N and O are the shrunk library's field names that the app's
// Parcelable creator writes: M = y, N = data, O = x.
package com.github.mikephil.charting.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Entry implements Parcelable {
    public float M;
    public Object N;
    public float O;

    public Entry() { }

    public Entry(float x, float y) {
        O = x;
        M = y;
    }

    public float getX() { return O; }
    public void setX(float x) { O = x; }
    public float getY() { return M; }
    public void setY(float y) { M = y; }
    public Object getData() { return N; }
    public void setData(Object data) { N = data; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(O);
        dest.writeFloat(M);
        if (N instanceof Parcelable) {
            dest.writeInt(1);
            dest.writeParcelable((Parcelable) N, flags);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public String toString() { return "Entry, x: " + O + " y: " + M; }
}
