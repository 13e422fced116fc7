/*
 * Feeds each event from the filtered event flow into a PaymentRefreshCollector built for this
 * activity, using collectLatest so a newer event cancels an unfinished handler.
 */
package app.quavenor.steps

import app.callbacks.FilteredEventFlow
import app.events.AppDispatchers
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import kotlinx.coroutines.flow.collectLatest

class IglDataCollector(
    private val activity: QuaveNorActivity
) {

    suspend fun run() {
        FilteredEventFlow<Any?>(AppDispatchers.events, 10)
            .collectLatest(PaymentRefreshCollector(activity, null) as suspend (Any?) -> Unit)
    }
}
