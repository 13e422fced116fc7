package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import `in`.quaralix.prep.jobs.ScreenText.texts

/** The saved videos list shows a finished download; a tap plays it offline from its local playlist. */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadsJobTest {

    @Test fun listsAndPlaysADownload() {
        val app = RuntimeEnvironment.getApplication()
        // what DownloadService leaves for a finished lesson
        val name = "Percentages made easy^^^v1"
        val dir = File(File(app.getExternalFilesDir(null), "video_ob_downloads"), name).apply { mkdirs() }
        File(dir, "local_playlists.m3u8").writeText("#EXTM3U\n#EXTINF:600,\nseg0.ts\n#EXT-X-ENDLIST\n")
        File(dir, "info.txt").writeText("{\"url\":\"https://www.prepportal.example/android/media/v1.m3u8\",\"quality\":\"720p\",\"total_time\":600}")

        // as NotificationRouter opens it (download_offline_videos)
        val open = Intent(app, VideoDownloadListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val list = Robolectric.buildActivity(VideoDownloadListActivity::class.java, open).setup().get()
        val recycler = list.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.downloadsList)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recycler.adapter?.itemCount ?: 0 > 0) break
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(recycler)
        assertTrue(shown.toString(), shown.containsAll(listOf("Percentages made easy", "720p", "Download completed")))

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(NativeVideoPlayerActivity::class.java.name, next.component!!.className)
        assertEquals(name, next.getStringExtra("filename"))
        val screen = Robolectric.buildActivity(NativeVideoPlayerActivity::class.java, next).setup()
        val player = screen.get()
        assertEquals(File(dir, "local_playlists.m3u8").absolutePath, player.player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertEquals("Percentages made easy", player.videoTitle2.text.toString())
        screen.pause().stop().destroy()
    }
}
