package frame

import analytics.FlowAdapter
import app.events.AppDispatchers
import app.mocktest.MockFrameTimeUpdate
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collector of MockFrameActivity on the shared event flow: selector 10 keeps the events of type
 * TimeInfo, which shows the wallet time left (MockFrameTimeUpdate); a newer event cancels an unfinished handler.
 */
object LogBuilder {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(activity: MockFrameActivity) {
        FlowAdapter<Any?>(AppDispatchers.eventFlow, 10)
            .collectLatest(MockFrameTimeUpdate(activity, null) as suspend (Any?) -> Unit)
    }
}
