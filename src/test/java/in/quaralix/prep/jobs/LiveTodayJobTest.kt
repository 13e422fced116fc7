package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A live_class_today_url push lists today's classes (livetoday.cgi); Join opens the class video, a subject filter narrows the list, Attempt opens the class's test. */
@RunWith(RobolectricTestRunner::class)
class LiveTodayJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn on the default screen (320x470 dp)
    fun listsTodayAndJoins() {
        AccountHomeSteps.signIn(port)

        val next = routed(JSONObject()
            .put("live_class_today_url", "https://www.prepportal.example/android/livetoday.cgi").put("heading", "Today's classes"))
        assertEquals(EdgeLiveTodayClassListActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(EdgeLiveTodayClassListActivity::class.java, next).setup().get()
        val root = screen.window.decorView
        val list = screen.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.recycler_view)
        val shown = waitFor(root) { list.adapter?.itemCount == 3 && "Percentages" in it }
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue("today shows: $shown", shown.containsAll(listOf("Today's classes", "Percentages", "Today 6 PM", "Join", "All Subjects", "499")))
        // the first class shows across the list, its title and its Join button whole together
        val row = list.getChildAt(0)
        assertTrue("row ${row.width}x${row.height} in a list ${list.width}x${list.height}", row.width == list.width
            && ScreenText.whole(row.findViewById(`in`.quaralix.prep.R.id.title_text)) && ScreenText.whole(row.findViewById(`in`.quaralix.prep.R.id.action_button)))

        // the list reaches the window's bottom, under the price banner, which holds the course, its offer, the prices (reading on its green) and Buy now
        val b = screen.screenBinding
        val box = android.graphics.Rect().also { b.topLayout.getGlobalVisibleRect(it) }
        assertEquals(root.height, IntArray(2).also { list.getLocationInWindow(it) }[1] + list.height)
        val green = (b.topLayout.background as android.graphics.drawable.ColorDrawable).color
        for (t in listOf(b.label5, b.label4, b.label3, b.label2, b.actionButton)) {
            val at = android.graphics.Rect().also { t.getGlobalVisibleRect(it) }
            assertTrue("'${t.text}' at $at in the banner at $box", ScreenText.whole(t) && box.contains(at) && (t is android.widget.Button || ScreenText.reads(t.currentTextColor, green)))
        }
        assertEquals("Buy now", b.actionButton.text.toString())
        ScreenText.tap(b.actionButton)
        assertEquals("po-foundation-plan", shadowOf(screen).nextStartedActivity.getStringExtra("plan.type"))

        views(root).filterIsInstance<TextView>().first { it.text.toString() == "Join" }.performClick()
        val video = shadowOf(screen).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component!!.className)
        // the class video screen loads the class's video list and plays the first
        val played = Robolectric.buildActivity(VideoActivity::class.java, video).setup().get()
        assertTrue(waitFor(played.window.decorView) { "Percentages made easy" in it }.toString(), played.videoList.isNotEmpty())

        // a tap on the subject filter offers the subjects; a tap on one narrows the list
        ScreenText.tap(b.leftLayout)
        val subjects = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        ScreenText.tap(views(subjects).filterIsInstance<TextView>().first { it.text.toString() == "Reasoning" })
        val reasoning = waitFor(root) { list.adapter?.itemCount == 1 && "Seating arrangement quiz" in it }
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue("filtered: $reasoning", "Seating arrangement quiz" in reasoning && "Percentages" !in reasoning && "Reasoning" in reasoning)
        views(root).filterIsInstance<TextView>().first { it.text.toString() == "Attempt" }.performClick()
        val attempt = shadowOf(screen).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, attempt.component!!.className)
        // the loader fetches the class's test from the url it is given, and its start opens the test
        TestTaking.start(Robolectric.buildActivity(TestLoaderActivity::class.java, attempt).setup().get())
    }

    /** A test's summary sends a refresh: today's list, narrowed to one subject, loads again with every class. */
    @Test fun reloadsWhenATestSummaryComes() {
        AccountHomeSteps.signIn(port)
        val next = routed(JSONObject()
            .put("live_class_today_url", "https://www.prepportal.example/android/livetoday.cgi").put("heading", "Today's classes"))
        val screen = Robolectric.buildActivity(EdgeLiveTodayClassListActivity::class.java, next).setup().get()
        val root = screen.window.decorView
        val list = screen.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.recycler_view)
        waitFor(root) { list.adapter?.itemCount == 3 }
        // the screen's own reload five seconds after opening goes by first
        val first = list.adapter
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(AccountHomeSteps.waitFor { list.adapter !== first && list.adapter?.itemCount == 3 })

        screen.onCategorySelected(2, arrayOf())
        assertTrue(AccountHomeSteps.waitFor { list.adapter?.itemCount == 1 })

        TestTaking.summaryOfAnAttempt(port)
        val shown = waitFor(root) { list.adapter?.itemCount == 3 && "Percentages" in it }
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue("reloaded: $shown", shown.containsAll(listOf("All Subjects", "Percentages")))
        // today's classes whose payment info names no plan (three entries) are listed all the same
        val before = list.adapter
        screen.bindTodayClassModel(screen.todayModel!!.apply { paymentinfo = paymentinfo!!.take(3) })
        assertTrue(AccountHomeSteps.waitFor { list.adapter !== before && list.adapter?.itemCount == 3 })
    }
}
