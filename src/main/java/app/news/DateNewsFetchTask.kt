/*
 * Suspending task that logs an event with dateListState, then requests articles between startDate
 * and endDate and hands each result to a NewsResourceCollector tagged 1.
 */
package app.news

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import kotlinx.coroutines.CoroutineScope

class DateNewsFetchTask(private val model: SkholarNewsViewModel, private val startDate: String, private val endDate: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsLogger.logEvent(null, 1, null, model.dateListState)
        model.dataRepository.requestSkholarDateNews("", "articles", startDate, endDate).collect(NewsResourceCollector(model, 1))
    }
}
