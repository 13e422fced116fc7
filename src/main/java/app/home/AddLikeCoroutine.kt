package app.home

import app.state.postLoading
import `in`.quaralix.prep.ui.component.home.HomeViewModel

/**
 * Posts the loading state, then calls discussaddLike and collects the result
 * with a HomeResourceCollector.
 */
internal suspend fun HomeViewModel.addLikeCoroutine(id: String, query: Map<String, String?>) {
    // Loading is posted before the request starts.
    postLoading(null, 1, null, homeState14)
    // Collector index 1 routes results to the like state.
    dataRepository.discussaddLike(id, query).collect(
        HomeResourceCollector(this, 1)
    )
}
