/*
 * Loads one plan type's wallet plan info. walletPlanInfo collects the repository flow in
 * viewModelScope and republishes each result to the walletPlanInfo LiveData, and uiState is set to
 * true for the whole load and back to false afterwards.
 */
package `in`.quaralix.prep.ui.component.testupgrade

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.testupgrade.WalletPlanInfo
import kotlinx.coroutines.launch

class UpgradeViewModel @ViewModelInject constructor(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    /** True while the plans load; the screens show their progress bar from it. */
    val uiState: MutableLiveData<Boolean> = MutableLiveData()

    val walletPlanInfo: MutableLiveData<Resource<WalletPlanInfo>> = MutableLiveData()

    fun walletPlanInfo(planId: String) {
        viewModelScope.launch {
            uiState.value = true
            walletPlanInfo.value = Resource.Loading()
            // Success is unwrapped to walletPlanInfoResponse, an error without a code becomes
            // DataError(-1), and any other result maps to Loading.
            dataRepository.requestWalletPlanInfo(planId).collect { result ->
                walletPlanInfo.value = when (result) {
                    is Resource.Success<*> -> Resource.Success(result.data!!.walletPlanInfoResponse)
                    is Resource.DataError<*> -> Resource.DataError(result.errorCode ?: -1)
                    else -> Resource.Loading()
                }
            }
            // Reached only when the flow completes, so a flow that never ends leaves uiState true.
            uiState.value = false
        }
    }

    fun getWalletPlanInfo(planId: String) = walletPlanInfo(planId)
}
