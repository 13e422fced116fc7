/*
 * Handles clicks on the summary screen, where kind picks the action: 0 closes the screen, 1
 * retries loading the summary, and any other value opens the upgrade screen. The retry path checks
 * connectivity first, then loads from the activity's summaryUrl, passing the audio part when
 * present, and finishes the screen when the URL is null or blank. The upgrade path reads payment
 * info from the LargeDataHandler instance.
 */
package brinerex

import android.content.Intent
import android.view.View
import app.util.CommonUtils
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

class SummaryClickListener(@JvmField val activity: SkvSummaryActivity, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = activity
        when (kind) {
            0 -> {
                activity.closeActivity()
            }
            1 -> {
                // When offline, only the content state changes and nothing is loaded.
                if (CommonUtils.isNetworkConnected(activity)) {
                    activity.showContentState(true, false)
                    val summaryUrl = activity.summaryUrl
                    if (!(summaryUrl).isNullOrBlank()) {
                        val fn = activity.audioPart
                        if (fn != null) {
                            activity.loadSummary(summaryUrl, fn)
                        } else {
                            activity.loadSummary(summaryUrl, null)
                        }
                    } else {
                        activity.finish()
                    }
                } else {
                    activity.showContentState(false, false)
                }
            }
            else -> {
                val handler = LargeDataHandler.getInstance()
                if (handler != null) {
                    val summaryData = handler.skvSummaryData
                    if (summaryData != null) {
                        val list = summaryData.paymentInfo
                        // Needs at least four entries, and the fourth entry's string must be
                        // longer than four characters because it is passed as plan.type; otherwise
                        // the click does nothing.
                        if (list != null && !list.isEmpty() && list.size > 3 && list[3].toString().length > 4) {
                            val intent = Intent(activity, TestUpgradeActivity::class.java)
                            intent.putExtra("liveclass", true)
                            intent.putExtra("plan.type", list[3].toString())
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
