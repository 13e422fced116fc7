package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edgeintermediate.EdgeIntermediateActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An edge_intermediate_url action opens a course landing page (edgeintermediate.cgi) with its courses and price; a course opens its sessions screen. */
@RunWith(RobolectricTestRunner::class)
class CourseLandingJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    @Test fun opensLandingAndACourse() {
        AccountHomeSteps.signIn(port)

        val next = routed(JSONObject()
            .put("edge_intermediate_url", "https://www.prepportal.example/android/edgeintermediate.cgi"))
        assertEquals(EdgeIntermediateActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(EdgeIntermediateActivity::class.java, next).setup().get()
        val shown = waitFor(screen.window.decorView) { "40 live classes" in it }
        assertTrue("landing shows: $shown", shown.containsAll(listOf("Bank PO Foundation", "40 live classes", "Mentor: Ravi", "₹ 499.0")))
        assertEquals("Live courses", screen.supportActionBar!!.title.toString())

        val list = screen.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val course = shadowOf(screen).nextStartedActivity
        assertEquals(EdgeLiveAllSessionsActivity::class.java.name, course.component!!.className)
        assertEquals("https://www.prepportal.example/android/livecourse.cgi?id=po-foundation", course.getStringExtra("_LIVE_COURSE_DETAIL_URL"))
    }
}
