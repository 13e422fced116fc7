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
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.config.Constants
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import app.quavenor.EdgeMockNotesFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import java.time.Duration

/** An igl_url push opens an IGL course page (igl.cgi): overview with price and what it includes, and its tabs (the Tests tab lists the course's tests). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp") // a tall phone screen: the course overview and the whole Tests tab fit
class IglCourseJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun opensCoursePage() {
        AccountHomeSteps.signIn(port, "igl-course@example.com") // own user: other tests attempt these tests as the demo user

        val next = routed(JSONObject().put("igl_url", "https://www.prepportal.example/android/igl.cgi?z=Banking"))
        assertEquals(QuaveNorActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(QuaveNorActivity::class.java, next).setup().get()
        val shown = waitFor(screen.window.decorView) { "Bank PO Prelims Mock 2" in it }
        assertTrue("course page shows: $shown", shown.containsAll(listOf("Banking Foundation", "₹ 499", "2 mock tests", "Tests", "FAQ",
            "Banking mock tests", "Bank PO Prelims Mock 1", "Bank PO Prelims Mock 2")))
        val header = screen.findViewById<View>(`in`.quaralix.prep.R.id.app_bar)
        for (t in listOf("Banking Foundation", "2 mock tests", "Tests", "FAQ")) AccountHomeSteps.viewWithText(header, t)!!.let {
            assertTrue("'$t' reads in the header: ${AccountHomeSteps.drawnContrast(it)}", AccountHomeSteps.drawnContrast(it) >= 3.0) }

        // its sectional list opens the category's tests as a subject tab; a test row there opens the test through its pre-roll,
        // and while another test runs it asks first and opens the test on Yes
        var row: View = AccountHomeSteps.viewWithText(screen.window.decorView, "Banking sectional tests") ?: error("shown: " + texts(screen.window.decorView))
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        var page: EdgeMockNotesFragment? = null
        AccountHomeSteps.waitFor { page = screen.supportFragmentManager.fragments.filterIsInstance<EdgeMockNotesFragment>().firstOrNull { it.view != null && "Bank PO Prelims Mock 2" in texts(it.requireView()) }; page != null }
        openTest(screen, page!!.requireView(), "Bank PO Prelims Mock 1")
        LargeDataHandler.getInstance()!!.examRunning = true
        try {
            openTest(screen, page!!.requireView(), "Bank PO Prelims Mock 2") { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        } finally { LargeDataHandler.getInstance()!!.examRunning = false }
    }

    /** Taps the row [name] of the tests [page] (then [confirm]); the pre-roll opens with that test's link where the test loader reads it. */
    private fun openTest(screen: QuaveNorActivity, page: View, name: String, confirm: () -> Unit = {}) {
        var row: View = AccountHomeSteps.viewWithText(page, name) ?: error("page shows: " + texts(page))
        while (row.parent !is RecyclerView) row = row.parent as View
        tapIn(row.parent as RecyclerView, row)
        confirm()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PreRollActivity::class.java.name, next?.component?.className)
        val test = next.getStringExtra("com.bundle.exam.name") // a subject tab's row is named by its first field, the test's id
        assertEquals("https://www.prepportal.example/android/test.cgi?id=$test", next.getStringExtra(Constants.KEY_EXAM))
    }
}
