/*
 * Subscribes the section list to the shared event flow with selector 14. MockSectionLaunch handles
 * each event, and a newer event cancels the unfinished handler.
 */
package app.mocktest

import analytics.FlowAdapter
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.mock.MockTestSectionListActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun MockTestSectionListActivity.SectionListFetcher() = FlowAdapter<Any?>(AppDispatchers.eventFlow, 14)
    .collectLatest(MockSectionLaunch(this, null) as suspend (Any?) -> Unit)
