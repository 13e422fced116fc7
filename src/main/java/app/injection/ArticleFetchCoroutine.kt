package app.injection

import `in`.quaralix.prep.skholar.ui.component.articles.ArticlesViewModel
import kotlinx.coroutines.flow.flowOf

suspend fun articleFetchCoroutine(model: ArticlesViewModel, kind : String, category : String, query: String) {

    // The loading state is posted before collecting, so observers see it before any result.
    AnalyticsLogger.postLoading(null, 1, null, model.articlesLiveData)

    // The articles request of the view model's own loadArticles, as a one-value flow.
    flowOf(model.dataRepository.requestArticles(kind, category, query)).collect {

        // Every value the flow emits is forwarded, not just the last one.
        model.articlesLiveData.postValue(it)
    }
}
