package `in`.quaralix.prep.skholar.ui.component.ebooks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.ValueBox
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.skholar.data.models.ebooks.EbookResponse
import kotlinx.coroutines.launch

/**
 * The e-book files of one Skholar section, and the error message shown when they can't be had.
 */
class SkholarEbookViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val ebooksLiveData = MutableLiveData<Resource<EbookResponse>>()
    val messageState = MutableLiveData<Any>()

    fun fetchEbooks(section: String) {
        ebooksLiveData.value = Resource.Loading()
        viewModelScope.launch {
            dataRepository.requestSkholarEbooks("ebooks", section).collect { ebooksLiveData.value = it }
        }
    }

    /** Turns an error code into its description and posts it through messageState. */
    fun postError(code: Int) {
        val model = errorManager.getError(code)
        messageState.value = ValueBox(model.description)
    }
}
