/*
 * Calls clearState on homeState20, then suspends while the post-rating flow for a post is
 * collected by HomeResourceCollector with code 8.
 */
package app.home

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class PostRatingLoader(
    private val model: HomeViewModel,
    private val postId: String,
    private val params: Map<String, Any>
) {
    suspend operator fun invoke() {
        AnalyticsLogger.clearState(null, 1, null, model.homeState20)
        model.dataRepository.discussgetPostRating(postId, params)
            .collect(HomeResourceCollector(model, 8))
    }
}
