package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/** An igl_url push opens an IGL course page (igl.cgi): overview with price and what it includes, and its tabs (the Tests tab lists the course's tests). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone screen: the course overview and the tab page both fit
class IglCourseJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    @Test fun opensCoursePage() {
        AccountHomeSteps.signIn(port)

        val next = routed(JSONObject().put("igl_url", "https://www.prepportal.example/android/igl.cgi?z=Banking"))
        assertEquals(QuaveNorActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(QuaveNorActivity::class.java, next).setup().get()
        val shown = waitFor(screen.window.decorView) { "Bank PO Prelims Mock 2" in it }
        assertTrue("course page shows: $shown", shown.containsAll(listOf("Banking Foundation", "₹ 499", "2 mock tests", "Tests", "FAQ",
            "Banking mock tests", "Bank PO Prelims Mock 1", "Bank PO Prelims Mock 2")))
    }
}
