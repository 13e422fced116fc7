/*
 * Holds the repository that SummaryActivity fetches through and the LiveData it posts into:
 * summaryData, plus messageData and errorData.
 */
package `in`.quaralix.prep.ui.component.summary

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource

class SummaryViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val messageData: MutableLiveData<Any?>

    init {
        messageData = MutableLiveData()
    }
    val summaryData 	= MutableLiveData<Any>()
    val errorData 	= MutableLiveData<Any>()

}
