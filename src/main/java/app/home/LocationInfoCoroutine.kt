package app.home

import app.state.postLoading
import `in`.quaralix.prep.ui.component.home.HomeViewModel

/**
 * Posts the loading state, then calls callLocationInfo and collects the
 * result with a HomeResourceCollector.
 */
internal suspend fun HomeViewModel.locationInfoCoroutine(query: Map<String, String?>) {
    // Loading is posted before the location request starts.
    postLoading(null, 1, null, homeState03)
    // Collector index 5 routes results to the location info state.
    dataRepository.callLocationInfo(query).collect(
        HomeResourceCollector(this, 5)
    )
}
