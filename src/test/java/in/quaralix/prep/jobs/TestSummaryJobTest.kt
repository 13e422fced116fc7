package `in`.quaralix.prep.jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.Constants
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.waitFor

/** After a submitted attempt, the summary screen (TestModuleActivity.navigateToSummary's intent) shows the scored analysis.cgi; Solutions opens the solution screen. */
@RunWith(RobolectricTestRunner::class)
class TestSummaryJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun showsTheScoreAndOpensSolutions() {
        val summary = TestTaking.summaryOfAnAttempt(port)
        val shown = waitFor(summary.window.decorView) { "Overview" in it && it.any { t -> "0.75" in t } }
        assertTrue("Summary shows: $shown", "Overview" in shown && shown.any { "0.75" in it })

        summary.findViewById<View>(`in`.quaralix.prep.R.id.solution_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(summary).nextStartedActivity
        assertEquals(SolutionModuleActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.prepportal.example/android/solution.cgi?id=bank-po-1", next.getStringExtra(Constants.SOLUTION_KEY))
    }
}
