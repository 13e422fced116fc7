/*
 * Posts a loading state keyed by the news id to datesState. It then collects the repository's
 * details for the category and id, passing each emission to ResourceObserver in mode 0.
 */
package app.currentaffairs3

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel

class NewsDetailsFetcher(private val model: CurrentAffairsViewModel, private val newsId : String, private val category: String) {
    suspend fun fetch() {
        kotlin.run {
            val id = newsId
            model.datesState.postValue(Resource.LoadingInstance<Any>(id))
            model.dataRepository.fetchNewsDetails(category, id)
                .collect(ResourceObserver(model, 0))
        }
    }
}
