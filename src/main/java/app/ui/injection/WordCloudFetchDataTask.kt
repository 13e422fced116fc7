package app.ui.injection

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudViewModel

class WordCloudFetchDataTask(
    val model: WordCloudViewModel,
    val cloudId: String
) {
    /**
     * Logs the current wordCloudResult, then collects the repository's data flow for cloudId into
     * a WordCloudObserver in mode 0; it suspends until the flow completes.
     */
    suspend fun fetchData() {
        AnalyticsLogger.update(null, 1, null, model.wordCloudResult)
        val flow = model.dataRepository.getWordCloudData(cloudId)
        flow.collect(WordCloudObserver(model, 0))
    }
}
