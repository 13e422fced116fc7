package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import app.config.Constants
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A test row whose list carries a pre-roll (TestListClickListener) opens PreRollActivity; its continue button unlocks after the pre-roll's time and opens the test loader. */
@RunWith(RobolectricTestRunner::class)
class PreRollJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun showsInstructionsThenOpensTheTest() {
        AccountHomeSteps.signIn(port)

        val open = Intent(RuntimeEnvironment.getApplication(), MockFrameActivity::class.java)
            .putExtra("mock_test_url", "https://www.prepportal.example/android/mocktests.cgi?id=Banking")
            .putExtra("bundle.mock.type", "Banking").putExtra("com.title.bundle.language", "Banking")
            .putExtra("com.title.bundle.frame", "mock_test")
        val frame = Robolectric.buildActivity(MockFrameActivity::class.java, open).setup().get()
        val root = frame.window.decorView
        ScreenText.waitFor(root) { "Reasoning" in it }
        ScreenText.views(root).filterIsInstance<ViewPager2>().first().currentItem = 1
        ScreenText.waitFor(root) { "Bank PO Prelims Mock 2" in it }
        var row: View = ScreenText.views(root).filterIsInstance<android.widget.TextView>().first { it.text.toString() == "Bank PO Prelims Mock 2" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(frame).nextStartedActivity
        assertEquals(PreRollActivity::class.java.name, next.component!!.className)

        val preRoll = Robolectric.buildActivity(PreRollActivity::class.java, next).setup().get()
        val shown = ScreenText.texts(preRoll.window.decorView)
        assertTrue("PreRoll shows: $shown", "Instructions: Bank PO Prelims Mock 2" in shown && "Continue in 3 s" in shown)
        val page = shadowOf(ScreenText.views(preRoll.window.decorView).filterIsInstance<WebView>().first()).lastLoadDataWithBaseURL
        assertTrue("instructions page: ${page?.data}", page!!.data.contains("Each right answer +1"))
        val go = preRoll.findViewById<View>(`in`.quaralix.prep.R.id.preroll_continue)
        assertFalse(go.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(go.isEnabled)
        go.performClick()
        val test = shadowOf(preRoll).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, test.component!!.className)
        assertEquals("https://www.prepportal.example/android/test.cgi?id=bank-po-2", test.getStringExtra(Constants.EXTRA_TEST_URL))
        assertTrue(preRoll.isFinishing)
    }

    /** A summary whose pre-roll shows "before" the solutions: continue opens the solution screen, which loads them. */
    @Test fun beforeTheSolutionsContinueOpensThem() {
        val summary = TestTaking.summaryOfAnAttempt(port)
        ScreenText.waitFor(summary.window.decorView) { "Overview" in it }
        LargeDataHandler.getInstance()!!.preRollDataModel1 = PreRollDataModel().apply {
            type = "promo"; show = "before"; heading = "Before your solutions"; time = 0; text = listOf("Review every wrong answer.")
        }
        // the intent SummaryAnalyticsActivity builds for a pre-roll shown "before" the solutions
        val open = Intent(RuntimeEnvironment.getApplication(), PreRollActivity::class.java)
            .putExtra("from_screen", "SummaryAnalyticsActivity").putExtra("navigation_type", "solution")
            .putExtra("exam_name", "Bank PO Prelims Mock 1").putExtra("is_backup", true)
            .putExtra("backup_solution_url", summary.solutionUrl).putExtra("from_test", "from_test")
        val preRoll = Robolectric.buildActivity(PreRollActivity::class.java, open).setup().get()
        preRoll.findViewById<View>(`in`.quaralix.prep.R.id.preroll_continue).performClick()
        LargeDataHandler.getInstance()!!.preRollDataModel1 = null
        val next = shadowOf(preRoll).nextStartedActivity
        assertEquals(SolutionModuleActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(SolutionModuleActivity::class.java, next).setup().get()
        val shown = ScreenText.waitFor(screen.window.decorView) { "Q. 1" in it }
        assertTrue("Solutions show: $shown", shown.containsAll(listOf("Bank PO Prelims Mock 1", "Q. 1", "Correct")))
    }
}
