// Access class: media3's DefaultAnalyticsCollector with its release steps reachable: the current
// event time (e), sending an event (y) and its listener set (R, private there), which
// app.activityinject.DelayedAction task 2 uses to report the player released.
package E0

import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

open class h_2(clock: Clock) : DefaultAnalyticsCollector(clock) {
    fun e(): AnalyticsListener.EventTime = generateCurrentPlayerMediaPeriodEventTime()

    fun y(eventTime: AnalyticsListener.EventTime, eventFlag: Int, event: ListenerSet.Event<AnalyticsListener>) =
        sendEvent(eventTime, eventFlag, event)

    @Suppress("UNCHECKED_CAST")
    val R: ListenerSet<AnalyticsListener>
        get() = DefaultAnalyticsCollector::class.java.getDeclaredField("listeners")
            .apply { isAccessible = true }.get(this) as ListenerSet<AnalyticsListener>
}
