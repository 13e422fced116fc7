package `in`.quaralix.prep.jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.ui.component.discuss.DiscussCustomCategoryActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A live class's "discussion" (a D row of today's classes) opens one forum category with its posts alone. */
@RunWith(RobolectricTestRunner::class)
class ForumCategoryJobTest {

    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn on the default screen (320x470 dp)
    fun aCategoryScreenListsThatCategorysPosts() {
        signIn()
        // a Banking post, newest on the category's first page (10 posts) whatever posts other test classes left
        val banking = addPost("Category check: Bank PO prelims dates?", 1)
        addPost("Category check: SSC CGL tier 2 dates?", 2)
        // Home -> Live Classes -> a course card's Today's classes: the course's discussion row, its Discuss button.
        val home = openHome(port)
        tapTab(home, "Live Classes")
        val card = { shownTab(home)?.view?.let { AccountHomeSteps.viewWithText(it, "Today's classes") } }
        assertTrue(AccountHomeSteps.waitFor { card()?.let { ScreenText.whole(it) } == true })
        card()!!.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(EdgeLiveTodayClassListActivity::class.java.name, next.component!!.className)
        val today = Robolectric.buildActivity(EdgeLiveTodayClassListActivity::class.java, next).setup().get()
        val classes = today.findViewById<RecyclerView>(R.id.recycler_view)
        ForumSupport.waitFor { classes.childCount > 1 }
        // the discussion row is below the first class: a drag up by a row brings it up whole, its title with its button
        drag(today.window.decorView, classes, classes.getChildAt(0).height)
        val row = (0 until classes.childCount).map { classes.getChildAt(it) }.first { "Discuss" in ScreenText.texts(it) }
        val discuss = row.findViewById<TextView>(R.id.action_button)
        assertTrue(ScreenText.texts(row).toString(), ScreenText.whole(row.findViewById(R.id.title_text)) && ScreenText.whole(discuss))
        discuss.performClick()
        val intent = shadowOf(today).nextStartedActivity
        assertEquals(DiscussCustomCategoryActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DiscussCustomCategoryActivity::class.java, intent).setup().get()
        val shown = rows { screen.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(shown.toString(), shown.any { row -> row.any { "Bank PO prelims" in it } })
        assertFalse(shown.toString(), shown.any { row -> row.any { "SSC CGL tier 2 dates?" in it } })
        assertTrue(texts(screen.window.decorView).contains("Banking discussion"))
        // The screen takes the category it lists (the highest id named) as the one it shows and pages from.
        assertEquals("Banking", screen.findViewById<TextView>(R.id.label1).text.toString())
        ForumSupport.hide(banking) // hidden again, so the backend's first pages stay as other test classes find them
    }
}
