package app.ui.events

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

/** Player state that video renderer callbacks update, with the listeners told of each change. */
class PlayerHolder(@JvmField val player: PlayerState) {
    /** The last video size, the player listeners, and the analytics event dispatcher. */
    class PlayerState(
        @JvmField val listeners: ListenerSet<Player.Listener>,
        @JvmField val dispatcher: AnalyticsDispatcher,
    ) {
        @JvmField
        var pageListener: VideoSize = VideoSize.UNKNOWN
    }

    /** Sends analytics events, each stamped with the event time it was created for. */
    class AnalyticsDispatcher(
        private val listeners: ListenerSet<AnalyticsListener>,
        private val newEventTime: () -> AnalyticsListener.EventTime,
    ) {
        private val eventTimes = HashMap<Int, AnalyticsListener.EventTime>()

        fun newToken(): AnalyticsListener.EventTime = newEventTime()

        fun post(eventTime: AnalyticsListener.EventTime, eventId: Int, event: ListenerSet.Event<AnalyticsListener>) {
            eventTimes[eventId] = eventTime
            listeners.sendEvent(eventId, event)
        }
    }
}
