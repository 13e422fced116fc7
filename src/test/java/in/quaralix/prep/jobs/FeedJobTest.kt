package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import backend.StubBackend
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.feed.FeedWebView
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.texts

/** The blog feed: FeedDetailViewActivity fetches feed.xml and lists the posts of its section; a tap opens the post. */
@RunWith(RobolectricTestRunner::class)
class FeedJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheFeedPosts() {
        val app = RuntimeEnvironment.getApplication()
        // as NotificationRouter starts it for a push with feed_id "3.0"
        val intent = Intent(app, FeedDetailViewActivity::class.java)
            .putExtra("toolbar title", "Exam Strategy").putExtra("com.feed.titles", "BLOG")
            .putExtra("com.from", "onesignal")
        val activity = Robolectric.buildActivity(FeedDetailViewActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(activity.window.decorView)
            if (shown.any { "repo rate" in it }) break
            Thread.sleep(100)
        }
        println(shown)
        assertTrue(shown.toString(), shown.contains("BLOG"))
        val title = AccountHomeSteps.viewWithText(activity.findViewById(`in`.quaralix.prep.R.id.meet_toolbar), "BLOG")!!
        assertTrue("the bar's title reads: ${AccountHomeSteps.drawnContrast(title)}", AccountHomeSteps.drawnContrast(title) >= 3.0)
        assertTrue(shown.toString(), shown.any { "RBI keeps repo rate unchanged" in it })
        // a tap on a post opens it in FeedWebView
        val list = activity.findViewById<RecyclerView>(2131363749)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FeedWebView::class.java.name, next.component!!.className)
        assertEquals("RBI keeps repo rate unchanged", next.getStringExtra("feedtitle"))
        // the post screen, built from that intent, shows the post's text in its web view
        val post = Robolectric.buildActivity(FeedWebView::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(post.findViewById<android.webkit.WebView>(2131363333)).lastLoadDataWithBaseURL
        assertTrue(page?.data.toString(), page!!.data.contains("The Monetary Policy Committee kept the repo rate unchanged"))
    }

    @Test
    fun aSuccessStoriesPushListsTheStories() {
        // a push with feed_id "2.0": the router opens the feed's Success Stories section
        val activity = Robolectric.buildActivity(FeedDetailViewActivity::class.java, routed(org.json.JSONObject("""{"feed_id":"2.0"}"""))).setup().get()
        val shown = ScreenText.waitFor(activity.window.decorView) { t -> t.any { "Bank PO" in it } }
        assertTrue(shown.toString(), shown.contains("Success Stories") && shown.any { "From failed attempts to Bank PO" in it })
        assertTrue(shown.toString(), shown.none { "repo rate" in it })
    }
}
