/*
 * Calls clearState on homeState15, then suspends while the like-removal flow for a post is
 * collected by HomeResourceCollector with code 11.
 */
package app.home

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class LikeRemover(
    private val model: HomeViewModel,
    private val postId: String,
    private val params: Map<String, Any>
) {
    suspend operator fun invoke() {
        AnalyticsLogger.clearState(null, 1, null, model.homeState15)
        model.dataRepository.discussremoveLike(postId, params)
            .collect(HomeResourceCollector(model, 11))
    }
}
