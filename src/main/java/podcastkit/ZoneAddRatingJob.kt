package podcastkit

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.podcast.PodcastViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Fetches the podcast list from [url] (an empty address when none was given): a loading state
 * first, then each result of the request, all posted to the model's podcastsLiveData.
 */
class ZoneAddRatingJob(
    private val model: PodcastViewModel,
    private val url: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.podcastsLiveData.postValue(Resource.Loading<Any>())
        model.dataRepository.requestPodcastData(url ?: "").collect { model.podcastsLiveData.postValue(it) }
    }
}
