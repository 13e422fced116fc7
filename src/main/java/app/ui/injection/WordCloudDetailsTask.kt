/*
 * Loads the details of one word cloud: it first posts a loading state tagged with the title, then
 * collects the repository's details flow into a WordCloudObserver in mode 1. The call suspends
 * until that flow completes.
 */
package app.ui.injection

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudViewModel

class WordCloudDetailsTask(
    val model: WordCloudViewModel,
    val title: String,
    val category: String
) {
    suspend fun fetchDetails() {
        model.loadingState.postValue(Resource.LoadingInstance<Any>(title))
        val flow = model.dataRepository.getWordCloudDetails(title, category)
        flow.collect(WordCloudObserver(model, 1))
    }
}
