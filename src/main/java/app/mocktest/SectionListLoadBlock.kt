package app.mocktest

import app.binding.ActivityMockTestSectionListBinding
import `in`.quaralix.prep.data.eventbus.TimeInfo
import `in`.quaralix.prep.ui.component.mock.MockTestSectionListActivity
import kotlin.coroutines.Continuation

/**
 * Updates the wallet timer on the mock section list, as MockFrameTimeUpdate does on the mock frame:
 * only once a wallet event has shown the bar; "00:00:00" hides it.
 */
class SectionListLoadBlock(
    private val activity: MockTestSectionListActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val timeInfo = value as TimeInfo
        if (activity.timerShown) {
            val walletBar = (activity.binding as ActivityMockTestSectionListBinding).walletBar
            walletBar.walletContainer.visibility =
                if (timeInfo.time == "00:00:00") android.view.View.GONE else android.view.View.VISIBLE
            walletBar.timeText.text = timeInfo.time
        }
    }
}
