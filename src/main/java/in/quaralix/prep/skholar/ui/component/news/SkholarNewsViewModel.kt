/*
 * Holds the news screens' LiveData and turns repository results and error codes into values for
 * them. postError looks up a description for a code in errorManager and posts it to messageState.
 * fetchArticleDetails streams one article's states into articleState. dateListState is filled by
 * NewsActivity.fetchNewsDates.
 */
package `in`.quaralix.prep.skholar.ui.component.news

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import `in`.quaralix.prep.data.Resource

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.config.ValueBox
import `in`.quaralix.prep.data.DataRepositorySource

class SkholarNewsViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val messageState = MutableLiveData<Any>()

    val dateListState = MutableLiveData<Any>()
    val articlesState = MutableLiveData<Any>()
    val articleState = MutableLiveData<Any>()
    /**
     * A non-null Int argument resolves to this overload; the nullable one defers to it.
     */
    fun postError(code: Int) {
        val model = errorManager.getError(code)
        val value = model.description
        messageState.postValue(ValueBox(value))
    }

    /** Loads one article; the loading state and the article (unwrapped) go to articleState. */
    fun fetchArticleDetails(params: Map<String, *>) {
        viewModelScope.launch {
            articleState.postValue(Resource.Loading<Any>())
            // Each emitted result is re-wrapped. Success unwraps articleDetailResponse and throws
            // if data is null, DataError without a code becomes -1, and every other state is
            // posted as Loading.
            dataRepository.requestSkholarArticleDetails("", params).collect { result ->
                articleState.postValue(
                    when (result) {
                        is Resource.Success -> Resource.Success(result.data!!.articleDetailResponse)
                        is Resource.DataError -> Resource.DataError<Any>(result.errorCode ?: -1)
                        else -> Resource.Loading<Any>()
                    }
                )
            }
        }
    }

    /** A missing error code is taken as -1 (no connection). */
    fun postError(code: Int?) = postError(code ?: -1)
}
