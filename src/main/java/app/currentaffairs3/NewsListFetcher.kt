/*
 * Marks newsState as loading, then collects the news list for the given date. Each emission goes
 * to ResourceObserver in mode 1, and fetch suspends until the flow completes.
 */
package app.currentaffairs3

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel

class NewsListFetcher(private val model: CurrentAffairsViewModel, private val date : String) {
    suspend fun fetch() {
        AnalyticsLogger.postLoading(
            null,
            1,
            null,
            model.newsState
        )
        model.repository.fetchNewsList(date)
            .collect(ResourceObserver(model, 1))
    }
}
