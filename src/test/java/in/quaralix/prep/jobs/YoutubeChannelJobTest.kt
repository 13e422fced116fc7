package `in`.quaralix.prep.jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat2.ToolbarFragment
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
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
import org.robolectric.annotation.GraphicsMode
import android.widget.EditText
import app.player.interaction.DoubtsFragment
import org.robolectric.shadows.ShadowToast
import `in`.quaralix.prep.jobs.ScreenText.texts

/**
 * The channel screen (push is_feed_videos) lists the channel's videos by category from youtubeall.cgi; a tap plays one.
 * A pushed video plays above its list (youtubelist.cgi), with Ask a doubt's dialog; a course's video block opens the full-screen player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YoutubeChannelJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun listsTheChannelVideos() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)

        val open = routed(JSONObject().put("is_feed_videos", "1"))
        assertEquals(YoutubeChannelListActivity::class.java.name, open.component!!.className)
        val channel = Robolectric.buildActivity(YoutubeChannelListActivity::class.java, open).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(channel.window.decorView)
            if ("Seating arrangement basics" in shown) break
            Thread.sleep(100)
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("All videos", "Seating arrangement basics")))
        assertEquals("Exam prep", channel.supportActionBar?.title)
        // a tap on a row plays that video in the embed player above the tabs
        val list = channel.supportFragmentManager.fragments.first().view!!.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.recyclerView)
        val row = (1 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView } // the rows laid out on the screen
            .first { "Seating arrangement basics" in texts(it) }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = (channel.binding as app.binding.ActivityYoutubeChannelListBinding).webView
        assertEquals(YoutubeVideoListActivity.EMBED_URL + "v2?autoplay=1&rel=0", shadowOf(web).lastLoadedUrl)
    }

    @Test fun playsAPushedVideoAboveItsList() {
        openHome(port) // the home data names the doubt url
        val open = routed(JSONObject().put("youtube_video_id", "v1").put("item_title", "Quant videos").put("youtube_channel_id", "ch1"))
        val screen = Robolectric.buildActivity(YoutubeVideoListActivity::class.java, open).setup().get()
        val b = screen.binding as app.binding.ActivityYoutubeVideoListBinding
        assertEquals(YoutubeVideoListActivity.EMBED_URL + "v1?autoplay=1&rel=0", shadowOf(b.webView).lastLoadedUrl)
        // the list under the player holds the others; the pushed video's title heads the screen
        val shown = ScreenText.waitFor(screen.window.decorView) { "Seating arrangement basics" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("Percentages made easy", "Exam prep", "Seating arrangement basics")))
        assertEquals("Percentages made easy", screen.supportActionBar?.title)
        // Ask a doubt opens its dialog: the field is wide enough for its hint on one line, and Submit shows whole
        ScreenText.tap(b.askDoubtButton)
        val ask = requireNotNull(screen.doubtDialog).window!!.decorView
        val field = ask.findViewById<EditText>(`in`.quaralix.prep.R.id.doubtInput)
        assertTrue(field.paint.measureText(field.hint.toString()) <= field.width - field.totalPaddingLeft - field.totalPaddingRight)
        assertTrue(ScreenText.whole(ask.findViewById(`in`.quaralix.prep.R.id.doubtSubmit)))
        screen.doubtDialog!!.dismiss()
        b.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(YoutubeVideoListActivity.EMBED_URL + "v2?autoplay=1&rel=0", shadowOf(b.webView).lastLoadedUrl)
        assertEquals("Seating arrangement basics", screen.supportActionBar?.title)
        // the list takes doubts: Ask a doubt stays for the next video
        ScreenText.tap(b.askDoubtButton)
        assertTrue(screen.doubtDialog!!.isShowing)
        // a doubt asked by finger is filed under the video playing: that lesson's Doubts page lists it
        val again = screen.doubtDialog!!.window!!.decorView
        again.findViewById<EditText>(`in`.quaralix.prep.R.id.doubtInput).setText("Why seat the oldest first?")
        ScreenText.tap(again.findViewById(`in`.quaralix.prep.R.id.doubtSubmit))
        assertTrue(AccountHomeSteps.waitFor { ShadowToast.getTextOfLatestToast() == "Question Posted Successfully." })
        val lesson = playerFor("v2")
        val doubts = playerPage<DoubtsFragment>(lesson.get(), "doubts page", "ic_native_ask_doubt").binding as app.binding.SearchBarBinding
        assertTrue(texts(doubts.list).toString(), AccountHomeSteps.waitFor(30) { texts(doubts.list).any { "Why seat the oldest first?" in it } })
        lesson.pause().stop().destroy()
    }

    @Test fun aCourseVideoOpensTheFullScreenPlayer() {
        AccountHomeSteps.signIn(port)
        val course = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, routed(JSONObject()
            .put("liveclass_url", "https://www.prepportal.example/android/livecourse.cgi?id=po-foundation").put("heading", "Bank PO Foundation"))).setup().get()
        ScreenText.waitFor(course.window.decorView) { "Reasoning" in it }
        val list = course.supportFragmentManager.fragments.filterIsInstance<ToolbarFragment>().first().binding.recyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val block = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) as viewholder.YoutubeVideoViewHolder
        assertEquals("Seating arrangement basics", block.binding.label.text.toString())
        block.binding.labelLayout.performClick()
        val open = shadowOf(course).nextStartedActivity
        assertEquals(NormalYoutubePlayerActivity::class.java.name, open.component!!.className)
        val player = Robolectric.buildActivity(NormalYoutubePlayerActivity::class.java, open).setup().get()
        val web = (player.binding as app.binding.ActivityNormalYoutubePlayerBinding).webView
        assertEquals(YoutubeVideoListActivity.EMBED_URL + "v2?autoplay=1&rel=0&fs=1", shadowOf(web).lastLoadedUrl)
    }
}
