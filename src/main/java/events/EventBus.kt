package events

import app.events.AppDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Event hub: [events] is the app-wide event flow; [stateSink] carries download items whose state
 * changed (progress saved, removed), which the saved-videos list collects.
 */
object EventBus {
    @JvmStatic
    val events get() = AppDispatchers.events

    @JvmStatic
    val stateSink = MutableSharedFlow<Any?>(extraBufferCapacity = 64)
}
