package `in`.quaralix.prep.jobs

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.ui.component.discuss.DiscussCustomCategoryActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** I6: a live class's "discussion" opens one forum category with its posts alone. */
@RunWith(RobolectricTestRunner::class)
class ForumCategoryJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun aCategoryScreenListsThatCategorysPosts() {
        signIn()
        addPost("Category check: SSC CGL tier 2 dates?", 2)
        // As the live-class list builds it for a class's discussion.
        val intent = Intent(RuntimeEnvironment.getApplication(), DiscussCustomCategoryActivity::class.java)
            .putExtra("_EXTRA_TITLE", "SSC discussion").putExtra("_EXTRA_CATEGORY_ID", "2")
        val screen = Robolectric.buildActivity(DiscussCustomCategoryActivity::class.java, intent).setup().get()
        val shown = rows { screen.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(shown.toString(), shown.any { row -> row.any { "SSC CGL tier 2 dates?" in it } })
        assertFalse(shown.toString(), shown.any { row -> row.any { "Bank PO prelims" in it } })
        assertTrue(texts(screen.window.decorView).contains("SSC discussion"))
        // The screen takes the category it lists (the highest id named) as the one it shows and pages from.
        assertEquals("SSC", screen.findViewById<TextView>(R.id.label1).text.toString())
    }
}
