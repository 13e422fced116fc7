/*
 * Holds the repository and the LiveData the feed screens observe: feed maps from the repository,
 * and error texts looked up by code.
 */
package `in`.quaralix.prep.ui.component.feed

import androidx.lifecycle.MutableLiveData
import app.config.ValueBox
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.feed.FeedModel

class FeedDetailViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val feedResponse = MutableLiveData<Resource<Map<String, List<FeedModel>>>>()

    val errorMessage = MutableLiveData<ValueBox<String>>()

    fun postError(i: Int) {
        // Assigning value must happen on the main thread, whereas feed results are sent with
        // postValue.
        errorMessage.value = ValueBox(errorManager.getError(i).description)
    }

    /** A missing error code is taken as -1 (no connection). */
    fun postError(i: Int?) = postError(i ?: -1)
}
