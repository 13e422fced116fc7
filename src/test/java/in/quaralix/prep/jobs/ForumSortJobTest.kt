package `in`.quaralix.prep.jobs

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.discuss.forum.DiscussForumFragment
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.addComment
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** I1: the forum's sort picker lists the latest, the most discussed or the unanswered posts. */
@RunWith(RobolectricTestRunner::class)
class ForumSortJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun theSortPickerReordersAndFiltersTheFeed() {
        signIn()
        val answered = "Sort check: answered question"
        // more comments than other tests' posts get, so it heads the popular list whatever ran before
        val post = addPost(answered)
        repeat(5) { addComment(post, "Here is an answer") }
        val open = "Sort check: open question"
        addPost(open)
        val forum = openForum() as FragmentActivity
        val feed = forum.supportFragmentManager.findFragmentByTag("discussForumFragment") as DiscussForumFragment
        val list = { forum.findViewById<RecyclerView>(R.id.recycler_view) }
        fun order(): List<String> = rows(list).mapNotNull { row -> row.firstOrNull { it.startsWith("Sort check") } }

        fun pick(label: String) {
            val sort = forum.findViewById<TextView>(R.id.label2)
            val before = order()
            // A layout asks for the next page of the current sort: its answer is awaited, so it is not laid before the new sort's page.
            waitFor { !feed.reloadPending }
            sort.performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            val index = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == label }
            shadowOf(dialog).clickOnItem(index)
            waitFor { sort.text == label && order().let { it.isNotEmpty() && it != before } }
        }

        assertEquals(listOf(open, answered), order())
        pick("Popular")
        assertEquals(answered, order().first()) // the open question may be below the screen
        pick("Unanswered")
        assertEquals(listOf(open), order())
    }
}
