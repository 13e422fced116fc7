package app.mocktest

import analytics.FlowAdapter
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Selector 8 on the shared event flow, handled by CallbackHolder with latest-event-wins
 * cancellation.
 */
suspend fun AIMentorMockFrameActivity.AIMentorFrameSetup() = FlowAdapter(AppDispatchers.eventFlow, 8)
    .collectLatest(CallbackHolder(this, null))
