/*
 * For every value emitted by the IndexedFlow built with 6 on AppDispatchers.dispatcher, runs a
 * fresh ExamUrlLoader for the fragment, treating the value as a BusEvent.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import events.BusEvent
import kotlinx.coroutines.flow.collectLatest

class ExamLoadStarter(private val fragment: MockTestFragment) {

    suspend fun start() {

        IndexedFlow(AppDispatchers.dispatcher, 6).collectLatest { event ->
            val loader = ExamUrlLoader(event as BusEvent, fragment)
            loader.load()
        }
    }
}
