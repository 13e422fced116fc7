package `in`.quaralix.prep.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import android.os.Looper
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import `in`.quaralix.prep.jobs.ScreenText.waitFor

/** A "Tests" link (HomeNavigator's pnolevel intent) opens the mock frame, which lists the exam's tests from mocktests.cgi. */
@RunWith(RobolectricTestRunner::class)
class MockTestListJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    @Test fun listsTheExamsMockTests() {
        AccountHomeSteps.signIn(port)

        val open = Intent(RuntimeEnvironment.getApplication(), MockFrameActivity::class.java)
            .putExtra("mock_test_url", "https://www.prepportal.example/android/mocktests.cgi?id=Banking")
            .putExtra("bundle.mock.type", "Banking").putExtra("com.title.bundle.language", "Banking")
            .putExtra("com.title.bundle.frame", "mock_test")
        val screen = Robolectric.buildActivity(MockFrameActivity::class.java, open).setup().get()
        var shown = waitFor(screen.window.decorView) { "Bank PO Prelims Mock 1" in it }
        // one tab per section of the exam's tests, the first tab's list loaded from its singlemock.cgi link
        assertTrue("MockFrame shows: $shown", shown.containsAll(listOf("Quantitative Aptitude", "Reasoning", "Bank PO Prelims Mock 1")))
        assertTrue("MockFrame shows: $shown", shown.none { "SSC CGL" in it })

        find(screen.window.decorView, ViewPager2::class.java)!!.currentItem = 1
        shown = waitFor(screen.window.decorView) { "Bank PO Prelims Mock 2" in it }
        assertTrue("second tab shows: $shown", "Bank PO Prelims Mock 2" in shown)
    }

    /** A taken test's row reads "Result"; it opens the attempt's summary (through its pre-roll), which shows the score. */
    @Test fun aTakenTestsResultOpensItsSummary() {
        val token = AccountHomeSteps.signIn(port, "result${System.nanoTime()}@example.com")
        val data = URLEncoder.encode("""{"1":{"q":"1001","o":"2"},"2":{"q":"1002","o":"1"}}""", "UTF-8")
        URL("http://127.0.0.1:$port/submit.cgi?qpi=bank-po-1&data=$data&uauth=$token").readText()

        val open = Intent(RuntimeEnvironment.getApplication(), MockFrameActivity::class.java)
            .putExtra("mock_test_url", "https://www.prepportal.example/android/mocktests.cgi?id=Banking")
            .putExtra("bundle.mock.type", "Banking").putExtra("com.title.bundle.language", "Banking").putExtra("com.title.bundle.frame", "mock_test")
        val frame = Robolectric.buildActivity(MockFrameActivity::class.java, open).setup().get()
        val shown = waitFor(frame.window.decorView) { "Result" in it }
        assertTrue("MockFrame shows: $shown", shown.containsAll(listOf("Bank PO Prelims Mock 1", "Result")))
        var row: View = ScreenText.views(frame.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Bank PO Prelims Mock 1" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val preRoll = Robolectric.buildActivity(PreRollActivity::class.java, shadowOf(frame).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        preRoll.findViewById<View>(`in`.quaralix.prep.R.id.preroll_continue).performClick()
        val next = shadowOf(preRoll).nextStartedActivity
        assertEquals("https://www.prepportal.example/android/analysis.cgi?id=bank-po-1", next.getStringExtra("summerUrl"))
        val summary = Robolectric.buildActivity(SummaryAnalyticsActivity::class.java, next).setup().get()
        val scored = waitFor(summary.window.decorView) { "Overview" in it && it.any { t -> "0.75" in t } }
        assertTrue("Summary shows: $scored", "Overview" in scored && scored.any { "0.75" in it })
    }
}
