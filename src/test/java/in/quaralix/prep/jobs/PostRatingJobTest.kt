package `in`.quaralix.prep.jobs

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.discuss.forum.DiscussForumFragment
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.layOut
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A ratable post is rated in the five-bar dialog; the backend stores it and the card shows the ratings read back. */
@RunWith(RobolectricTestRunner::class)
class PostRatingJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRatingIsStoredAndShownOnTheCard() {
        signIn()
        // Own posts, newest on the first page whatever other tests added: a ratable one, then a plain one.
        addPost("<p>Rate this week's reasoning mock</p>", ratable = true)
        addPost("<p>Rating check: a plain post</p>")
        val forum = openForum() as FragmentActivity
        val list = forum.findViewById<RecyclerView>(R.id.recycler_view)
        rows { list }
        // The first layout asks for the next page: its answer is awaited, so no later rebind redraws the card.
        val feed = forum.supportFragmentManager.findFragmentByTag("discussForumFragment") as DiscussForumFragment
        waitFor { !feed.reloadPending }
        val card = { text: String -> (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> text in t } } }
        val rate = { card("Rate this week's reasoning mock").findViewById<TextView>(R.id.rate_button) }
        // Only the ratable post offers the rating.
        assertEquals(View.GONE, card("Rating check: a plain post").findViewById<View>(R.id.rate_button).visibility)
        assertEquals(View.VISIBLE, rate().visibility)
        assertEquals("Rate", rate().text.toString())
        rate().performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        waitFor { true }
        // each bar under its word, and the submit named and whole in the dialog
        val shown = ScreenText.texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), shown == listOf("Appearance", "Test series", "Learning", "Updates", "Overall", "Submit"))
        val submit = dialog.findViewById<View>(R.id.create)!!
        assertTrue(ScreenText.whole(submit))
        dialog.findViewById<RatingBar>(R.id.rating_appearance)!!.rating = 5f
        dialog.findViewById<RatingBar>(R.id.rating_test_series)!!.rating = 3f
        ScreenText.tap(submit)
        // A page answer that comes in before the ratings are read back rebinds the list; in a list longer than
        // the pool keeps (a pool of one stands for it here) its rows then move to other holders.
        list.recycledViewPool.setMaxRecycledViews(0, 1)
        list.adapter!!.notifyDataSetChanged(); layOut(list)
        assertTrue(rate().text.toString(), waitFor { layOut(list); rate().text.toString() == "Your rating: 5, 3, 4, 4, 4" })
    }
}
