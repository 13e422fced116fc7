/*
 * Holds the articles result as LiveData. loadArticles starts a coroutine in viewModelScope that
 * requests the "articles" kind for a section and date from the repository and posts the returned
 * Resource, which ArticlesActivity observes.
 */
package `in`.quaralix.prep.skholar.ui.component.articles

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.skholar.data.models.articles.ArticlesModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class ArticlesViewModel @Inject constructor(val dataRepository: DataRepositorySource)
    :BaseViewModel() {

    init {
        MutableLiveData<Any>()
    }

    val articlesLiveData: MutableLiveData<Resource<ArticlesModel>> = MutableLiveData<Resource<ArticlesModel>>()

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    fun loadArticles(section: String, date: String) {

        // viewModelScope cancels the request when the view model is cleared, and its main
        // dispatcher allows setting value directly.
        viewModelScope.launch {
            articlesLiveData.value = dataRepository.requestArticles("articles", section, date)
        }


    }
}
