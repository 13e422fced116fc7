package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.ui.component.search.SearchActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's header search opens the search screen; typing a word shows the matching tests from the backend. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun typingAWordShowsMatchingTests() {
        val home = openHome(port)
        home.homeBinding.headerImageView.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)) // the screen finishes its setup 500 ms later
        (search.binding as app.binding.SearchScreenBinding).searchInput.setText("ssc")
        var shown = emptyList<String>()
        AccountHomeSteps.waitFor { shown = AccountHomeSteps.texts(search.window.decorView); shown.contains("SSC CGL Tier 1 Mock") }
        assertTrue("search shows: $shown", shown.contains("SSC CGL Tier 1 Mock"))
        assertTrue("search shows: $shown", "Bank PO Prelims Mock 1" !in shown)
    }
}
