package `in`.quaralix.prep.skholar.ui.component.news

import androidx.lifecycle.MutableLiveData as C_2
import app.base.BaseViewModel
import app.config.ValueBox
import `in`.quaralix.prep.data.DataRepositorySource

class SkholarNewsViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val messageState = C_2<Any>()

    val dateListState = C_2<Any>()
    val articlesState = C_2<Any>()
    val articleState = C_2<Any>()
    /**
     * Turns an error code into its description and posts it through messageState, wrapped in a
     * ValueBox.
     */
    fun postError(code: Int) {
        val model = errorManager.getError(code)
        val value = model.description
        messageState.postValue(ValueBox(value))
    }
}
