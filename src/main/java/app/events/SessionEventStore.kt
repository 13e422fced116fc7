package app.events

import com.facebook.appevents.AppEvent
import com.facebook.internal.AttributionIdentifiers

/**
 * The events of one access-token/app session, with the attribution identifiers and anonymous
 * device id they are sent under (the SDK keeps its own internal).
 */
class SessionEventStore(val identifiers: AttributionIdentifiers, val anonymousAppDeviceGUID: String) {
    private val events = ArrayList<AppEvent>()

    @Synchronized
    fun add(event: AppEvent) {
        events.add(event)
    }

    @Synchronized
    fun count(): Int = events.size
}
