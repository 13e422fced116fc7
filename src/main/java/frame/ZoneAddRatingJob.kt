package frame

import analytics.FlowAdapter
import app.events.AppDispatchers
import app.mocktest.MockFrameFinish
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collector of MockFrameActivity on the shared event flow: selector 9 keeps the events of type
 * SessionOut, which closes the screen (MockFrameFinish); a newer event cancels an unfinished handler.
 */
object ZoneAddRatingJob {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(activity: MockFrameActivity) {
        FlowAdapter<Any?>(AppDispatchers.eventFlow, 9)
            .collectLatest(MockFrameFinish(activity, null) as suspend (Any?) -> Unit)
    }
}
