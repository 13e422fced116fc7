package geometry

/** Angle sectors of the question pager's swipe detection, in degrees. */
object AngleRange {
    /** True when [angle] lies in [from, to). */
    @JvmStatic
    fun isInRange(angle: Double, from: Float, to: Float): Boolean = angle >= from && angle < to
}
