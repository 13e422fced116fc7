/*
 * Subscribes the mentor frame to the shared event flow with selector 6. AIMentorSessionFinish
 * handles each event, and a newer event cancels the unfinished handler.
 */
package app.mocktest

import analytics.FlowAdapter
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun AIMentorMockFrameActivity.AIMentorFrameLoader() = FlowAdapter<Any?>(AppDispatchers.eventFlow, 6)
    .collectLatest(AIMentorSessionFinish(this, null) as suspend (Any?) -> Unit)
