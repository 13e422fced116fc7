package app.home

import app.state.postLoading
import `in`.quaralix.prep.ui.component.home.HomeViewModel

/**
 * Posts the loading state, then calls discussaddComment and collects the
 * result with a HomeResourceCollector.
 */
internal suspend fun HomeViewModel.addCommentCoroutine(id: String, query: Map<String, String?>) {
    // Loading is posted first so observers see it before any result arrives.
    postLoading(null, 1, null, homeState19)
    // Collector index 0 routes results to the comment state.
    dataRepository.discussaddComment(id, query).collect(
        HomeResourceCollector(this, 0)
    )
}
