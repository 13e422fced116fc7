package app.home2

import android.app.Activity
import android.content.Intent
import app.config.Constants
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity

/**
 * Starts a daily free test online: the test loader fetches the section named by fcm, as a test
 * row of the mock lists does.
 */
object ProductDataHandler {
    @JvmStatic
    fun startNow(
        activity: Activity, examId: String, eventId: String, sectionType: String,
        fcm: String?, cfm: String?, testType: String, testName: String
    ) {
        if (fcm.isNullOrBlank()) return
        val intent = Intent(activity, TestLoaderActivity::class.java)
        intent.putExtra("com.bundle.exam.name", testName)
        intent.putExtra(Constants.SOURCE_KEY, fcm)
        intent.putExtra(Constants.FLAG_KEY, true)
        activity.startActivity(intent)
    }
}
