package app.home

import app.state.postLoading
import `in`.quaralix.prep.ui.component.home.HomeViewModel

/**
 * Posts the loading state, then calls discussaddVoteOnPoll and collects the
 * result with a HomeResourceCollector.
 */
internal suspend fun HomeViewModel.voteOnPollCoroutine(id: String, query: Map<String, String?>, voteScore: Int) {
    // Loading is posted before the vote request starts.
    postLoading(null, 1, null, homeState17)
    // Collector index 2 routes results to the poll vote state; voteScore is passed through
    // unchanged.
    dataRepository.discussaddVoteOnPoll(id, query, voteScore).collect(
        HomeResourceCollector(this, 2)
    )
}
