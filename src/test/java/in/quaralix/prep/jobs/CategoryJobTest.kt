package `in`.quaralix.prep.jobs

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.waitFor

/** From Home (home.cgi loaded), the category screen lists the server's categories, a search (searchcatapp.php) narrows them, an emptied one lists them all again, and a chosen course reloads Home with its data. */
@RunWith(RobolectricTestRunner::class)
class CategoryJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun listsAndFiltersCategories() {
        AccountHomeSteps.signIn(port)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor(home.window.decorView) { "Mock Tests" in it }
        home.openCategory(false)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(CategoryActivity::class.java, next).setup().get()
        val all = waitFor(screen.window.decorView) { it.containsAll(listOf("Banking", "Railways")) }
        assertTrue("Category shows: $all", all.containsAll(listOf("Banking", "SSC", "Railways")))

        screen.findViewById<EditText>(2131362554).setText("rail")
        val list = screen.findViewById<RecyclerView>(2131363759)
        val found = waitFor(screen.window.decorView) { list.adapter?.itemCount == 1 && "Railways" in it }
        assertEquals("after search: $found", 1, list.adapter!!.itemCount)
        assertTrue("after search: $found", "Railways" in found && "Banking" !in found)
        // an emptied search lists every course again, and a tap picks the course tapped (not the one at its place in the search's list)
        screen.findViewById<EditText>(2131362554).setText("")
        waitFor(screen.window.decorView) { list.adapter?.itemCount == 8 && "SSC" in it }

        // Picking the course and its button (online) reopens Home on that course's home data.
        val cm = screen.getSystemService(android.net.ConnectivityManager::class.java)
        val online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        var card = AccountHomeSteps.viewWithText(list, "Railways")!!
        while (card !is androidx.cardview.widget.CardView) card = card.parent as android.view.View
        card.performClick()
        val go = (screen.binding as app.binding.FormScreenBinding).btnAction
        assertEquals(android.view.View.VISIBLE, go.visibility) // a course other than the current one can be chosen
        go.performClick()
        val chosen = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, chosen.component!!.className)
        val railways = Robolectric.buildActivity(HomeActivity::class.java, chosen).setup().get()
        val tabs = waitFor(railways.homeBinding.tabRecyclerView) { "Railways Zone" in it }
        assertTrue("tabs: $tabs", "Railways Zone" in tabs && "Banking Zone" !in tabs)
    }
}
