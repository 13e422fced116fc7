package `in`.quaralix.prep.jobs

import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.addComment
import `in`.quaralix.prep.jobs.ForumSupport.addPost
import `in`.quaralix.prep.jobs.ForumSupport.openForum
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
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

/** I7: the forum's bell lists what others did on the user's posts. */
@RunWith(RobolectricTestRunner::class)
class ForumNotificationsJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun aCommentByAnotherUserIsListed() {
        signIn()
        val mine = addPost("Notification check: my question")
        signIn("asha@example.com", "asha2024")
        addComment(mine, "Asha's answer")
        signIn()
        val forum = openForum()
        forum.findViewById<View>(R.id.label3).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DiscussInAppNotificationActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(DiscussInAppNotificationActivity::class.java, opened).setup().get()
        val shown = rows { screen.findViewById<RecyclerView>(R.id.recycler_view) }
        assertTrue(shown.toString(), shown.any { row -> row.any { "Asha commented on your post" in it } })
        // the row tells when, as a date and a time (not the epoch seconds)
        assertTrue(shown.toString(), shown.any { row -> row.any { "Asha commented" in it } && row.any { Regex("\\d{1,2} [A-Z][a-z]{2}, \\d{1,2}:\\d{2} [AP]M").matches(it) } })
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
    }
}
