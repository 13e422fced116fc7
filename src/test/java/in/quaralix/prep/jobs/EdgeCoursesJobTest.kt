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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** An edge_universal_navigation_url push opens the Edge courses (liveclasses.cgi) under the bar and heading, drawn on the default screen; a course
 *  card's Details opens that course, each its own. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        val root = screen.window.decorView
        val shown = waitFor(root) { "Bank PO Foundation" in it }
        assertTrue("edge shows: $shown", shown.containsAll(listOf("Live courses", "Join a course", "Bank PO Foundation", "Live classes every evening", "Details")))
        // the bar and the heading lie at the top, across the window (its top corners drawn in the bar's colour), the courses under them
        val binding = screen.binding as app.binding.ToolbarTextBinding
        val bar = IntArray(2).also { binding.toolbar.getLocationInWindow(it) }
        val heading = IntArray(2).also { binding.titleText.getLocationInWindow(it) }
        val list = IntArray(2).also { binding.frame.getLocationInWindow(it) }
        assertTrue("bar at ${bar[1]}, heading at ${heading[1]}, list at ${list[1]}", bar[1] == 0 && heading[1] >= binding.toolbar.height
            && list[1] >= heading[1] + binding.titleText.height && ScreenText.whole(binding.titleText))
        val drawn = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888).also { root.draw(android.graphics.Canvas(it)) }
        val middle = drawn.getPixel(root.width / 2, 1)
        assertTrue("top corners ${Integer.toHexString(drawn.getPixel(0, 0))}, ${Integer.toHexString(drawn.getPixel(root.width - 1, 0))}",
            middle ushr 24 == 0xFF && drawn.getPixel(0, 0) == middle && drawn.getPixel(root.width - 1, 0) == middle)
        // the bar's title reads on the white bar
        views(binding.toolbar).filterIsInstance<TextView>().forEach { assertTrue("'${it.text}' on the bar: ${AccountHomeSteps.drawnContrast(it)}", AccountHomeSteps.drawnContrast(it) >= 3.0) }
        // under the courses the window's page shows to its bottom corners (no disc framing the screen)
        val page = drawn.getPixel(0, root.height - 1)
        assertTrue("bottom corners ${Integer.toHexString(page)}, ${Integer.toHexString(drawn.getPixel(root.width - 1, root.height - 1))}",
            page ushr 24 == 0xFF && drawn.getPixel(root.width - 1, root.height - 1) == page)

        ScreenText.tap(views(root).filterIsInstance<TextView>().first { it.text.toString() == "Details" })
        val course = shadowOf(screen).nextStartedActivity
        assertEquals(EdgeLiveAllSessionsActivity::class.java.name, course.component!!.className)
        assertEquals("https://www.prepportal.example/android/livecourse.cgi?id=po-foundation", course.getStringExtra("_LIVE_COURSE_DETAIL_URL"))

        // the last card's Details (brought up by a finger where it must) opens its own course: its classes, schedule and price
        var last: View? = null
        AccountHomeSteps.waitFor(30) {
            val card = AccountHomeSteps.viewWithText(root, "SSC CGL Crash Course")?.let { t -> generateSequence(t) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView } }
            last = card?.let { AccountHomeSteps.viewWithText(it, "Details") }?.takeIf { ScreenText.whole(it) }
            if (last == null) drag(root, views(root).filterIsInstance<androidx.viewpager2.widget.ViewPager2>().first(), 80)
            last != null
        }
        // the card's buttons lie under its own title
        val title = AccountHomeSteps.viewWithText(root, "SSC CGL Crash Course")!!
        val card = generateSequence(title) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }
        fun y(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        for (b in listOf("Details", "Today's classes")) assertTrue("$b under the title", y(AccountHomeSteps.viewWithText(card, b)!!) >= y(title) + title.height)
        ScreenText.tap(last!!)
        val ssc = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val own = waitFor(ssc.window.decorView) { "30 live classes" in it }
        assertTrue("course shows: $own", own.containsAll(listOf("SSC CGL Crash Course", "30 live classes", "Every morning, 7 AM", "₹ 399.0")))
        // the card's Today's classes (a finger's tap) lists its own course's classes and offers its own plan
        ScreenText.tap(AccountHomeSteps.viewWithText(card, "Today's classes")!!)
        val today = Robolectric.buildActivity(`in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val classes = waitFor(today.window.decorView) { "Word lists" in it }
        assertTrue("today shows: $classes", classes.containsAll(listOf("Word lists", "SSC discussion", "SSC CGL Crash Course", "399")) && "Percentages" !in classes)
        ScreenText.tap(today.screenBinding.actionButton)
        assertEquals("ssc-cgl-plan", shadowOf(today).nextStartedActivity.getStringExtra("plan.type"))
    }
}
