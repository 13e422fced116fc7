package app.currentaffairs3

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel

/**
 * Marks urlState as loading, then passes the rating request's results to ResourceObserver mode 2;
 * a null category is sent as empty text.
 */
class PlaystoreRatingRequester(private val model: CurrentAffairsViewModel,  private val deviceId: String,
                               private val category: String?) {
    suspend fun request() {
        kotlin.run {
            AnalyticsLogger.postLoading(
                null,
                1,
                null,
                model.urlState
            )
            model.repository.requestPlaystoreRatingImprove(deviceId, category.orEmpty())
                .collect(ResourceObserver(model, 2))
        }
    }
}
