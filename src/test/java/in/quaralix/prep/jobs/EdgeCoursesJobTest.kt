package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.quaralix.prep.navigation.EdgeUniversalNavigationActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An edge_universal_navigation_url push opens the Edge courses (liveclasses.cgi) in tabs under the subscription header, all cards shown; a course card's Details opens that course, each its own. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone screen: both course cards fit under the header
class EdgeCoursesJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    @Test fun browsesCoursesAndOpensOne() {
        AccountHomeSteps.signIn(port)
        val app = RuntimeEnvironment.getApplication()

        val next = routed(JSONObject()
            .put("edge_universal_navigation_url", "https://www.prepportal.example/android/liveclasses.cgi").put("heading", "Live courses"))
        assertEquals(EdgeUniversalNavigationActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(EdgeUniversalNavigationActivity::class.java, next).setup().get()
        val shown = waitFor(screen.window.decorView) { "SSC CGL Crash Course" in it }
        assertTrue("edge shows: $shown", shown.containsAll(listOf("Live courses", "Join a course", "Bank PO Foundation", "Live classes every evening", "Details", "SSC CGL Crash Course")))

        val details = views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Details" }
        details.performClick()
        val course = shadowOf(screen).nextStartedActivity
        assertEquals(EdgeLiveAllSessionsActivity::class.java.name, course.component!!.className)
        assertEquals("https://www.prepportal.example/android/livecourse.cgi?id=po-foundation", course.getStringExtra("_LIVE_COURSE_DETAIL_URL"))

        // the last card's Details opens its own course: its classes, schedule and price
        views(screen.window.decorView).filterIsInstance<TextView>().last { it.text.toString() == "Details" }.performClick()
        val ssc = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val own = waitFor(ssc.window.decorView) { "30 live classes" in it }
        assertTrue("course shows: $own", own.containsAll(listOf("SSC CGL Crash Course", "30 live classes", "Every morning, 7 AM", "₹ 399.0")))
    }
}
