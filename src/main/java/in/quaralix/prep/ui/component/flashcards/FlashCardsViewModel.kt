/*
 * Holds the data repository and LiveData slots. FlashCardsActivity writes date-list results into
 * datesLiveData and observes it.
 */
package `in`.quaralix.prep.ui.component.flashcards

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import javax.inject.Inject

class FlashCardsViewModel @Inject constructor(
	val dataRepository: DataRepositorySource
) : BaseViewModel() {

    val datesLiveData = MutableLiveData<Resource<Any>>()
    val resultLiveData = MutableLiveData<Resource<Any>>()

}
