package app.home

import app.events.AppDispatchers as EventBus
import `in`.quaralix.prep.data.eventbus.TimeInfo

/**
 * Posts a TimeInfo event reset to 00:00:00.
 */
internal suspend fun zeroTimeInfoCoroutine() {
    // A fixed zero time is posted on every call.
    EventBus.publish(TimeInfo("00:00:00"))
}
