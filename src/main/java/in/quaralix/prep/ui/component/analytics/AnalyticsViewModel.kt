package `in`.quaralix.prep.ui.component.analytics

import androidx.lifecycle.MutableLiveData
import `in`.quaralix.prep.data.Resource
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

/**
 * Screen model shared by the analytics activities; it holds the repository it is given.
 */
class AnalyticsViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    /** The analysis of an attempt (AnalysisDataLoader): loading, then the answer or the error. */
    val liveData: MutableLiveData<Resource<*>> = MutableLiveData<Resource<*>>()

    val repository: DataRepositorySource
        get() = dataRepository


}
