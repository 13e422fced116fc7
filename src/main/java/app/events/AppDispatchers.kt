package app.events

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app-wide event hub: every screen publishes its events into one shared flow and collects
 * the types it handles from it. `eventFlow`, `dispatcher` and `io` are the same flow under the
 * names its callers use; mark-save events travel on a flow of their own.
 */
object AppDispatchers {

    @JvmStatic
    val events = MutableSharedFlow<Any?>()

    @JvmStatic
    val eventFlow get() = events

    @JvmStatic
    val dispatcher get() = events

    @JvmStatic
    val io get() = events

    @JvmStatic
    val markSaveFlow = MutableSharedFlow<Any?>()

    /** Suspends until every current collector has taken the event; returns at once when none. */
    @JvmStatic
    suspend fun publish(event: Any?) = events.emit(event)

    @JvmStatic
    suspend fun post(event: Any?) = events.emit(event)

    @JvmStatic
    suspend fun emit(event: Any?) = events.emit(event)

    @JvmStatic
    suspend fun send(event: Any?) = events.emit(event)

    @JvmStatic
    suspend fun dispatch(event: Any?) = events.emit(event)

    @JvmStatic
    suspend fun postEvent(event: Any?) = events.emit(event)

    @JvmStatic
    suspend fun emitEvent(event: Any?) = events.emit(event)

    @JvmStatic
    suspend fun sendMarkSave(event: Any?) = markSaveFlow.emit(event)

    /** Its callers' events (a tapped podcast, a test-info refresh) are collected from the shared flow. */
    @JvmStatic
    suspend fun eventBusPost(event: Any) = events.emit(event)
}
