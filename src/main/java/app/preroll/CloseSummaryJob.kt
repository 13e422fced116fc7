/*
 * Posts a newly built CloseSummaryPreRoll event to AppDispatchers each time run executes.
 */
package app.preroll

import app.events.AppDispatchers
import `in`.quaralix.prep.data.dto.analytics.CloseSummaryPreRoll
import kotlinx.coroutines.CoroutineScope

internal class CloseSummaryJob {
    suspend fun CoroutineScope.run() {
        AppDispatchers.post(CloseSummaryPreRoll())
    }
}
