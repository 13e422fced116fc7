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
import android.webkit.WebView
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** An edge_intermediate_url action opens a course landing page (edgeintermediate.cgi) with its courses and price; a course opens its sessions screen, Buy now the course's plans. */
@RunWith(RobolectricTestRunner::class)
class CourseLandingJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }


    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun opensLandingAndACourse() {
        val token = AccountHomeSteps.signIn(port)

        val next = routed(JSONObject()
            .put("edge_intermediate_url", "https://www.prepportal.example/android/edgeintermediate.cgi"))
        assertEquals(EdgeIntermediateActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(EdgeIntermediateActivity::class.java, next).setup().get()
        val shown = waitFor(screen.window.decorView) { "40 live classes" in it }
        assertTrue("landing shows: $shown", shown.containsAll(listOf("Bank PO Foundation", "40 live classes", "Mentor: Ravi", "₹ 499.0")))
        assertEquals("Live courses", screen.supportActionBar!!.title.toString())
        // the price panel lies over the list's bottom, whole, with the course, its offer and both prices (each reading on its green) and Buy now in it
        val panel = screen.screenBinding.panel
        val green = (panel.background as android.graphics.drawable.ColorDrawable).color
        val box = android.graphics.Rect().also { panel.getGlobalVisibleRect(it) }
        for (t in listOf(screen.screenBinding.detailText, screen.screenBinding.infoText, screen.screenBinding.subtitleText, screen.screenBinding.titleText, screen.screenBinding.button)) {
            val at = android.graphics.Rect().also { t.getGlobalVisibleRect(it) }
            assertTrue("'${t.text}' at $at in the panel at $box", ScreenText.whole(panel) && ScreenText.whole(t) && box.contains(at) && (t is android.widget.Button || ScreenText.reads(t.currentTextColor, green)))
        }

        val list = screen.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val course = shadowOf(screen).nextStartedActivity
        assertEquals(EdgeLiveAllSessionsActivity::class.java.name, course.component!!.className)
        assertEquals("https://www.prepportal.example/android/livecourse.cgi?id=po-foundation", course.getStringExtra("_LIVE_COURSE_DETAIL_URL"))

        // Buy now opens the plans of the course's plan type (the billing stand-in): its payment page loads, and the account stays unpaid
        ScreenText.tap(views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Buy now" })
        val buy = shadowOf(screen).nextStartedActivity
        assertEquals(TestUpgradeActivity::class.java.name, buy.component!!.className)
        assertEquals("po-foundation-plan", buy.getStringExtra("plan.type"))
        val plans = Robolectric.buildActivity(TestUpgradeActivity::class.java, buy).setup().get()
        var page: String? = null
        AccountHomeSteps.waitFor { page = views(plans.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }; page != null }
        assertEquals(System.getProperty("quaralix.backend") + "/android/pay.cgi?plan=All+Exams+Pass+-+12+months", page)
        assertTrue(URL("http://127.0.0.1:$port/walletplans.cgi?type=po-foundation-plan&uauth=$token").readText().contains("\"paid\":\"0\""))

        // the back bar under the toolbar closes the landing
        ScreenText.tap(screen.screenBinding.actionBar)
        assertTrue(screen.isFinishing)
    }

    /** Drawn on the default screen: a course without an image shows the app's plain placeholder (not a player icon); in the course, "All Subjects" drops down its subjects and a picked one names the filter. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun courseIconAndSubjectChoice() {
        AccountHomeSteps.signIn(port)
        val screen = Robolectric.buildActivity(EdgeIntermediateActivity::class.java, routed(JSONObject()
            .put("edge_intermediate_url", "https://www.prepportal.example/android/edgeintermediate.cgi"))).setup().get()
        waitFor(screen.window.decorView) { "40 live classes" in it }
        val row = screen.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.list).findViewHolderForAdapterPosition(0) as app.course.CourseRowViewHolder
        val icon = row.binding.courseIcon
        assertTrue(AccountHomeSteps.waitFor { icon.drawable != null && icon.width > 0 })
        val drawn = android.graphics.Bitmap.createBitmap(icon.width, icon.height, android.graphics.Bitmap.Config.ARGB_8888).also { icon.draw(android.graphics.Canvas(it)) }
        assertEquals("course icon's middle", 0xFFE3F2FD.toInt(), drawn.getPixel(icon.width / 2, icon.height / 2))

        row.itemView.performClick()
        val course = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        waitFor(course.window.decorView) { "Reasoning" in it }
        val choice = views(course.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "All Subjects" }
        assertTrue(choice.isShown && ScreenText.whole(choice))
        val panel = (course.binding as app.binding.TabPagerBinding5).panel2
        tapIn(panel.parent as ViewGroup, panel)
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.listbanner)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("All Subjects", "Quant", "Reasoning"), rows.flatMap { texts(it) }.filter { it.isNotEmpty() }) // each row: its radio button, its name
        assertTrue("rows ${rows.map { "${it.width}x${it.height}" }}", rows.all { it.width > 0 && it.height > 0 && ScreenText.whole(it) })
        tapIn(list, rows[2])
        assertEquals("Reasoning", (course.binding as app.binding.TabPagerBinding5).label1.text.toString())
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
    }
}
