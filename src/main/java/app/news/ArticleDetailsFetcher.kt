/*
 * Suspending task that logs an analytics event with articleState, then requests article details
 * for params and feeds every emitted result to a NewsResourceCollector tagged 0.
 */
package app.news

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import kotlinx.coroutines.CoroutineScope

class ArticleDetailsFetcher(private val model: SkholarNewsViewModel, private val params: Map<String, String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsLogger.logEvent(null, 1, null, model.articleState)
        model.dataRepository.requestSkholarArticleDetails("", params).collect(NewsResourceCollector(model, 0))
    }
}
