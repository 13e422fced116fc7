/*
 * Handles one bus event for MockTestFragment. With a connected network and a usable, visible
 * fragment whose arguments hold "examUrl", it sets savedPosition to -100 and asks the fragment's
 * MockViewModel to load mock sections from that URL. Offline, it only stops the swipe-refresh
 * spinner.
 */
package app.mock

import android.content.Context
import android.net.ConnectivityManager
import events.BusEvent
import `in`.quaralix.prep.ui.component.mock.MockViewModel

class ExamUrlLoader(
    private val receiver: BusEvent,
    private val fragment: MockTestFragment
) {

    fun load() {

        receiver.javaClass

        // A fragment with no activity has no context to query, so the event is dropped.
        val context = fragment.activity ?: return
        val activeNetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager).activeNetworkInfo
        // Offline, the refresh indicator is cleared so it does not keep spinning, and no load is
        // attempted.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            fragment.binding
                .swipeRefresh?.isRefreshing = false
            return
        }

        if (fragment.isUsable && fragment.isVisibleToUser) {
            if (fragment.arguments != null &&
                fragment.arguments!!.containsKey("examUrl")
            ) {

                fragment.savedPosition = -100
                val url = fragment.requireArguments().getString("examUrl")

                if (url != null) {
                    (fragment.viewModel as MockViewModel)
                        .loadMockSections(url)
                }
            }
        }
    }
}
