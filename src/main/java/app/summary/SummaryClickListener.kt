/*
 * Handles clicks on the summary screen, with the action chosen by the type given at construction.
 * Type 0 opens the post-creation screen for a result, carrying the exam title. Type 1 needs a
 * network connection and logs an analytics event. It then opens either SolutionModuleActivity,
 * forwarding the launch intent's extras and closing the summary, or WebActivity on the solution
 * URL. Any other type closes the screen.
 */
package app.summary

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.analytics.EventTracker
import app.binding.SummaryBinding2
import app.config.Constants
import app.util.CommonUtils
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity

// The type selects the action: 0 shares the result, 1 opens the solutions, anything else closes the screen.
class SummaryClickListener(private val activity: SummaryActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(item: View) {
        when (type) {
            0 -> {
                // A click while the share button is not visible does nothing.
                if ((activity.binding as SummaryBinding2).shareButton.visibility == View.VISIBLE) {
                    // The title stays empty unless "exam_name" is present. It is nullable because
                    // getString can return null.
                    var extras: String? = ""
                    if (activity.intent != null && activity.intent.extras != null && activity.intent.hasExtra("exam_name")) {
                        extras = activity.intent.extras!!.getString("exam_name")
                    }

                    val intent = Intent(activity, CreatePostBase::class.java)
                    intent.putExtra("_EXTRA_IS_RESULT_DATA", true)
                    intent.putExtra("_EXTRA_RESULT_TITLE", extras)

                    // Started for a result with shareRequestCode, so SummaryActivity can match the
                    // reply.
                    activity.startActivityForResult(intent, activity.shareRequestCode)
                }
            }
            1 -> {
                if (CommonUtils.isNetworkConnected(activity)) {
                    // The event is logged only when an EventTracker instance exists.
                    if (EventTracker.getInstance() != null) {
                        EventTracker.logSelectContentWithId(
                            activity.applicationContext,
                            "SolutionSummeryScreen",
                            "view_page",
                            "go_to_solution_btn"
                        )
                    }
                    // Only a value of exactly 1 picks the module screen; any other value opens the
                    // web view.
                    if (1 == activity.useNewTestApp) {
                        val intent = Intent(
                            activity.applicationContext, SolutionModuleActivity::class.java
                        )
                        // Every `extras!!` here assumes the summary was launched with extras and
                        // throws otherwise. A "backup_solution_url" extra takes precedence over
                        // activity.solutionUrl.
                        if (activity.intent.extras!!.containsKey("backup_solution_url")) {
                            intent.putExtra(
                                Constants.SOLUTION_URL,
                                activity.intent.extras!!.getString("backup_solution_url")
                            )
                        } else {
                            intent.putExtra(Constants.SOLUTION_URL, activity.solutionUrl)
                        }
                        intent.putExtra(Constants.EXAM_NAME, activity.intent.extras!!.getString("exam_name"))

                        // These flags are forwarded by key presence alone: "from_test" is sent as
                        // the string "from_test" and "is_backup" as true, whatever values they
                        // had.
                        if (activity.intent.extras!!.containsKey("from_test")) {
                            intent.putExtra("from_test", "from_test")
                        }
                        if (activity.intent.extras!!.containsKey("is_backup")) {
                            intent.putExtra("is_backup", true)
                        }
                        intent.putExtra(Constants.IS_FROM_SUMMARY, true)
                        activity.startActivity(intent)
                        // Finishing removes the summary, so going back from the solution screen
                        // skips it.
                        activity.finish()
                    } else {
                        // This branch does not finish, so the summary stays underneath the web
                        // view.
                        val intent = Intent(activity.applicationContext, WebActivity::class.java)
                        intent.putExtra("web_url", activity.solutionUrl)
                        activity.startActivity(
                            intent.putExtra("action_header", activity.intent.extras!!.getString("exam_name"))
                                .putExtra("hasExitDialog", false)
                        )
                    }
                } else {
                    // Without a connection, only the toast is shown and nothing is logged or
                    // opened.
                    Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                activity.finish()
            }
        }
    }

}
