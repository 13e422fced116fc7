/*
 * Holds the repository and responseLiveData, the untyped LiveData that RatingActivity observes and
 * passes to handleRatingResponse.
 */
package `in`.quaralix.prep.ui.component.playstorerating

import androidx.lifecycle.MutableLiveData

import app.base.BaseViewModel

import `in`.quaralix.prep.data.DataRepositorySource

class RatingViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    val responseLiveData = MutableLiveData<Any>()
}
