package `in`.quaralix.prep.jobs

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.BASE
import `in`.quaralix.prep.jobs.ForumSupport.addPost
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

/** I4: blocking a post's author from its menu hides their posts from the forum. */
@RunWith(RobolectricTestRunner::class)
class MuteUserJobTest {

    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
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
        // Opened again, the forum no longer lists Asha's posts.
        val again = openForum()
        val shown = rows { again.findViewById<RecyclerView>(R.id.recycler_view) }
        assertFalse(shown.toString(), shown.any { row -> row.any { it == "Asha" } })
        assertEquals(false, shown.isEmpty())
    }

    @Test
    fun unfollowingAnAuthorFromHomesDiscussionsHidesTheirPosts() {
        signIn("asha@example.com", "asha2024")
        val text = "Mute check from home: which mock is hardest?"
        addPost("<p>$text</p>")
        signIn()
        val home = openHome(port)
        // Home's Discussions strip (the newest posts); the card's menu, Unfollow.
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && text in v.text.toString() -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        assertTrue(waitFor { ForumSupport.layOut(home.window.decorView, 8000); find(home.window.decorView) != null })
        var card: android.view.View = find(home.window.decorView)!!
        while ((card.parent as? RecyclerView)?.adapter !is app.adapters.DiscussPostAdapter) card = card.parent as android.view.View
        card.findViewById<android.view.View>(R.id.menu_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.discuss_post_action_menu_top_unfollow))
        // The backend is told to hide Asha's posts from this user.
        assertTrue(waitFor { ForumSupport.backendPosts("getposts").none { it.userid == "asha@example.com" } })
    }
}
