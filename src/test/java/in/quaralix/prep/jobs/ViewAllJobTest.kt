package `in`.quaralix.prep.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.viewall.ListGridExpandActivity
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

/** "View all" on Home's "Mock Tests" strip opens the list screen with every test of that strip, each row read on the drawn screen. */
@RunWith(RobolectricTestRunner::class)
class ViewAllJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun clickables(v: View): List<View> =
        (if (v.hasOnClickListeners()) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { clickables(v.getChildAt(it)) } else emptyList())

    /** Taps "view all" beside Home's "Mock Tests" heading and opens the screen it starts, once that lists every test of the strip. */
    private fun viewAll(home: HomeActivity): ListGridExpandActivity {
        val heading = AccountHomeSteps.viewWithText(home.window.decorView, "Mock Tests")!!
        // the strip's row: the heading's parent holds its "view all" control
        var row = heading.parent as ViewGroup
        while (clickables(row).none { it !== heading }) row = row.parent as ViewGroup
        clickables(row).first { it !== heading }.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ListGridExpandActivity::class.java.name, next.component!!.className)
        assertEquals("Mock Tests", next.getStringExtra("com.feed.titles"))
        val list = Robolectric.buildActivity(ListGridExpandActivity::class.java, next).setup().get()
        var shown = emptyList<String>()
        AccountHomeSteps.waitFor { shown = AccountHomeSteps.texts(list.window.decorView); shown.contains("Bank PO Prelims Mock 2") }
        assertTrue("list shows: $shown", shown.containsAll(listOf("Bank PO Prelims Mock 1", "Bank PO Prelims Mock 2")))
        return list
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun viewAllListsTheStrip() {
        val list = viewAll(openHome(port))
        for (text in ScreenText.views(list.listBinding.recyclerView).filterIsInstance<android.widget.TextView>().filter { it.text.isNotEmpty() })
            assertTrue("'${text.text}' reads: ${AccountHomeSteps.drawnContrast(text)}", AccountHomeSteps.drawnContrast(text) >= 3.0)
    }

    /** A strip the home data lays out as a grid opens its "view all" as a two-column grid. */
    @Test fun viewAllOfAGridStripIsAGrid() {
        val email = "grid${System.nanoTime()}@example.com"
        AccountHomeSteps.signIn(port, email)
        val user = (Class.forName("backend.StubBackend").getDeclaredField("USERS").apply { isAccessible = true }.get(null) as Map<*, *>)[email]!!
        user.javaClass.getDeclaredField("stripType").apply { isAccessible = true }.set(user, "grid")
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        AccountHomeSteps.waitFor { AccountHomeSteps.texts(home.window.decorView).contains("Mock Tests") }
        val grid = viewAll(home).listBinding.recyclerView.layoutManager
        assertEquals(2, (grid as GridLayoutManager).spanCount)
    }
}
