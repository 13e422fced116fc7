/*
 * Holds the deep link screens' two streams: error messages for display, and results of the
 * app-link lookup. postError turns an error code into its description through the inherited
 * errorManager and sets it directly, so it belongs on the main thread.
 */
package `in`.quaralix.prep.ui.component.deeplink

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.ValueBox
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource

class DeepLinkViewModel(val dataRepository: DataRepositorySource) :
    BaseViewModel() {

    val errorLiveData = MutableLiveData<ValueBox<String>>()
    val adlResponseLiveData = MutableLiveData<Resource<*>>()

    fun postError(errorCode: Int) {
        val error = errorManager.getError(errorCode);
        errorLiveData.value = ValueBox(error.description)
    }

}
