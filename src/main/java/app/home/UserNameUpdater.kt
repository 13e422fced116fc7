/*
 * Calls clearState on homeState10, then collects the flow that pushes the user name and push token
 * into HomeResourceCollector with code 6.
 */
package app.home

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class UserNameUpdater(
    private val model: HomeViewModel,
    private val userName: String,
    private val pushToken: String
) {
    suspend operator fun invoke() {
        AnalyticsLogger.clearState(null, 1, null, model.homeState10)
        model.dataRepository.callUserNamePush(userName, pushToken)
            .collect(HomeResourceCollector(model, 6))
    }
}
