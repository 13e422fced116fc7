package `in`.quaralix.prep.ui.component.webview

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.ValueBox
import `in`.quaralix.prep.data.DataRepositorySource

class WebviewViewModel(val dataRepository: DataRepositorySource) : BaseViewModel(){

    val errorEvent2 = MutableLiveData<ValueBox<String>>()
    /** The page's error messages (errorEvent2), as the page client names them. */
    val errorMessage: MutableLiveData<ValueBox<String>> get() = errorEvent2
}
