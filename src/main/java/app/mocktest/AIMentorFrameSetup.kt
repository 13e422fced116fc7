package app.mocktest

import analytics.FlowAdapter
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Selector 8 on the shared event flow, handled by AIMentorWalletUpdate with latest-event-wins
 * cancellation.
 */
suspend fun AIMentorMockFrameActivity.AIMentorFrameSetup() = FlowAdapter<Any?>(AppDispatchers.eventFlow, 8)
    .collectLatest(AIMentorWalletUpdate(this, null) as suspend (Any?) -> Unit)
