package `in`.quaralix.prep.jobs

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import `in`.quaralix.prep.ui.component.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's other bottom tabs (home.cgi's hometabdata): a tap on each shows its page with what it loads. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun tapTab(home: HomeActivity, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // a tap, not the second half of a double tap
        val bar = home.homeBinding.tabRecyclerView
        val cell = (0 until bar.childCount).map { bar.getChildAt(it) }.first { AccountHomeSteps.viewWithText(it, name) != null }
        tapIn(bar, cell)
    }

    /** The fragment the pager shows now (ViewPager2's FragmentStateAdapter tags pages "f" + item id). */
    private fun shown(home: HomeActivity): Fragment? {
        val pager = home.homeBinding.content.viewPager as androidx.viewpager2.widget.ViewPager2
        return home.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))
    }

    @Test fun bottomTabsShowTheirPages() {
        val home = openHome(port)
        assertEquals(View.VISIBLE, home.homeBinding.bottomTabLayout.visibility)
        val labels = AccountHomeSteps.texts(home.homeBinding.tabRecyclerView)
        assertTrue("tabs: $labels", labels.containsAll(listOf("Home", "Discuss", "Plans", "Banking Zone")))

        tapTab(home, "Discuss")
        assertTrue(AccountHomeSteps.waitFor { shown(home) is discussion.DiscussFragment })

        tapTab(home, "Plans")
        assertTrue(AccountHomeSteps.waitFor { shown(home) is app.ui.UpgradeFragment })
        // the plans on sale for the tab's plan type, one pager tab each
        assertTrue(AccountHomeSteps.waitFor { AccountHomeSteps.texts(shown(home)!!.requireView()).containsAll(listOf("Banking Pass - 6 months", "All Exams Pass - 12 months")) })

        tapTab(home, "Banking Zone")
        assertTrue(AccountHomeSteps.waitFor { shown(home) is app.ui.ZoneFragment })
        val zone = shown(home)!!
        // the exam's zone page (zone.cgi?z=Banking): its offer and its mock tests
        assertTrue(AccountHomeSteps.waitFor { AccountHomeSteps.texts(zone.requireView()).containsAll(listOf("Banking Pass: all tests and lessons", "Bank PO Prelims Mock 1")) })

        tapTab(home, "Home")
        assertTrue(AccountHomeSteps.waitFor { shown(home) is app.home.tab.HomeTabFragment })
    }
}
