/*
 * Runs two collections on AppDispatchers.dispatcher in order: values from the IndexedFlow built
 * with 7 go to a RefreshTestInfoHandler, then values from the one built with 8 go to a
 * RefreshFragmentHandler.
 */
package app.mock

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers
import kotlinx.coroutines.flow.collectLatest

class TestListLoader(private val fragment: MockTestFragment) {

    suspend fun load() {

        IndexedFlow(AppDispatchers.dispatcher, 7).collectLatest(RefreshTestInfoHandler(fragment, null) as suspend (Any?) -> Unit)

        // Starts only once the collection above has completed
        IndexedFlow(AppDispatchers.dispatcher, 8).collectLatest(RefreshFragmentHandler(fragment, null) as suspend (Any?) -> Unit)
    }
}
