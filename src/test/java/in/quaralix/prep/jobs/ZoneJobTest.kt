package `in`.quaralix.prep.jobs

import app.notifications.NotificationRouter
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import org.json.JSONObject
import `in`.quaralix.prep.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A zone tile's action (zone + zone_url, as Home's "Exam Zones" strip sends it) opens the zone screen, which shows that zone's strips
 *  under its tabs of zones, each read on the drawn dark bar. */
@RunWith(RobolectricTestRunner::class)
class ZoneJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun zoneActionOpensTheZoneWithItsTests() {
        AccountHomeSteps.signIn(port)
        val app = RuntimeEnvironment.getApplication()
        NotificationRouter().routeNotification(app, JSONObject().put("zone", "SSC").put("zone_url", "https://www.prepportal.example/android/zone.cgi?z=SSC"))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ZoneActivity::class.java.name, next.component!!.className)
        val zone = Robolectric.buildActivity(ZoneActivity::class.java, next).setup().get()
        var shown = emptyList<String>()
        AccountHomeSteps.waitFor { shown = AccountHomeSteps.texts(zone.window.decorView); shown.contains("SSC CGL Tier 1 Mock") }
        assertTrue("zone shows: $shown", shown.containsAll(listOf("Mock Tests", "SSC CGL Tier 1 Mock")))
        val tabs = ScreenText.views((zone.binding as app.binding.TabToolbarBinding).tabs).filterIsInstance<android.widget.TextView>()
        assertTrue("zone tabs: ${tabs.map { it.text }}", tabs.map { it.text.toString() }.containsAll(listOf("SSC", "Banking")))
        val shownTabs = tabs.filter { it.getGlobalVisibleRect(android.graphics.Rect()) }
        assertTrue("zone tabs shown: ${shownTabs.map { it.text }}", shownTabs.size > 1)
        for (tab in shownTabs) assertTrue("'${tab.text}' reads: ${AccountHomeSteps.drawnContrast(tab)}", AccountHomeSteps.drawnContrast(tab) >= 3.0)
        // its strips show whole: "view all" lists Home's strips (the cached home model), not the zone's
        assertTrue("zone shows: $shown", "View all" !in shown)

        // the "Video Lessons" strip is a grid of its videos, each cell named: a tapped cell opens the lesson's player
        val sections = ScreenText.views(zone.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.adapter is dashboard.HomeTabAdapter }
        val strip = (sections.adapter as dashboard.HomeTabAdapter).homeTabs!!.indexOfFirst { (it as `in`.quaralix.prep.data.dto.home.HomeTabModel).heading == "Video Lessons" }
        sections.scrollToPosition(strip)
        var grid: androidx.recyclerview.widget.RecyclerView? = null
        assertTrue(AccountHomeSteps.waitFor { grid = sections.findViewHolderForAdapterPosition(strip)?.itemView?.findViewById(R.id.rv_categories); (grid?.childCount ?: 0) > 0 })
        val cell = grid!!.getChildAt(0)
        assertTrue("cell ${cell.width}x${cell.height}", cell.width > 0 && cell.height > 0 && "Percentages made easy" in AccountHomeSteps.texts(cell))
        tapIn(grid!!, cell)
        assertEquals(`in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity::class.java.name, shadowOf(zone).nextStartedActivity?.component?.className)
    }
}
