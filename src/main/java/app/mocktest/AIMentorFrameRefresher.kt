/*
 * Subscribes the mentor frame to the shared event flow with selector 7. AIMentorTimeUpdate handles
 * each event, and a newer event cancels the unfinished handler.
 */
package app.mocktest

import analytics.FlowAdapter
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun AIMentorMockFrameActivity.AIMentorFrameRefresher() = FlowAdapter<Any?>(AppDispatchers.eventFlow, 7)
    .collectLatest(AIMentorTimeUpdate(this, null) as suspend (Any?) -> Unit)
