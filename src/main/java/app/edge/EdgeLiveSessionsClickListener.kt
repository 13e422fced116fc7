/*
 * Dispatches clicks on the live sessions screen by action number. Retry hides panel4 and reloads
 * from the course detail URL passed in the launch intent, the same reload that
 * PaymentRefreshLauncher runs on a refresh event. The popup case shows every category name
 * anchored on the category name layout. The upgrade case reads the plan from cached course data
 * before opening TestUpgradeActivity.
 */
package app.edge

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import app.config.DialogHelper
import app.binding.TabPagerBinding5
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

// action 0: retry loading, 1: close, 2: category popup, anything else: open the upgrade screen.
class EdgeLiveSessionsClickListener(val activity: EdgeLiveAllSessionsActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                (activity.binding as TabPagerBinding5).panel4.visibility = View.GONE
                // Without the URL extra nothing is reloaded, and panel4 stays hidden.
                val url = activity.intent?.extras?.getString("_LIVE_COURSE_DETAIL_URL")
                if (url != null) {
                    (activity.viewModel as EdgeViewModel).loadChatHistory(url)
                }
            }
            1 -> activity.closeScreen()
            2 -> {
                val names = activity.categoryList
                // The size check keeps names[selectedCategoryIndex] in range, so a null or empty
                // list or an out-of-range index shows no popup.
                if (!names.isNullOrEmpty() && names.size > activity.selectedCategoryIndex) {
                    val layout: RelativeLayout = (activity.binding as TabPagerBinding5).rlCategoryName
                    val selected = names[activity.selectedCategoryIndex]
                    // A failure while showing the popup is printed and does not leave the click
                    // handler.
                    try {
                        val helper = DialogHelper.getInstance()
                        helper?.showSelectablePopup(layout, activity, names.toTypedArray(), activity, selected, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // Each nested check reads the course data from LargeDataHandler again by courseId.
                // The upgrade screen opens only when paymentinfo has more than three entries and
                // its fourth entry has more than four characters.
                if (LargeDataHandler.getInstance()?.getEdgeCourseData(activity.courseId) != null) {
                    val paymentinfo = LargeDataHandler.getInstance()?.getEdgeCourseData(activity.courseId)?.paymentinfo
                    if (paymentinfo != null) {
                        val size = LargeDataHandler.getInstance()?.getEdgeCourseData(activity.courseId)?.paymentinfo?.size
                        // The plan type is read from index 3.
                        if (size!! > 3) {
                            val plan = LargeDataHandler.getInstance()?.getEdgeCourseData(activity.courseId)?.paymentinfo?.get(3)
                            if ((plan as String).length > 4) {
                                val intent = Intent(activity, TestUpgradeActivity::class.java)
                                    .putExtra("liveclass", true)
                                val planType = LargeDataHandler.getInstance()?.getEdgeCourseData(activity.courseId)?.paymentinfo?.get(3)
                                activity.startActivity(intent.putExtra("plan.type", planType as String))
                            }
                        }
                    }
                }
            }
        }
    }
}
