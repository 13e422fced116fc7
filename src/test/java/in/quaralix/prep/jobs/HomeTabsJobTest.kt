package `in`.quaralix.prep.jobs

import android.view.View
import `in`.quaralix.prep.ui.component.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Home's other bottom tabs (home.cgi's hometabdata), each name shown whole on the default screen: a tap on each shows its page with what it loads. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun bottomTabsShowTheirPages() {
        val home = openHome(port)
        assertEquals(View.VISIBLE, home.homeBinding.bottomTabLayout.visibility)
        val labels = AccountHomeSteps.texts(home.homeBinding.tabRecyclerView)
        assertTrue("tabs: $labels", labels.containsAll(listOf("Home", "Tests", "Discuss", "Plans", "Live Classes", "Banking Zone")))
        for (label in ScreenText.views(home.homeBinding.tabRecyclerView).filterIsInstance<android.widget.TextView>()) {
            val lines = (0 until label.layout.lineCount).map { label.text.substring(label.layout.getLineStart(it), label.layout.getLineEnd(it)).trim() }
            assertTrue("'${label.text}' shows as $lines in ${label.width}x${label.height}",
                label.layout.height <= label.height - label.totalPaddingTop - label.totalPaddingBottom && label.text.split(" ").all { it in lines.flatMap { l -> l.split(" ") } })
        }

        tapTab(home, "Discuss")
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is discussion.DiscussFragment })

        tapTab(home, "Plans")
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is app.ui.UpgradeFragment })
        // the plans on sale for the tab's plan type, one pager tab each
        assertTrue(AccountHomeSteps.waitFor { AccountHomeSteps.texts(shownTab(home)!!.requireView()).containsAll(listOf("Banking Pass - 6 months", "All Exams Pass - 12 months")) })

        tapTab(home, "Banking Zone")
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is app.ui.ZoneFragment })
        val zone = shownTab(home)!!
        // the exam's zone page (zone.cgi?z=Banking): its offer and its mock tests
        assertTrue(AccountHomeSteps.waitFor { AccountHomeSteps.texts(zone.requireView()).containsAll(listOf("Banking Pass: all tests and lessons", "Bank PO Prelims Mock 1")) })
        // its tabs of zones read on their dark bar
        val zoneTabs = ScreenText.views((zone as app.ui.ZoneFragment).binding.tabLayout).filterIsInstance<android.widget.TextView>().filter { it.getGlobalVisibleRect(android.graphics.Rect()) }
        assertTrue("zone tabs: ${zoneTabs.map { it.text }}", zoneTabs.size > 1 && zoneTabs.all { AccountHomeSteps.drawnContrast(it) >= 3.0 })

        tapTab(home, "Live Classes")
        // the live courses (liveclasses.cgi), each card with its Details
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is ui.edge2.EdgeFragment })
        assertTrue(AccountHomeSteps.waitFor { AccountHomeSteps.texts(shownTab(home)!!.requireView()).containsAll(listOf("Bank PO Foundation", "Details")) })

        // the tests tab: a zone page of the exam's tests
        tapTab(home, "Tests")
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is app.zone.ZoneFragment && AccountHomeSteps.texts(shownTab(home)!!.requireView()).containsAll(listOf("Mock Tests", "Bank PO Prelims Mock 1")) })

        tapTab(home, "Home")
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is app.home.tab.HomeTabFragment })
    }
}
