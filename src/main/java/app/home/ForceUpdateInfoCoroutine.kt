package app.home

import app.state.postLoading
import `in`.quaralix.prep.ui.component.home.HomeViewModel

/**
 * Posts the loading state, then calls callForceUpdateInfo and collects the
 * result with a HomeResourceCollector.
 */
internal suspend fun HomeViewModel.forceUpdateInfoCoroutine() {
    // Loading is posted before the force update request starts.
    postLoading(null, 1, null, homeState09)
    // Collector index 3 routes results to the force update state.
    dataRepository.callForceUpdateInfo().collect(
        HomeResourceCollector(this, 3)
    )
}
