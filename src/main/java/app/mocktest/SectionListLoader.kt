/*
 * Subscribes the section list to the shared event flow with selector 12. Each event goes to
 * SectionListLoadBlock, which runs under latest-event-wins cancellation.
 */
package app.mocktest

import analytics.FlowAdapter
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.mock.MockTestSectionListActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun MockTestSectionListActivity.SectionListLoader() = FlowAdapter<Any?>(AppDispatchers.eventFlow, 12)
    .collectLatest(SectionListLoadBlock(this, null))
