/*
 * Does exactly what reloadHomeDataCoroutine does: publishes one new ReloadHomeData event.
 */
package app.home

import app.events.AppDispatchers as EventBus
import `in`.quaralix.prep.data.eventbus.ReloadHomeData

/**
 * Posts a ReloadHomeData event.
 */
internal suspend fun reloadHomeDataPostCoroutine() {
    EventBus.publish(ReloadHomeData())
}
