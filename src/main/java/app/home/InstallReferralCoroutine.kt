package app.home

import app.state.postLoading
import `in`.quaralix.prep.ui.component.home.HomeViewModel

/**
 * Posts the loading state, then calls callInstallRefferal and collects the
 * result with a HomeResourceCollector.
 */
internal suspend fun HomeViewModel.installReferralCoroutine(referrer: String?) {
    // Loading is posted first; a null referrer is still sent on.
    postLoading(null, 1, null, homeState07)
    // Collector index 4 routes results to the install referral state.
    dataRepository.callInstallRefferal(referrer).collect(
        HomeResourceCollector(this, 4)
    )
}
