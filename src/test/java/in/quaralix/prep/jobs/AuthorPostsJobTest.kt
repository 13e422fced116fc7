package `in`.quaralix.prep.jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tapping an author's name on a forum post lists that author's posts alone. */
@RunWith(RobolectricTestRunner::class)
class AuthorPostsJobTest {

    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    private val added = ArrayList<String>()

    /** The demo user hides the posts added here, so the backend's first pages stay as other test classes find them. */
    @After fun hideAdded() { signIn(); added.forEach { ForumSupport.hide(it) } }

    @Test
    fun anAuthorsNameOpensTheirPosts() {
        // A post of the viewer's and one of Asha's, newest on the forum's and on her own first page (10 posts) whatever posts other test classes left.
        signIn()
        added += addPost("Author check: the viewer's post")
        signIn("asha@example.com", "asha2024")
        added += addPost("Author check: a name in the forum")
        signIn()
        val forum = openForum()
        val feed = rows { forum.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(feed.toString(), feed.any { row -> row.any { "Author check: the viewer's post" in it } })
        // Asha's card: her name opens her posts.
        val list = forum.findViewById<RecyclerView>(R.id.recycler_view)
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Author check: a name in the forum" in t } }
        card.findViewById<TextView>(R.id.author_name).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DiscussAuthorPostsActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(DiscussAuthorPostsActivity::class.java, opened).setup().get()
        val shown = rows { screen.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.all { row -> row.any { it == "Asha" } })
        assertTrue(shown.toString(), shown.any { row -> row.any { "Author check: a name in the forum" in it } })
        assertTrue(texts(screen.window.decorView).contains("Posts by Asha"))
    }

    /** The same tap in Home's Discuss tab, on a fresh start (Home's Discussions strip, below the fold, not drawn). */
    @Test
    fun anAuthorsNameInHomesDiscussTabOpensTheirPosts() {
        signIn("asha@example.com", "asha2024")
        added += addPost("Author check: a name in the Discuss tab")
        val card = ForumSupport.discussTabCard(port, "Author check: a name in the Discuss tab")
        card.findViewById<TextView>(R.id.author_name).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(DiscussAuthorPostsActivity::class.java, opened).setup().get()
        val shown = rows { screen.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(shown.toString(), shown.any { row -> row.any { "Author check: a name in the Discuss tab" in it } })
    }
}
