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
    private val dataRepository: DataRepositorySource
) : BaseViewModel() {

    val uiState: MutableLiveData<UiState> = MutableLiveData()

    val walletPlanInfo: MutableLiveData<Resource<WalletPlanInfo>> = MutableLiveData()

    /**
     * Each call starts a new load; several calls in a row can finish out of order and overwrite
     * each other.
     */
    fun walletPlanInfo(planId: String) {
        viewModelScope.launch {
            // Observers get Loading first, then the repository result, both set on the main
            // thread.
            walletPlanInfo.value = Resource.Loading()
            walletPlanInfo.value = dataRepository.walletPlanInfo(planId)
        }
    }
}
