/*
 * Handles pre-roll clicks by action code: action 0 leaves the screen, and any other action
 * continues to the screen named by the launching intent's extras. Routing reads navigation_type
 * and from_screen with case-sensitive matching. A missing key gives null, which never equals a
 * literal, so absent or unmatched extras leave the pre-roll open. Each launch forwards selected
 * extras and then finishes the pre-roll activity.
 */
package app.preroll

import android.content.Intent
import android.view.View
import app.config.Constants
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity

internal class PreRollClickHandler(
    private val activity: PreRollActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Only the presence of from_notification is checked, not its value. With it, Home is
            // started and the pre-roll finished. Without it, or when the intent has no extras,
            // closeScreen handles the exit.
            0 -> {
                val intent = activity.intent
                val extras = intent?.extras
                if (extras == null || !extras.containsKey("from_notification")) {
                    activity.closeScreen()
                } else {
                    activity.startActivity(Intent(activity.applicationContext, HomeActivity::class.java))
                    activity.finish()
                }
            }
            else -> {
                val bundle = activity.intent.extras
                if (bundle != null) {
                    // Test route: the exam name and KEY_EXAM strings plus KEY_FLAG are copied to
                    // TestLoaderActivity, and Bundle.getBoolean gives false for a missing flag.
                    if (bundle.getString("navigation_type").equals("test", false)) {
                        val intent = Intent(activity, TestLoaderActivity::class.java)
                        intent.putExtra("com.bundle.exam.name", bundle.getString("com.bundle.exam.name"))
                        intent.putExtra(Constants.KEY_EXAM, bundle.getString(Constants.KEY_EXAM))
                        intent.putExtra(Constants.KEY_FLAG, bundle.getBoolean(Constants.KEY_FLAG))
                        activity.startActivity(intent)
                        activity.finish()
                    } else if (bundle.getString("navigation_type").equals("summary", false)) {
                        // Summary route: MockFragment forwards exam_name and summerUrl, the two
                        // notes screens also forward event_name, and any other from_screen opens
                        // nothing.
                        if (bundle.getString("from_screen").equals("MockFragment", false)) {
                            activity.startActivity(Intent(activity, SummaryAnalyticsActivity::class.java)
                                    .putExtra("exam_name", bundle.getString("exam_name"))
                                    .putExtra("summerUrl", bundle.getString("summerUrl")))
                            activity.finish()
                        } else if (bundle.getString("from_screen").equals("QuaveNorMockNotesFragment", false) ||
                                bundle.getString("from_screen").equals("LiveClassAllSessionMockNotesFragment", false)) {
                            activity.startActivity(Intent(activity, SummaryAnalyticsActivity::class.java)
                                    .putExtra("event_name", bundle.getString("event_name"))
                                    .putExtra("exam_name", bundle.getString("exam_name"))
                                    .putExtra("summerUrl", bundle.getString("summerUrl")))
                            activity.finish()
                        }
                    } else if (bundle.getString("navigation_type").equals("solution", false) &&
                            bundle.getString("from_screen").equals("SummaryAnalyticsActivity", false)) {
                        // This route applies only when from_screen is SummaryAnalyticsActivity.
                        // Keys are tried in the order close_activity, KEY_SOLUTION,
                        // backup_solution_url. A bundle holding both a solution and a backup URL
                        // therefore uses KEY_SOLUTION, and close_activity just finishes whatever
                        // else is present.
                        if (bundle.containsKey("close_activity")) {
                            activity.finish()
                        } else if (bundle.containsKey(Constants.KEY_SOLUTION)) {
                            // from_test is forwarded only when present; apart from that, both
                            // branches send the same section, solution and flag extras.
                            if (bundle.containsKey("from_test")) {
                                activity.startActivity(Intent(activity, SolutionModuleActivity::class.java)
                                        .putExtra(Constants.KEY_SECTION, bundle.getString(Constants.KEY_SECTION))
                                        .putExtra(Constants.KEY_SOLUTION, bundle.getString(Constants.KEY_SOLUTION))
                                        .putExtra(Constants.KEY_FLAG, bundle.getBoolean(Constants.KEY_FLAG))
                                        .putExtra("from_test", bundle.getString("from_test")))
                                activity.finish()
                            } else {
                                activity.startActivity(Intent(activity, SolutionModuleActivity::class.java)
                                        .putExtra(Constants.KEY_SECTION, bundle.getString(Constants.KEY_SECTION))
                                        .putExtra(Constants.KEY_SOLUTION, bundle.getString(Constants.KEY_SOLUTION))
                                        .putExtra(Constants.KEY_FLAG, bundle.getBoolean(Constants.KEY_FLAG)))
                                activity.finish()
                            }
                        } else if (bundle.containsKey("backup_solution_url")) {
                            // The backup route uses exam_name as the section and the backup URL as
                            // the solution. It forces KEY_FLAG to true and copies is_backup, which
                            // is false if absent.
                            if (bundle.containsKey("from_test")) {
                                activity.startActivity(Intent(activity, SolutionModuleActivity::class.java)
                                        .putExtra(Constants.KEY_SECTION, bundle.getString("exam_name"))
                                        .putExtra("is_backup", bundle.getBoolean("is_backup"))
                                        .putExtra(Constants.KEY_SOLUTION, bundle.getString("backup_solution_url"))
                                        .putExtra(Constants.KEY_FLAG, true)
                                        .putExtra("from_test", bundle.getString("from_test")))
                                activity.finish()
                            } else {
                                activity.startActivity(Intent(activity, SolutionModuleActivity::class.java)
                                        .putExtra(Constants.KEY_SECTION, bundle.getString("exam_name"))
                                        .putExtra("is_backup", bundle.getBoolean("is_backup"))
                                        .putExtra(Constants.KEY_SOLUTION, bundle.getString("backup_solution_url"))
                                        .putExtra(Constants.KEY_FLAG, true))
                                activity.finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
