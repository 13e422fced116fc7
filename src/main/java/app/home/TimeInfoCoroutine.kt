package app.home

import app.events.AppDispatchers as EventBus
import `in`.quaralix.prep.data.eventbus.TimeInfo

/**
 * Posts a TimeInfo event with the given time.
 */
internal suspend fun timeInfoCoroutine(time: String) {
    // The time string is passed through unchanged, with no format check.
    EventBus.publish(TimeInfo(time))
}
