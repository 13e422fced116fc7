package `in`.quaralix.prep.ui.component.playstorerating

import androidx.lifecycle.MutableLiveData as C_2

import app.base.BaseViewModel

import `in`.quaralix.prep.data.DataRepositorySource

class RatingViewModel(
    val dataRepository: DataRepositorySource
) : BaseViewModel() {

    /**
     * RatingActivity observes this in setupListeners and forwards each value to
     * handleRatingResponse.
     */
    val responseLiveData = C_2<Any>()
}
