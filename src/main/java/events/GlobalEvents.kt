package events

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.HomeRefresh
import `in`.quaralix.prep.data.eventbus.RefreshLearn
import `in`.quaralix.prep.data.eventbus.UpdateHomeTests
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The home sections' view of the app event hub: home data reloads, test list updates and lesson
 * refreshes, and publishing onto the hub.
 */
object GlobalEvents {
    val homeFlow: Flow<HomeRefresh>
        get() = AppDispatchers.events.filterIsInstance()

    val testEvents: Flow<UpdateHomeTests>
        get() = AppDispatchers.events.filterIsInstance()

    val lessonEvents: Flow<RefreshLearn>
        get() = AppDispatchers.events.filterIsInstance()

    suspend fun publish(event: Any?) = AppDispatchers.publish(event)
}
