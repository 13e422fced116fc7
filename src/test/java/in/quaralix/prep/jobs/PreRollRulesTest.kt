package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.Constants
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Where the pre-roll screen goes on (PreRollClickHandler): after a summary to the solutions, closed from a push to Home, and straight on when there is no pre-roll. */
@RunWith(RobolectricTestRunner::class)
class PreRollRulesTest {
    @After fun forgetPreRoll() { LargeDataHandler.getInstance()!!.preRollDataModel1 = null }

    private fun preRoll(seconds: Int) {
        LargeDataHandler.getInstance()!!.preRollDataModel1 = PreRollDataModel().apply {
            type = "promo"; show = "after"; heading = "Before your solutions"; time = seconds; text = listOf("Review every wrong answer.")
        }
    }

    /** The intent SummaryAnalyticsActivity builds when its pre-roll shows "after" the test. */
    private fun afterSummary() = Intent(RuntimeEnvironment.getApplication(), PreRollActivity::class.java)
        .putExtra("from_screen", "SummaryAnalyticsActivity").putExtra("navigation_type", "solution")
        .putExtra(Constants.TEST_NAME, "Bank PO Prelims Mock 1")
        .putExtra(Constants.SOLUTION_URL, "https://www.prepportal.example/android/solution.cgi?id=bank-po-1")
        .putExtra(Constants.CAN_SEE_SOLUTION, true).putExtra("from_test", "from_test")

    @Test fun afterTheSummaryContinueOpensTheSolutions() {
        preRoll(0)
        val screen = Robolectric.buildActivity(PreRollActivity::class.java, afterSummary()).setup().get()
        assertTrue("Before your solutions" in ScreenText.texts(screen.window.decorView))
        screen.findViewById<View>(R.id.preroll_continue).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SolutionModuleActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.prepportal.example/android/solution.cgi?id=bank-po-1", next.getStringExtra(Constants.SOLUTION_KEY))
        assertEquals("Bank PO Prelims Mock 1", next.getStringExtra(Constants.TEST_NAME))
        assertTrue(next.getBooleanExtra(Constants.IS_TEST_SOLUTION, false))
        assertEquals("from_test", next.getStringExtra("from_test"))
    }

    @Test fun closeGoesHomeOnlyWhenOpenedFromAPush() {
        preRoll(30)
        val plain = Robolectric.buildActivity(PreRollActivity::class.java, afterSummary()).setup().get()
        plain.findViewById<View>(R.id.preroll_close).performClick()
        assertTrue(plain.isFinishing)
        assertNull(shadowOf(plain).nextStartedActivity)

        val pushed = Robolectric.buildActivity(PreRollActivity::class.java, afterSummary().putExtra("from_notification", true)).setup().get()
        pushed.findViewById<View>(R.id.preroll_close).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(pushed).nextStartedActivity.component!!.className)
        assertTrue(pushed.isFinishing)
    }

    @Test fun withoutAPreRollTheSummaryOpensAtOnce() {
        LargeDataHandler.getInstance()!!.preRollDataModel1 = null
        val open = Intent(RuntimeEnvironment.getApplication(), PreRollActivity::class.java)
            .putExtra("from_screen", "MockFragment").putExtra("navigation_type", "summary")
            .putExtra("exam_name", "Bank PO Prelims Mock 1").putExtra("summerUrl", "https://www.prepportal.example/android/analysis.cgi?id=bank-po-1")
        val screen = Robolectric.buildActivity(PreRollActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SummaryAnalyticsActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.prepportal.example/android/analysis.cgi?id=bank-po-1", next.getStringExtra("summerUrl"))
        assertTrue(screen.isFinishing)
    }
}
