package `in`.quaralix.prep.jobs

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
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
import android.graphics.Rect
import java.net.URL
import `in`.quaralix.prep.jobs.ScreenText.texts

/** A push with ob_wv_video_url opens VideoActivity: it loads the video list and plays the first one (its page on the backend) in its web view; a tapped row (its title, by finger) plays in its place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebVideoJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun showsTheVideoList() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)

        val open = routed(JSONObject()
            .put("ob_wv_video_url", "https://www.prepportal.example/android/videolist.cgi"))
        assertEquals(VideoActivity::class.java.name, open.component!!.className)
        val video = Robolectric.buildActivity(VideoActivity::class.java, open).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(video.window.decorView)
            if ("Seating arrangement basics" in shown) break
            Thread.sleep(100)
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("Percentages made easy", "Seating arrangement basics")))
        val web = video.findViewById<WebView>(`in`.quaralix.prep.R.id.web_view)
        assertEquals(video.videoList[0][2], shadowOf(web).lastLoadedUrl)
        // the video's own page, on the backend's own address (a web view is not redirected): it plays the video's stream
        assertEquals("http://127.0.0.1:$port/android/videopage.cgi?id=v1", video.videoList[0][2])
        val html = URL(video.videoList[0][2]).readText()
        assertTrue(html, "Percentages made easy" in html && "<video controls src=\"http://127.0.0.1:$port/android/media/v1.m3u8\"" in html)
        assertTrue(URL("http://127.0.0.1:$port/android/media/v1.m3u8").readText().startsWith("#EXTM3U"))

        // each row shows whole, a finger's height, its play mark beside its title
        val list = video.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.list)
        val rows = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        for (r in rows) {
            val (mark, title) = listOf(`in`.quaralix.prep.R.id.play_icon, `in`.quaralix.prep.R.id.item_status).map { id -> Rect().also { r.findViewById<View>(id).getGlobalVisibleRect(it) } }
            assertTrue(ScreenText.whole(r) && r.height >= 48 && !Rect.intersects(mark, title))
        }
        // a tap on the second row's title plays it
        ScreenText.tap(rows[1].findViewById(`in`.quaralix.prep.R.id.item_status))
        assertEquals("Seating arrangement basics", video.findViewById<TextView>(`in`.quaralix.prep.R.id.title).text.toString())
        assertEquals("http://127.0.0.1:$port/android/videopage.cgi?id=v2", shadowOf(web).lastLoadedUrl)
    }
}
