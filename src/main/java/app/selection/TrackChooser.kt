package app.selection

/** Holds the ordering the track choice uses; every pair of its entries compares equal. */
object TrackChooser {
    @JvmField
    val ordering: Comparator<Any?> = Comparator { _, _ -> 0 }
}
