package `in`.quaralix.prep.jobs

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationRouter
import backend.StubBackend
import `in`.quaralix.prep.R
import `in`.quaralix.prep.jobs.ForumSupport.layOut
import `in`.quaralix.prep.jobs.ForumSupport.rows
import `in`.quaralix.prep.jobs.ForumSupport.signIn
import `in`.quaralix.prep.jobs.ForumSupport.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity
import org.json.JSONObject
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

/** A push about a post, or a link to it, opens that one post. */
@RunWith(RobolectricTestRunner::class)
class PostLinkJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    private fun shownPosts(intent: Intent): List<List<String>> {
        val screen = Robolectric.buildActivity(DiscussPermaLinkActivity::class.java, intent).setup().get()
        return rows { screen.findViewById<RecyclerView>(R.id.recycler_view) }
    }

    @Test
    fun aForumPushOpensThePostItNames() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        NotificationRouter().routeNotification(app, JSONObject().put("is_discuss", "1").put("post_id", "1"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DiscussPermaLinkActivity::class.java.name, opened.component!!.className)
        val shown = shownPosts(opened)
        assertEquals(shown.toString(), 1, shown.size)
        assertTrue(shown.toString(), shown[0].any { "Which topics should I revise first" in it })
    }

    /** The same push while the question of the day is open: the screen moves on to the post. */
    @Test
    fun aForumPushOverTheQuestionOfTheDayOpensThePostItNames() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(DiscussPermaLinkActivity::class.java, Intent(app, DiscussPermaLinkActivity::class.java).putExtra("is_qod", true)).setup()
        NotificationRouter().routeNotification(app, JSONObject().put("is_discuss", "1").put("post_id", "1"))
        screen.pause().newIntent(shadowOf(app).nextStartedActivity).resume() // a running screen pauses for its new intent
        val decor = screen.get().window.decorView
        assertTrue(texts(decor).toString(), waitFor { layOut(decor); texts(decor).any { "Which topics should I revise first" in it } })
    }

    @Test
    fun anAppLinkOpensThePostWhoseIdEndsIt() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.prepportal.example/which-section-is-hardest-2"))
            .setClass(RuntimeEnvironment.getApplication(), DiscussPermaLinkActivity::class.java)
        val shown = shownPosts(link)
        assertEquals(shown.toString(), 1, shown.size)
        assertTrue(shown.toString(), shown[0].any { "Which section do you find hardest" in it })
    }
}
