package tracks

/** Holds one track value. */
interface TrackHolder {
    val value: Any?
}
