/*
 * Calls clearState on homeState18, then collects the mute-user flow for a forum and user into
 * HomeResourceCollector with code 10, suspending until the flow completes.
 */
package app.home

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class UserMuteTask(
    private val model: HomeViewModel,
    private val forumId: String,
    private val params: Map<String, Any>,
    private val userId: String
) {
    suspend operator fun invoke() {
        AnalyticsLogger.clearState(null, 1, null, model.homeState18)
        model.dataRepository.discussmuteUser(forumId, params, userId)
            .collect(HomeResourceCollector(model, 10))
    }
}
