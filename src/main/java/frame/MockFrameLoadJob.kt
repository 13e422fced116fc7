package frame

import analytics.FlowAdapter
import app.events.AppDispatchers
import app.mocktest.MockFrameWalletUpdate
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collector of MockFrameActivity on the shared event flow: selector 11 keeps the events of type
 * WalletVisibility, which shows or hides the wallet (MockFrameWalletUpdate); a newer event cancels an unfinished handler.
 */
object MockFrameLoadJob {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(activity: MockFrameActivity) {
        FlowAdapter<Any?>(AppDispatchers.eventFlow, 11)
            .collectLatest(MockFrameWalletUpdate(activity, null) as suspend (Any?) -> Unit)
    }
}
