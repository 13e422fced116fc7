package `in`.quaralix.prep.jobs

import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.binding.PlayerBinding2
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.AccountHomeSteps.waitFor
import viewutil.decrypt

/** The player's download button saves a lesson; the saved videos list shows a finished download; a tap plays it offline from its local playlist; its menu removes it. */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    /** The download button of a playing lesson: a quality from its stream, its segments fetched by the download service, which tells when it is done; the download is logged. */
    @Test fun downloadsALesson() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        val screen = playerFor("v2")
        val lesson = screen.get()
        val b = lesson.binding as PlayerBinding2
        assertTrue(waitFor { lesson.isPlaying })
        assertEquals(View.VISIBLE, b.actionButton.visibility)
        // the first tap binds the download service, the next one asks for a quality
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), service.onBind(null))
        b.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        b.actionButton.performClick()
        // the picker's loader gives way to the stream's qualities
        val picker = (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView
        assertTrue(waitFor { ScreenText.views(picker).any { it is ListView } })
        val qualities = ScreenText.views(picker).filterIsInstance<ListView>().single()
        assertEquals(listOf("360p", "240p"), (0 until qualities.adapter.count).map { qualities.adapter.getItem(it) })
        qualities.performItemClick(qualities.adapter.getView(0, null, qualities), 0, 0)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(waitFor(300) { notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Download:Completed" } })
        val dir = File(File(app.getExternalFilesDir(null), "video_ob_downloads"), "Seating arrangement basics^^^v2")
        assertEquals((0 until 12).map { "seg$it.ts" }.toSet(), dir.list()!!.filter { it.endsWith(".ts") }.toSet())
        assertEquals("seg0.ts", File(dir, "local_playlists.m3u8").readLines().first { !it.startsWith("#") })
        // downloadlog.cgi was told the lesson and the quality
        val logs = Class.forName("backend.StubContent").getDeclaredField("ANSWERS").apply { isAccessible = true }.get(null) as Map<*, *>
        assertEquals("360p", (logs["demo@example.com|downloadlog.cgi|v2"] as? Map<*, *>)?.get("quality"))
        screen.pause().stop().destroy()

        val list = Robolectric.buildActivity(VideoDownloadListActivity::class.java, Intent(app, VideoDownloadListActivity::class.java)).setup().get()
        val recycler = list.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.downloadsList)
        assertTrue(waitFor { texts(recycler).containsAll(listOf("Seating arrangement basics", "360p", "Download completed")) })
    }

    /** A lesson whose stream lacks a segment (not found) is marked failed, and the lesson queued after it downloads. */
    @Test fun aMissingSegmentFailsTheLessonAndTheQueueGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        val root = File(app.getExternalFilesDir(null), "video_ob_downloads")
        // a stream whose second segment is gone
        val stream = File(app.cacheDir, "stream").apply { mkdirs() }
        File(stream, "seg0.ts").writeBytes(ByteArray(417))
        val playlist = File(stream, "360p.m3u8").apply { writeText("#EXTM3U\n#EXTINF:1,\nseg0.ts\n#EXTINF:1,\nseg1.ts\n#EXT-X-ENDLIST\n") }
        val broken = DownloadItem("Missing segment^^^v9", "v9", "360p", playlist.toURI().toString(), root)
        val media = System.getProperty("quaralix.backend") + "/android/media/v2"
        val next = DownloadItem("Seating arrangement basics^^^v2", media, "360p", "$media/360p.m3u8", root)
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        // two lessons in the queue; the first one starts
        service.downloadQueue.add(broken)
        service.enqueue(next, false)
        assertTrue(waitFor(150) { next.status == DownloadStatus.COMPLETED })
        assertEquals(DownloadStatus.FAILED, broken.status)
        assertTrue(File(File(root, next.videoName), "local_playlists.m3u8").exists())
    }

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

    /** A lesson saved encrypted (info.txt "encryption") plays decrypted: the player reads the audio of its stored segment. */
    @Test fun playsAnEncryptedDownload() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit().putString("email", "asha@example.com").commit()
        val name = "Ratio basics^^^v2"
        val dir = File(File(app.getExternalFilesDir(null), "video_ob_downloads"), name).apply { mkdirs() }
        // ten MPEG audio frames (128 kbit/s, 44.1 kHz, 417 bytes each), stored as DownloadService stores a fetched segment
        val frames = ByteArray(4170)
        for (i in 0 until 10) byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64).copyInto(frames, i * 417)
        File(dir, "seg0.mp3").writeBytes(frames.decrypt(app))
        File(dir, "local_playlists.m3u8").writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:0.26,\nseg0.mp3\n#EXT-X-ENDLIST\n")
        File(dir, "info.txt").writeText("{\"url\":\"https://www.prepportal.example/android/media/v2.m3u8\",\"quality\":\"480p\",\"encryption\":\"true\",\"total_time\":1}")

        val open = Intent(app, VideoDownloadListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val list = Robolectric.buildActivity(VideoDownloadListActivity::class.java, open).setup().get()
        val recycler = list.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.downloadsList)
        waitFor { texts(recycler).contains("Ratio basics") }
        (0 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { "Ratio basics" in texts(it) }.performClick()
        val screen = Robolectric.buildActivity(NativeVideoPlayerActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val player = screen.get().player
        val audio = { player.currentTracks.groups.map { it.mediaTrackGroup.getFormat(0).sampleMimeType } }
        waitFor { "audio/mpeg" in audio() }
        assertTrue(audio().toString(), "audio/mpeg" in audio())
        screen.pause().stop().destroy()
    }

    @Test fun removesADownload() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(File(app.getExternalFilesDir(null), "video_ob_downloads"), "Number series^^^v1").apply { mkdirs() }
        File(dir, "local_playlists.m3u8").writeText("#EXTM3U\n#EXTINF:600,\nseg0.ts\n#EXT-X-ENDLIST\n")
        File(dir, "info.txt").writeText("{\"url\":\"https://www.prepportal.example/android/media/v1.m3u8\",\"quality\":\"360p\",\"total_time\":600}")
        // the list binds the download service, which removes the lesson
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), service.onBind(null))
        val list = Robolectric.buildActivity(VideoDownloadListActivity::class.java, Intent(app, VideoDownloadListActivity::class.java)).setup().get()
        val recycler = list.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.downloadsList)
        waitFor { texts(recycler).contains("Number series") }
        (0 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { "Number series" in texts(it) }.findViewById<View>(`in`.quaralix.prep.R.id.menuButton).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Remove video ?", shadowOf(ask).message)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { !dir.exists() && texts(recycler).isEmpty() })
        assertFalse(dir.exists())
        assertEquals(View.VISIBLE, list.findViewById<View>(`in`.quaralix.prep.R.id.downloadsEmpty).visibility)
    }
}
