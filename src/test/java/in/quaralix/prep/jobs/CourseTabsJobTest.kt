package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppConstants
import com.google.android.material.tabs.TabLayout
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import org.json.JSONObject
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import java.time.Duration

/** A course's tabs from livecourse.cgi's classinfo: the Recordings tab opens a recorded class in the player, a course test in the test loader and a recorded lecture in the lecture screen; the Tests tab opens a tapped test; the Courses tab lists the courses; the Notes tab lists the course's lessons by section, opens an open note as a web lesson and offers the subscription for a locked one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp") // a tall phone screen: both session rows fit below the price panel
class CourseTabsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    /** Clicks the nearest clickable view holding the text (the row, as a finger would). */
    private fun tap(root: View, text: String) {
        var v: View = views(root).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openCourse(email: String = "demo@example.com"): EdgeLiveAllSessionsActivity {
        AccountHomeSteps.signIn(port, email)
        val screen = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, routed(JSONObject()
            .put("liveclass_url", "https://www.prepportal.example/android/livecourse.cgi?id=po-foundation").put("heading", "Bank PO Foundation"))).setup().get()
        waitFor(screen.window.decorView) { "Recordings" in it }
        return screen
    }

    private fun tab(screen: Activity, name: String) {
        val tabs = views(screen.window.decorView).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == name }.select()
    }

    @Test fun recordingOpensPlayerAndTestOpensLoader() {
        val screen = openCourse()
        val root = screen.window.decorView
        tab(screen, "Recordings")
        val shown = waitFor(root) { "Seating arrangement quiz" in it }
        assertTrue("recordings show: $shown", shown.containsAll(listOf("Percentages", "Recorded class", "Seating arrangement quiz", "Course test")))

        tap(root, "Recorded class")
        val video = shadowOf(screen).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        assertTrue(video.getStringExtra("url")!!.isNotBlank())
        assertTrue(video.getBooleanExtra("from_liveclass", false))
        // the video screen lists the recording's videos from that url and plays the first
        val played = Robolectric.buildActivity(VideoActivity::class.java, video).setup().get()
        assertTrue(waitFor(played.window.decorView) { "Percentages made easy" in it }.toString(), played.videoList.isNotEmpty())

        tap(root, "Course test")
        val test = shadowOf(screen).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, test.component!!.className)
        assertTrue(test.getStringExtra(AppConstants.TEST_URL_EXTRA)!!.endsWith("test.cgi?id=bank-po-2"))

        // the recorded lecture (type "I"), the next row down, opens the lecture screen on the lecture's impartus.cgi (ImpartusLectureJobTest loads it from there)
        val rows = views(root).filterIsInstance<RecyclerView>().last { list -> views(list).any { it is TextView && it.text.toString() == "Course test" } }
        rows.scrollToPosition(2)
        waitFor(root) { "Recorded lecture" in it }
        tap(root, "Recorded lecture")
        val lecture = shadowOf(screen).nextStartedActivity
        assertEquals(ImpartusWebViewActivity::class.java.name, lecture.component!!.className)
        assertEquals("https://www.prepportal.example/android/impartus.cgi?id=po-17", lecture.getStringExtra("web_url"))
        assertEquals("Percentages: recorded lecture", lecture.getStringExtra("action_header"))
    }

    @Test fun notesTabListsLessonsBySection() {
        val screen = openCourse()
        tab(screen, "Notes")
        val shown = waitFor(screen.window.decorView) { "Ratio Basics" in it }
        assertTrue("notes show: $shown", shown.containsAll(listOf("Quant", "Reasoning", "Class notes", "Ratio Basics", "Seating Arrangement")))

        touchRow(screen, "Ratio Basics")
        val note = shadowOf(screen).nextStartedActivity
        assertEquals(LessonWebViewActivity::class.java.name, note.component!!.className)
        assertEquals("https://www.prepportal.example/android/lesson.cgi?title=Ratio+Basics", note.getStringExtra("url"))

        // a locked (UP) note opens nothing: it offers the subscription, whose button opens the plans
        touchRow(screen, "Seating Arrangement")
        assertNull(shadowOf(screen).nextStartedActivity)
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        assertEquals("Please subscribe to unlock it", offer.findViewById<TextView>(`in`.quaralix.prep.R.id.inditxt).text.toString())
        offer.findViewById<View>(`in`.quaralix.prep.R.id.btn_subs).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TestUpgradeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test fun testsTabOpensATest() {
        val screen = openCourse("course-tests@example.com") // own user: other tests attempt these tests as the demo user
        tab(screen, "Tests")
        val shown = waitFor(screen.window.decorView) { "Bank PO Prelims Mock 2" in it }
        assertTrue("tests show: $shown", shown.containsAll(listOf("Banking mock tests", "Bank PO Prelims Mock 1")))
        // the tapped row's test opens (through its pre-roll), below the description row; while another test runs, on Yes
        touchRow(screen, "Bank PO Prelims Mock 1")
        assertOpensTest(screen, "bank-po-1")
        LargeDataHandler.getInstance()!!.examRunning = true
        try {
            touchRow(screen, "Bank PO Prelims Mock 2")
            assertNull(shadowOf(screen).nextStartedActivity)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertOpensTest(screen, "bank-po-2")
        } finally { LargeDataHandler.getInstance()!!.examRunning = false }
    }

    @Test fun coursesTabListsTheCourses() {
        val screen = openCourse()
        tab(screen, "Courses")
        val shown = waitFor(screen.window.decorView) { "Mentor: Ravi" in it }
        assertTrue("courses show: $shown", "Mentor: Ravi" in shown)
    }

    private fun assertOpensTest(screen: Activity, id: String) {
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PreRollActivity::class.java.name, next?.component?.className)
        assertEquals("test", next.getStringExtra("navigation_type"))
        assertEquals("https://www.prepportal.example/android/test.cgi?id=$id", next.getStringExtra(AppConstants.TEST_URL_EXTRA))
    }

    /** A finger tap on a notes or tests row (those lists take taps through a touch listener). */
    private fun touchRow(screen: Activity, text: String) {
        var row: View = views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (row.parent !is RecyclerView) row = row.parent as View
        val x = (row.left + row.right) / 2f; val y = (row.top + row.bottom) / 2f; val t = SystemClock.uptimeMillis()
        (row.parent as View).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        (row.parent as View).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
