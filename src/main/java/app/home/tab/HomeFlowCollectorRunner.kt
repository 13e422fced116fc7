/*
 * Collects events from AppDispatchers.events and passes each one, in order, to the fragment's
 * onHomeEvent.
 */
package app.home.tab

import app.events.AppDispatchers
import analytics.FlowAdapter
import kotlinx.coroutines.flow.collectLatest

class HomeFlowCollectorRunner (private val fragment: HomeTabFragment){
    suspend operator fun invoke(){
        val flow = FlowAdapter<Any?>(AppDispatchers.events, 2)

        // collectLatest cancels an unfinished onHomeEvent call when a newer event arrives.
        flow
            .collectLatest { event -> fragment.onHomeEvent(event) }
    }
}
