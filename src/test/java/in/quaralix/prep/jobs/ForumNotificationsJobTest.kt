package `in`.quaralix.prep.jobs

import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.addComment
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity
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
import org.robolectric.annotation.GraphicsMode

/** The forum's bell lists what others did on the user's posts. */
@RunWith(RobolectricTestRunner::class)
class ForumNotificationsJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCommentByAnotherUserIsListed() {
        signIn()
        val mine = addPost("Notification check: my question")
        // the forum, open, keeps when the user last looked; Asha's comment comes in a later second
        val forum = openForum()
        Thread.sleep(1100)
        signIn("asha@example.com", "asha2024")
        addComment(mine, "Asha's answer")
        signIn()
        forum.findViewById<View>(R.id.label3).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DiscussInAppNotificationActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(DiscussInAppNotificationActivity::class.java, opened).setup().get()
        // the bar's back arrow shows on the white bar
        val back = ScreenText.views(screen.findViewById(R.id.toolbar)).filterIsInstance<android.widget.ImageButton>().single()
        assertTrue(AccountHomeSteps.drawnContrast(back) >= 3.0)
        val shown = rows { screen.findViewById<RecyclerView>(R.id.recycler_view) }
        // the bar names the screen, not the app too
        assertEquals(listOf("Notifications"), ScreenText.texts(screen.findViewById(R.id.toolbar)))
        assertTrue(shown.toString(), shown.any { row -> row.any { "Asha commented on your post" in it } })
        // the row tells when, as a date and a time (not the epoch seconds)
        assertTrue(shown.toString(), shown.any { row -> row.any { "Asha commented" in it } && row.any { Regex("\\d{1,2} [A-Z][a-z]{2}, \\d{1,2}:\\d{2} [AP]M").matches(it) } })
        // the new comment's row is highlighted; a finger on it marks it seen: its highlight turns to the seen one
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        screen.window.decorView.requestLayout(); shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> "Asha commented" in t } }.findViewById<View>(R.id.row) }
        assertEquals(ContextCompat.getColor(screen, R.color.toppers_row_highlight_color), (row().background as ColorDrawable).color)
        ScreenText.tap(row())
        assertEquals(ContextCompat.getColor(screen, R.color.list_acitivity_higlight), (row().background as ColorDrawable).color)
    }

    @Test
    fun offlineAFailedLoadShowsTheNoConnectionPanel() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // The call fails (a page the backend does not have) while the device has no network.
        LargeDataHandler.getInstance()!!.homeModel = null
        app.getSharedPreferences("LoginPref", 0).edit().putString("discussUrlPref", ForumSupport.BASE + "ebooks/none.pdf").commit()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(DiscussInAppNotificationActivity::class.java).setup().get()
        assertTrue(waitFor { screen.findViewById<View>(R.id.middle_layout).visibility == View.VISIBLE })
        // Back online, a finger on the panel loads the notifications again: the list, or the panel that says there are none.
        app.getSharedPreferences("LoginPref", 0).edit().putString("discussUrlPref", ForumSupport.BASE + "discuss.cgi").commit()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        screen.findViewById<View>(R.id.middle_layout).performClick()
        assertTrue(waitFor { listOf(R.id.recycler_view, R.id.top_layout).any { screen.findViewById<View>(it).visibility == View.VISIBLE } })
    }
}
