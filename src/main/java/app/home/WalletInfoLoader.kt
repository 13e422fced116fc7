/*
 * Calls clearState on homeState04, then collects the wallet info flow for a user into
 * HomeResourceCollector with code 9.
 */
package app.home

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class WalletInfoLoader(
    private val model: HomeViewModel,
    private val userId: String
) {
    suspend operator fun invoke() {
        AnalyticsLogger.clearState(null, 1, null, model.homeState04)
        model.dataRepository.requestWalletInfo(userId).collect(HomeResourceCollector(model, 9))
    }
}
