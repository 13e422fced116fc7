package `in`.quaralix.prep.ui.component.brinerex

import androidx.lifecycle.MutableLiveData as C_2
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModel

/**
 * Holds the result stream the activity observes; pendingLiveData is kept alongside
 * responseLiveData.
 */
class BrineRexViewModel(val dataRepository: DataRepositorySource): BaseViewModel() {
    val responseLiveData = C_2<Resource<BrineRexModel>>()
    val pendingLiveData = C_2<Resource<BrineRexModel>>()

}
