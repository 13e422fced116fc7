/*
 * Routes clicks from several summary-screen views to one of four handlers, chosen by the integer
 * action fixed at construction. Action 0 starts a test reattempt or shows a dialog of reattempts,
 * 1 and 2 hand off to the activity, and any other value opens the solution, either in-app or as a
 * web page. The listener reads and changes the activity's state (reattempts, solutionUrl,
 * useNewTestApp, preRollData, canShowSolution), so those fields must be set before a click
 * arrives. Most paths that launch another screen then finish the activity.
 */
package analytics

import app.config.Constants

import android.content.Intent
import android.util.Log
import android.view.View

import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity

/**
 * One click listener for several views of SummaryAnalyticsActivity; the action passed to it
 * picks the handler that runs.
 *
 * @param activity an instance of SummaryAnalyticsActivity
 */
class SummaryClickListener constructor(private val activity: SummaryAnalyticsActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The branch depends only on action, so one instance per view decides that view's
        // behaviour for its whole life.
        when (action) {
            // Any exception while reading reattempts or starting the test is logged, and the
            // click does nothing.
            0 -> try {
                // A null or empty reattempts list makes the click do nothing.
                if (!activity.reattempts.isNullOrEmpty()) {
                    // With more than two entries the user picks from a dialog. With exactly two,
                    // the entry at index 1 is sent as the test id, so [a, b] starts test b.
                    if (activity.reattempts!!.size > 2) activity.showSummaryDialog(activity, activity.reattempts!!)
                    else {
                        activity.startActivity(Intent(activity, TestLoaderActivity::class.java)
                                .putExtra("com.bundle.exam.name", activity.binding.header.title.text.toString())
                                .putExtra(Constants.TEST_ID_KEY, activity.reattempts!![1].toString())
                                .putExtra(Constants.FROM_TEST_FLAG, true))
                        // Finishing after the launch removes the summary screen from the back
                        // stack.
                        activity.finish()
                    }
                }
            } catch (e: Exception) {
                Log.e("SummaryClickListener", "Could not start reattempt", e)
            }
            1 -> activity.navigateToSolutionScreen()
            2 -> try {
                activity.openCreatePost()
            } catch (e: Exception) {
                Log.e("SummaryClickListener", "Could not open create post", e)
            }
            else -> {
                // With no solution URL, no action other than 0, 1 or 2 does anything.
                if (activity.solutionUrl != null) {
                    // 1 opens the in-app solution screens; anything else shows the solution as a web page
                    if (1 == activity.useNewTestApp) {
                        // A summary opened with the show_cache_summary extra only closes on this
                        // click. The extras bundle is dereferenced with !!, so this line expects
                        // extras to be present.
                        if (activity.intent.extras!!.containsKey("show_cache_summary")) activity.finish()
                        else {
                            // Set to true on every in-app path and to false on the web path below.
                            activity.canShowSolution = true
                            if (activity.getIntent() != null && activity.getIntent().getExtras() != null && activity.getIntent().getExtras()!!.containsKey("from_test")) {
                                // The pre-roll screen comes first only when its show field equals
                                // "after", compared case-sensitively. Its model travels through
                                // LargeDataHandler, not through the intent.
                                if (activity.preRollData != null && activity.preRollData!!.show.equals("after", false)) {
                                    LargeDataHandler.getInstance()?.setPreRollDataModel1(activity.preRollData!!)
                                    activity.startActivity(Intent(activity, PreRollActivity::class.java)
                                            .putExtra("from_screen", "SummaryAnalyticsActivity")
                                            .putExtra("navigation_type", "solution")
                                            .putExtra(Constants.EXAM_NAME, activity.binding.header.title.text.toString())
                                            .putExtra(Constants.SOLUTION_URL, activity.solutionUrl)
                                            .putExtra(Constants.FROM_TEST_FLAG, true)
                                            .putExtra("from_test", "from_test")
                                    )
                                } else {
                                    activity.startActivity(Intent(activity, SolutionModuleActivity::class.java)
                                            .putExtra(Constants.TEST_NAME, activity.binding.header.title.text.toString())
                                            .putExtra(Constants.SOLUTION_URL, activity.solutionUrl)
                                            .putExtra(Constants.CAN_SEE_SOLUTION, true)
                                            .putExtra("from_test", "from_test"))
                                }
                                // The return skips the finish below, so the activity is finished
                                // once.
                                activity.finish()
                                return
                            } else if (activity.preRollData != null && activity.preRollData!!.show.equals("after", false)) {
                                LargeDataHandler.getInstance()?.setPreRollDataModel1(activity.preRollData!!)
                                activity.startActivity(Intent(activity, PreRollActivity::class.java)
                                        .putExtra("from_screen", "SummaryAnalyticsActivity")
                                        .putExtra("navigation_type", "solution")
                                        .putExtra(Constants.EXAM_NAME, activity.binding.header.title.text.toString())
                                        .putExtra(Constants.FROM_TEST_FLAG, true)
                                        .putExtra(Constants.SOLUTION_URL, activity.solutionUrl))
                            } else {
                                activity.startActivity(Intent(activity, SolutionModuleActivity::class.java)
                                        .putExtra(Constants.TEST_NAME, activity.binding.header.title.text.toString())
                                        .putExtra(Constants.CAN_SEE_SOLUTION, true)
                                        .putExtra(Constants.SOLUTION_URL, activity.solutionUrl))
                            }

                            activity.finish()
                        }
                    } else {
                        // Any useNewTestApp other than 1 shows the solution URL in WebActivity.
                        // The header comes from the exam_name extra and is null when that extra is
                        // absent.
                        activity.canShowSolution = false
                        activity.startActivity(Intent(activity.applicationContext, WebActivity::class.java)
                                .putExtra("web_url", activity.solutionUrl)
                                .putExtra("action_header", activity.intent.extras?.getString("exam_name"))
                                .putExtra("hasExitDialog", false))
                        activity.finish()
                    }
                }
            }
        }
    }
}
