package ratinglog

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playstorerating.RatingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the rating feedback text to the rating log URL and hands each answer to the view model's
 * responseLiveData.
 */
class RatingLogJob(
    val model: RatingViewModel,
    val url: String,
    val feedback: String,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.responseLiveData.value = Resource.Loading<Any>()
        model.dataRepository.requestPlaystoreRatingImprove(url, feedback).collect { model.responseLiveData.value = it }
    }
}
