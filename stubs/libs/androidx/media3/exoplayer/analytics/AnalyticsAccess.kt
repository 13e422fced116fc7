package androidx.media3.exoplayer.analytics

import android.util.SparseArray

// Access file for media3-exoplayer 1.8.0: the event times that DefaultAnalyticsCollector's
// iteration-finished event (the setPlayer lambda) hands to AnalyticsListener.onEvents. The field is
// private, so it is read reflectively.
object AnalyticsAccess {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun eventTimes(collector: DefaultAnalyticsCollector): SparseArray<AnalyticsListener.EventTime> {
        val field = DefaultAnalyticsCollector::class.java.getDeclaredField("eventTimes")
        field.isAccessible = true
        return field.get(collector) as SparseArray<AnalyticsListener.EventTime>
    }
}
