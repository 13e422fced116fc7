/*
 * Logs an analytics event with the view model's walletPlanInfo, then requests wallet plan info for
 * the plan type. Each emitted result goes to ModelAction(viewModel, 10), and run suspends until
 * the flow completes.
 */
package ui.testupgrade

import `in`.quaralix.prep.data.DataRepositorySource
import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.testupgrade.UpgradeViewModel

class WalletPlanInfoAction(
    private val viewModel: UpgradeViewModel,
    private val planType: String
) {

    suspend fun run() {
        AnalyticsLogger.logEvent(null, 1, null, viewModel.walletPlanInfo)
        val dataRepository: DataRepositorySource = viewModel.dataRepository
        dataRepository.requestWalletPlanInfo(planType)
            .collect(ModelAction(viewModel, 10))
    }
}
