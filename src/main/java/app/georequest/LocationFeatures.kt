package app.georequest

import com.google.android.gms.common.Feature

/** Service features a location call checks before using the newer transaction. */
object LocationFeatures {
    /** Last location with a request context (transaction 80 instead of 7). */
    @JvmField
    val extended = Feature("get_last_location_with_request", 1L)
}
