package ui.testupgrade

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfoResponse
import `in`.quaralix.prep.ui.component.testupgrade.UpgradeViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a plans request into the upgrade screen's state. Kind 10: each result of the wallet
 * plan request is posted to walletPlanInfo, unwrapped to the plan info it carries.
 */
class ModelAction(private val viewModel: UpgradeViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as Resource<*>
        viewModel.walletPlanInfo.postValue(
            when (result) {
                is Resource.Success<*> -> Resource.Success((result.data as WalletPlanInfoResponse).walletPlanInfoResponse)
                is Resource.DataError<*> -> Resource.DataError(result.errorCode ?: -1)
                else -> Resource.Loading()
            }
        )
    }
}
