package parcel

/** Parcel constants. */
object ParcelHelper {
    /** Position of the presence flag that precedes an optional parcelable. */
    @JvmField
    val marker: Int = 0
}
