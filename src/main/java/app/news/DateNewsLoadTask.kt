/*
 * Suspending task that marks articlesState as loading, then requests articles between the two
 * dates and passes each result to a NewsResourceCollector tagged 2.
 */
package app.news

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.skholar.ui.component.news.SkholarNewsViewModel
import kotlinx.coroutines.CoroutineScope

class DateNewsLoadTask(private val model: SkholarNewsViewModel, private val startDate: String, private val endDate: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val liveData = model.articlesState
        // postValue lets this run off the main thread; the loading marker carries the two dates
        // joined with no separator.
        liveData.postValue(Resource.LoadingInstance<Any>(startDate + endDate))
        val repository = model.dataRepository
        val flow = repository.requestSkholarDateNews("", "articles", startDate, endDate)
        flow.collect(NewsResourceCollector(model, 2))
    }
}
