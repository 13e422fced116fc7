package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import java.time.Duration

/** A liveclass_url push opens a course (livecourse.cgi): its Overview page with mentors and what the course includes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone screen: the overview blocks above the price panel fit
class CourseSessionsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun opensCourseOverview() {
        AccountHomeSteps.signIn(port)

        val next = routed(JSONObject()
            .put("liveclass_url", "https://www.prepportal.example/android/livecourse.cgi?id=po-foundation").put("heading", "Bank PO Foundation"))
        assertEquals(EdgeLiveAllSessionsActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, next).setup().get()
        val shown = waitFor(screen.window.decorView) { "Reasoning" in it }
        assertTrue("course shows: $shown", shown.containsAll(listOf("Bank PO Foundation", "Overview", "40 live classes", "Every evening, 6 PM", "Subjects", "Quant", "Reasoning", "₹ 499.0", "Buy now")))
        val bar = screen.findViewById<androidx.appcompat.widget.Toolbar>(`in`.quaralix.prep.R.id.toolbar)
        val title = AccountHomeSteps.viewWithText(bar, bar.title.toString())!!
        assertTrue("the bar's title '${bar.title}' reads: ${AccountHomeSteps.drawnContrast(title)}", AccountHomeSteps.drawnContrast(title) >= 3.0)
    }

    /** A test's summary sends a refresh: the open course stays and loads its details again. */
    @Test fun reloadsWhenATestSummaryComes() {
        AccountHomeSteps.signIn(port)
        val next = routed(JSONObject()
            .put("liveclass_url", "https://www.prepportal.example/android/livecourse.cgi?id=po-foundation").put("heading", "Bank PO Foundation"))
        val screen = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, next).setup().get()
        waitFor(screen.window.decorView) { "Reasoning" in it }
        val loaded = LargeDataHandler.getInstance()!!.getEdgeCourseData(screen.actionHeader)

        TestTaking.summaryOfAnAttempt(port)
        assertTrue(AccountHomeSteps.waitFor { LargeDataHandler.getInstance()!!.getEdgeCourseData(screen.actionHeader) !== loaded })
        assertFalse(screen.isFinishing)
        val shown = waitFor(screen.window.decorView) { "Reasoning" in it }
        assertTrue("course shows again: $shown", shown.containsAll(listOf("Bank PO Foundation", "Overview", "Quant", "Reasoning")))
    }
}
