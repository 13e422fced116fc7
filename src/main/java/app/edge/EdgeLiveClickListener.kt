/*
 * Handles clicks on the live today class list screen, choosing what to do by the action code fixed
 * at construction. Action 0 closes the screen, action 1 opens the category popup, and action 2
 * opens TestUpgradeActivity with the plan type taken from todayModel's paymentinfo. Any other code
 * reloads today's classes from the intent.
 */
package app.edge

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

import app.config.DialogHelper
import app.binding.ToolbarListBinding

class EdgeLiveClickListener(
    val activity: EdgeLiveTodayClassListActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {

            0 -> { // Back action
                try {
                    // HomeActivity is started only when this screen is the task root and its
                    // intent carries com.from; every other path just finishes.
                    if (activity.isTaskRoot) {

                        if (activity.intent != null && activity.intent.extras != null && activity.intent.extras!!.containsKey("com.from")) {
                            activity.startActivity(
                                Intent(
                                    activity, HomeActivity::class.java
                                )
                            )
                            activity.finish()
                        } else activity.finish()
                    } else activity.finish()
                }
                catch (e : Exception){
                    // A failure while checking the intent still finishes the activity, so the back
                    // action always closes the screen.
                    e.printStackTrace()
                    activity.finish()
                }
            }

            1 -> { // Category popup
                val filterDataList: ArrayList<String>? = activity.filterList
                // The selected index must lie inside the list or get would throw; a null or
                // too-short list makes the click do nothing.
                if(filterDataList != null && filterDataList.size > activity.selectedCategoryIndex) {
                    val binding: ToolbarListBinding = activity.binding as ToolbarListBinding
                    val categoryLayout: RelativeLayout = binding.rlCategoryName
                    val filterDataListVars = arrayOf<String>()
                    val selectedCategory = filterDataList.get(activity.selectedCategoryIndex)
                    try {
                        DialogHelper.getInstance().showSelectablePopup(
                            categoryLayout, activity, filterDataListVars, activity,
                            selectedCategory, filterDataList
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            2 -> { // Upgrade plan
                // Needs at least four paymentinfo entries and a fourth entry longer than four
                // characters, which is sent as plan.type; otherwise the click is ignored.
                if (activity.todayModel != null && activity.todayModel!!.paymentinfo != null && activity.todayModel!!.paymentinfo!!.size > 3 && (activity.todayModel!!.paymentinfo!!
                        .get(3) as String).length > 4) {
                    activity.startActivity(
                        Intent(activity, TestUpgradeActivity::class.java).putExtra(
                            "liveclass", true
                        ).putExtra("plan.type", activity.todayModel!!.paymentinfo!!.get(3) as String)
                    )
                }
            }

            else -> {
                // Covers every action code other than 0, 1 and 2.
                activity.loadTodayClassFromIntent()
            }
        }
    }
}
