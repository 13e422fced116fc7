package app.geoclient

import android.os.Parcel
import android.os.Parcelable

/** Reads an optional parcelable: a leading 0 means none. */
object ParcelReader {
    @JvmStatic
    fun <T> read(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}
