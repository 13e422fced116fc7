package app.ui

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.ZoneBusModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

// Consume zone tab events from the event bus
suspend fun zoneTabsJob(fragment: ZoneFragment) {
    // collectLatest cancels an unfinished zoneFetchJob when a newer ZoneBusModel arrives.
    AppDispatchers.events.filterIsInstance<ZoneBusModel>().collectLatest { model ->
        zoneFetchJob(fragment, model)
    }
}
