/*
 * A suspending event handler that checks connectivity first and does nothing while offline.
 * Otherwise it hides panel4 and reloads from the intent's course detail URL; the event value
 * itself is not read.
 */
package app.edge

import android.net.ConnectivityManager
import android.view.View
import app.binding.TabPagerBinding5
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

// Reloads the course details after a payment refresh event, when online.
class PaymentRefreshLauncher(val activity: EdgeLiveAllSessionsActivity) : suspend (Any?) -> Unit {

    override suspend fun invoke(event: Any?) {
        val systemService = activity.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = systemService.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            (activity.binding as TabPagerBinding5).panel4.visibility = View.GONE
            val url = activity.intent?.extras?.getString("_LIVE_COURSE_DETAIL_URL")
            if (url != null) {
                // resetPending is set before loadChatHistory is called. With no URL extra it keeps
                // its old value and nothing reloads.
                activity.resetPending = true
                (activity.viewModel as EdgeViewModel).loadChatHistory(url)
            }
        }
    }
}
