/*
 * Suspend function object that ignores its scope argument and passes a new CloseSummary to
 * AppDispatchers.publish each time it is invoked.
 */
package app.solution

import app.events.AppDispatchers
import `in`.quaralix.prep.data.dto.analytics.CloseSummary
import kotlinx.coroutines.CoroutineScope

/** Publishes a [CloseSummary] event. */
class CloseSummaryContinuation1 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppDispatchers.publish(CloseSummary())
    }
}
