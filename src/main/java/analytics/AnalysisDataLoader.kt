package analytics

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.analytics.AnalyticsViewModel

/**
 * Loads the analysis data for the given id into the model.
 */
class AnalysisDataLoader(private val model: AnalyticsViewModel, private val analysisId: String) {
    /**
     * Marks the analysis as loading, then passes each result of the fetch to the model.
     */
    suspend fun load() {
        // The loading state is published before the fetch starts, so observers show progress even
        // if the flow emits nothing.
        model.liveData.postValue(Resource.LoadingInstance<Any>(analysisId))
        model.repository.fetchAnalysisData(analysisId).collect { model.liveData.postValue(it) }
    }
}
