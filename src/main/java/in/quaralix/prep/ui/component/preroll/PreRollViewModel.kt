package `in`.quaralix.prep.ui.component.preroll

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

/**
 * Holds the repository and a state live data; the init block's extra live data is not kept.
 */
class PreRollViewModel (dataRepository: DataRepositorySource
) : BaseViewModel() {

    val state = MutableLiveData<Any?>()
    val repository: DataRepositorySource = dataRepository

    init {
        // a second live data instance is created here but never kept
        MutableLiveData<Any?>()
    }

}
