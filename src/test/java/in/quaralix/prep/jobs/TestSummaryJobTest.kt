package `in`.quaralix.prep.jobs

import android.content.Intent
import android.widget.TextView
import app.config.Constants
import `in`.quaralix.prep.data.dto.testsummary.AiCoachingModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import `in`.quaralix.prep.jobs.ScreenText.waitFor

/** After a submitted attempt, the summary screen (TestModuleActivity.navigateToSummary's intent) hands on to the summary page of the scored
 * analysis.cgi; its Solutions button, drawn on the default screen, opens the solution screen. */
@RunWith(RobolectricTestRunner::class)
class TestSummaryJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheScoreAndOpensSolutions() {
        val summary = TestTaking.summaryWithSolutions(port, "test-summary@example.com")
        val shown = waitFor(summary.window.decorView) { it.any { t -> "0.75" in t } }
        assertTrue("Summary shows: $shown", "Bank PO Prelims Mock 2" in shown && shown.any { "0.75" in it })
        val title = AccountHomeSteps.viewWithText(summary.findViewById(`in`.quaralix.prep.R.id.summary_toolbar), "Bank PO Prelims Mock 2")!!
        assertTrue("the bar's title reads: ${AccountHomeSteps.drawnContrast(title)}", AccountHomeSteps.drawnContrast(title) >= 3.0)
        // each row reads its value and out-of, the empty note left out
        val rows = ScreenText.views(summary.window.decorView).filter { it.id == `in`.quaralix.prep.R.id.summaryValue }.map { (it as TextView).text.toString() }
        assertTrue("rows read: $rows", rows.containsAll(listOf("0.75 / 3", "1 / 3", "50%")))

        val next = TestTaking.tapSolutions(summary)
        assertEquals(SolutionModuleActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.prepportal.example/android/solution.cgi?id=bank-po-2", next.getStringExtra(Constants.SOLUTION_KEY))

        // the held summary reopened (a backup launch) with an AI coaching block but no report address, as for a test without an AI report
        LargeDataHandler.getInstance()!!.summaryData!!.aiCoaching = AiCoachingModel().apply { heading = "AI Coach" }
        val again = Robolectric.buildActivity(SummaryActivity::class.java, Intent(summary, SummaryActivity::class.java).putExtra("is_backup", true)).setup().get()
        val reshown = waitFor(again.window.decorView) { it.any { t -> "0.75" in t } }
        assertTrue("the summary stays open: $reshown", !again.isFinishing && reshown.any { "0.75" in it })
    }
}
