// Access class: media3 DefaultAnalyticsCollector's listener events by kind; kind 13 tells a listener
// that the player was released.
package E0

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

class d_2(private val eventTime: AnalyticsListener.EventTime, private val kind: Int) : ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            13 -> listener.onPlayerReleased(eventTime)
        }
    }
}
