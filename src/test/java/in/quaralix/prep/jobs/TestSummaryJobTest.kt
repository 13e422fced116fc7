package `in`.quaralix.prep.jobs

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.Constants
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import `in`.quaralix.prep.jobs.ScreenText.texts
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
        val token = AccountHomeSteps.signIn(port)
        // the attempt: Q1 right (option index 1), Q2 wrong (index 0), as the module posts it
        val data = URLEncoder.encode("""{"1":{"q":"1001","o":"1"},"2":{"q":"1002","o":"0"}}""", "UTF-8")
        URL("http://127.0.0.1:$port/submit.cgi?qpi=bank-po-1&data=$data&uauth=$token").readText()

        val open = Intent(RuntimeEnvironment.getApplication(), SummaryAnalyticsActivity::class.java)
            .putExtra("summerUrl", "https://www.prepportal.example/android/analysis.cgi?id=bank-po-1")
            .putExtra(Constants.KEY_IS_TEST, true).putExtra("from_test", "from_test").putExtra("exam_name", "Bank PO Prelims Mock 1")
        val summary = Robolectric.buildActivity(SummaryAnalyticsActivity::class.java, open).setup().get()
        val shown = waitFor(summary.window.decorView) { "Overview" in it && it.any { t -> "0.75" in t } }
        assertTrue("Summary shows: $shown", "Overview" in shown && shown.any { "0.75" in it })

        summary.findViewById<View>(`in`.quaralix.prep.R.id.solution_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(summary).nextStartedActivity
        assertEquals(SolutionModuleActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.prepportal.example/android/solution.cgi?id=bank-po-1", next.getStringExtra(Constants.SOLUTION_KEY))
    }
}
