package app.injection

import `in`.quaralix.prep.skholar.ui.component.articles.ArticlesViewModel

suspend fun articleFetchCoroutine(model: ArticlesViewModel, kind : String, category : String, query: String) {

    // The loading state is posted before collecting, so observers see it before any result.
    AnalyticsLogger.postLoading(null, 1, null, model.articlesLiveData)

    model.dataRepository.fetchArticleForSection(kind, category, query).collect {

        // Every value the flow emits is forwarded, not just the last one.
        model.articlesLiveData.postValue(it)
    }
}
