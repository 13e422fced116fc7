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
import `in`.quaralix.prep.jobs.ForumSupport.rate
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

/** The forum's sort picker lists the latest, the most discussed or the unanswered posts; the question of the day's, by rating. */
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
        fun order() = shown(forum, "Sort check")

        assertEquals(listOf(open, answered), order())
        pick(forum, R.id.label2, "Popular", ::order)
        assertEquals(answered, order().first()) // the open question may be below the screen
        pick(forum, R.id.label2, "Unanswered", ::order)
        assertEquals(listOf(open), order())
    }

    @Test
    fun theQuestionOfTheDayCategorySortsByRating() {
        signIn()
        val strong = "QOTD check: strong answer"
        rate(addPost(strong, 9, ratable = true), "5,4,5,5,4")
        val weak = "QOTD check: weak answer"
        rate(addPost(weak, 9, ratable = true), "1,2,1,2,1")
        val forum = openForum() as FragmentActivity
        fun order() = shown(forum, "QOTD check")

        assertEquals(emptyList<String>(), order()) // the feed opens on its default category (Banking)
        // The backend names its question-of-the-day category; picking it there switches the sort picker to the rating sorts.
        pick(forum, R.id.label1, "Question of the day", ::order)
        assertEquals("Top rated", forum.findViewById<TextView>(R.id.label2).text.toString())
        assertEquals(listOf(strong, weak), order())
        pick(forum, R.id.label2, "Lowest rated", ::order)
        assertEquals(listOf(weak, strong), order())
    }

    private fun shown(forum: FragmentActivity, prefix: String): List<String> =
        rows { forum.findViewById<RecyclerView>(R.id.recycler_view) }.mapNotNull { row -> row.firstOrNull { it.startsWith(prefix) } }

    /** Picks [label] in the picker the label [labelId] opens, and waits for the list to change. */
    private fun pick(forum: FragmentActivity, labelId: Int, label: String, order: () -> List<String>) {
        val feed = forum.supportFragmentManager.findFragmentByTag("discussForumFragment") as DiscussForumFragment
        val picker = forum.findViewById<TextView>(labelId)
        val before = order()
        // A layout asks for the next page of the current sort: its answer is awaited, so it is not laid before the new sort's page.
        waitFor { !feed.reloadPending }
        picker.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val index = (0 until dialog.listView.adapter.count).first { dialog.listView.adapter.getItem(it).toString() == label }
        shadowOf(dialog).clickOnItem(index)
        waitFor { picker.text == label && order().let { it.isNotEmpty() && it != before } }
    }
}
