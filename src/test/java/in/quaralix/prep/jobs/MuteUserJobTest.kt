package `in`.quaralix.prep.jobs

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.BASE
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.backendPosts
import `in`.quaralix.prep.jobs.ForumSupport.layOut
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.service
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Blocking a post's author from its menu hides their posts from the forum; unfollowing one, or hiding a post, can be undone. */
@RunWith(RobolectricTestRunner::class)
class MuteUserJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    /** Other tests read Asha's posts: follow her again. */
    @After fun unmute() = runBlocking {
        signIn()
        val token = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", 0).getString("token", "")
        service().discussMuteUser(BASE + "discuss.cgi", "uauth=$token", "225", "0", mapOf("taskid" to "muteuser", "type" to "follow", "authorid" to "asha@example.com"), 0)
        Unit
    }

    @Test
    fun aBlockedAuthorsPostsLeaveTheForum() {
        // Asha's own post, newest on the first page whatever other tests added.
        signIn("asha@example.com", "asha2024")
        addPost("<p>Mute check: who has the reasoning notes?</p>")
        signIn()
        // What would end the app on a phone: an exception no one catches on the main thread.
        val crashes = ArrayList<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val forum = openForum()
        val list = forum.findViewById<RecyclerView>(R.id.recycler_view)
        rows { list }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Mute check: who has the reasoning notes?" in t } }
        card.findViewById<android.view.View>(R.id.menu_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.discuss_post_action_menu_item_block))
        // The mute dialog: a reason, then the mute button.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val reasons: ListView = dialog.listView
        ForumSupport.layOut(dialog.window!!.decorView, 2000)
        reasons.performItemClick(reasons.getChildAt(0), 0, 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), waitFor { ShadowToast.getTextOfLatestToast() == "The user has been blocked." })
        Thread.currentThread().setUncaughtExceptionHandler(null)
        assertEquals("the forum takes the answer without a crash", emptyList<Throwable>(), crashes)
        // Opened again, the forum no longer lists Asha's posts.
        val again = openForum()
        val shown = rows { again.findViewById<RecyclerView>(R.id.recycler_view) }
        assertFalse(shown.toString(), shown.any { row -> row.any { it == "Asha" } })
        assertEquals(false, shown.isEmpty())
    }

    /** Asha posts [text]; the demo user opens the forum and picks [action] from that post's menu. Returns the post's card. */
    private fun postOfAsha(text: String, action: Int): () -> View {
        signIn("asha@example.com", "asha2024")
        addPost("<p>$text</p>")
        signIn()
        val list = openForum().findViewById<RecyclerView>(R.id.recycler_view)
        rows { list }
        val card = { layOut(list); (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> text in t } } }
        card().findViewById<View>(R.id.menu_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(action))
        return card
    }

    @Test
    fun anUnfollowedAuthorsPostOffersToFollowAgain() {
        val card = postOfAsha("Unfollow check: any tips for the interview?", R.id.discuss_post_action_menu_top_unfollow)
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), waitFor { ShadowToast.getTextOfLatestToast() == "The user has been unfollowed." })
        // The card keeps only a line that follows the author again.
        val label = card().findViewById<TextView>(R.id.hidden_label)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("You unfollowed this author. Tap to follow again.", label.text.toString())
        label.performClick()
        assertEquals(View.VISIBLE, card().findViewById<View>(R.id.post_content).visibility)
        assertTrue(waitFor { backendPosts("getposts").any { "Unfollow check" in (it.postHtml ?: "") } })
    }

    @Test
    fun aHiddenPostLeavesTheForumUntilShownAgain() {
        val card = postOfAsha("Hide check: is the admit card out?", R.id.discuss_post_action_menu_item_hide)
        val label = card().findViewById<TextView>(R.id.hidden_label)
        assertEquals("You hid this post. Tap to show it again.", label.text.toString())
        // The backend keeps it hidden: the forum opened again no longer lists it.
        assertTrue(waitFor { backendPosts("getposts").none { "Hide check" in (it.postHtml ?: "") } })
        assertFalse(rows { openForum().findViewById<RecyclerView>(R.id.recycler_view) }.any { row -> row.any { "Hide check" in it } })
        label.performClick()
        assertTrue(waitFor { backendPosts("getposts").any { "Hide check" in (it.postHtml ?: "") } })
        assertTrue(rows { openForum().findViewById<RecyclerView>(R.id.recycler_view) }.any { row -> row.any { "Hide check" in it } })
    }
}
