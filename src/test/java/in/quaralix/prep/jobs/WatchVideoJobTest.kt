package `in`.quaralix.prep.jobs

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayerBinding2
import app.settings.SettingsSheet
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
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
import android.view.View
import java.time.Duration
import java.io.File
import `in`.quaralix.prep.jobs.AccountHomeSteps.waitFor
import `in`.quaralix.prep.jobs.ScreenText.texts

/** A push with native_video_url opens the native player, which loads the lesson from player.cgi, prepares its stream and pings the watch position. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchVideoJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    /** A finger's tap on one of the player's controls; a tap on the video first brings the control bars back once they hid. */
    private fun tapControl(b: PlayerBinding2, control: View) {
        if (!control.isShown) ScreenText.tap(b.playerView!!)
        ScreenText.tap(control)
    }
    private fun rect(v: View) = Rect().also { v.getGlobalVisibleRect(it) }

    @Test fun playsTheLesson() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)

        // a drawer/home action routed from a screen (the router starts the player without NEW_TASK)
        val open = routed(JSONObject()
            .put("native_video_url", "https://www.prepportal.example/android/player.cgi?id=v2"))
        assertEquals(NativeVideoPlayerActivity::class.java.name, open.component!!.className)

        val screen = Robolectric.buildActivity(NativeVideoPlayerActivity::class.java, open).setup()
        val player = screen.get()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (player.player.currentMediaItem != null) break
            Thread.sleep(100)
        }
        assertEquals("http://127.0.0.1:$port/android/media/v2.m3u8",
            player.player.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals("Seating arrangement basics", player.videoTitle2.text.toString())
        // The stream offers two renditions: the settings sheet's quality row lists them, and a pick sets the player's track selection.
        assertTrue(waitFor { player.player.currentTracks.groups.any { it.length == 2 } })
        val b = player.binding as PlayerBinding2
        // the title and the times read apart, the title under the video
        assertTrue(!Rect.intersects(rect(b.titleText), rect(b.timeStart)) && rect(b.titleText).top >= rect(b.playerView!!).bottom)
        tapControl(b, b.iconLeft)
        val sheet = player.supportFragmentManager.fragments.filterIsInstance<SettingsSheet>().single()
        val quality = ScreenText.views(sheet.requireView()).filterIsInstance<TextView>().first { it.text == "Auto" }
        (quality.parent as android.view.View).performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val choices = ScreenText.views(popup.contentView).filterIsInstance<TextView>()
        assertEquals(listOf("128 kbps", "64 kbps"), choices.map { it.text.toString() })
        choices[1].performClick()
        val group = player.player.currentTracks.groups.first { it.length == 2 }
        assertEquals(listOf(1), player.player.trackSelectionParameters.overrides[group.mediaTrackGroup]?.trackIndices)
        assertEquals("64 kbps", quality.text.toString())
        assertTrue(!popup.isShowing)
        sheet.dismiss()
        // The sections button closes the section pages and opens them again with their icons; a tapped icon shows its page, under the video.
        tapControl(b, b.arrowIcon)
        assertEquals(View.GONE, b.pager.visibility)
        tapControl(b, b.arrowIcon)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        ScreenText.tap(b.itemList.getChildAt(player.tabIcons.indexOf("ic_native_notes")))
        assertEquals(player.tabIcons.indexOf("ic_native_notes"), b.pager.currentItem)
        assertTrue(rect(b.pager).top >= rect(b.playerView!!).bottom)
        // A finger's swipe from Notes to the next section (Feedback) moves the strip's highlight with the page.
        val at = rect(b.pager); val t = android.os.SystemClock.uptimeMillis()
        val touch = { action: Int, x: Float -> b.root.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), action, x, at.exactCenterY(), 0)) }
        touch(android.view.MotionEvent.ACTION_DOWN, at.right - 10f)
        for (i in 1..10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); touch(android.view.MotionEvent.ACTION_MOVE, at.right - 10f - (at.width() - 20f) * i / 10) }
        touch(android.view.MotionEvent.ACTION_UP, at.left + 10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(player.tabIcons.indexOf("ic_native_feedback"), b.pager.currentItem)
        assertEquals(listOf(b.pager.currentItem), (0 until b.itemList.childCount).filter { b.itemList.getChildAt(it).alpha == 1f })
        // The lesson's ping reports the watch position (ping.cgi answers status 0 without one).
        val vm = player.getViewModel() as `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
        AccountHomeSteps.waitFor(150) { vm.pingState.value is `in`.quaralix.prep.data.Resource.Success<*> }
        assertEquals("1", ((vm.pingState.value as `in`.quaralix.prep.data.Resource.Success<*>).data as `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse).nativeSuccessModelResponse.status)
        screen.pause().stop().destroy()
    }

    /** Pausing a live class greys its live status label. */
    @Test fun pausesALiveClass() {
        AccountHomeSteps.signIn(port)
        val screen = playerFor("v1")
        val live = screen.get()
        val b = live.binding as PlayerBinding2
        assertTrue(waitFor { live.isLive && live.player.isPlaying })
        b.pauseIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, live.player.playWhenReady)
        assertEquals(ContextCompat.getColor(live, `in`.quaralix.prep.R.color.graycol), b.contentBinding!!.contentText.currentTextColor)
        screen.pause().stop().destroy()
    }

    /** Pause and play (by finger, on the control bar under the video), seek on the bar, a speed from the settings sheet, then picture-in-picture, which a lesson opened from the saved videos closes. */
    @Test fun controlsTheLesson() {
        val app = RuntimeEnvironment.getApplication()
        // a saved lesson of ten seconds of MPEG audio (400 frames of 26 ms), a stream the player decodes here
        val name = "Ratio drills^^^v1"
        val dir = File(File(app.getExternalFilesDir(null), "video_ob_downloads"), name).apply { mkdirs() }
        val frames = ByteArray(417 * 400)
        for (i in 0 until 400) byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64).copyInto(frames, i * 417)
        File(dir, "seg0.mp3").writeBytes(frames)
        File(dir, "local_playlists.m3u8").writeText("#EXTM3U\n#EXT-X-TARGETDURATION:11\n#EXTINF:10.4,\nseg0.mp3\n#EXT-X-ENDLIST\n")
        File(dir, "info.txt").writeText("{\"url\":\"https://www.prepportal.example/android/media/v1.m3u8\",\"quality\":\"360p\",\"total_time\":10}")
        val open = Intent(app, NativeVideoPlayerActivity::class.java).putExtra("com.from", "onesignal")
            .putExtra("offlinevideodownload", true).putExtra("filename", name)
        val screen = Robolectric.buildActivity(NativeVideoPlayerActivity::class.java, open).setup()
        val lesson = screen.get()
        val player = lesson.player
        val b = lesson.binding as PlayerBinding2
        assertTrue(waitFor { player.isPlaying })

        tapControl(b, b.pauseIcon)
        assertEquals(false, player.playWhenReady)
        assertEquals(android.view.View.VISIBLE, b.playIcon.visibility)
        tapControl(b, b.playIcon)
        assertTrue(waitFor { player.isPlaying })

        // the user drags the bar to its middle
        val bar = shadowOf(lesson.seekBar).onSeekBarChangeListener
        bar.onStartTrackingTouch(lesson.seekBar)
        bar.onProgressChanged(lesson.seekBar, 50, true)
        bar.onStopTrackingTouch(lesson.seekBar)
        assertTrue(waitFor { lesson.getTimeText().text == "00:05" })
        assertTrue(player.currentPosition.toString(), player.currentPosition in 5200L..6999L)

        tapControl(b, b.iconLeft)
        val sheet = lesson.supportFragmentManager.fragments.filterIsInstance<SettingsSheet>().single()
        ScreenText.views(sheet.requireView()).filterIsInstance<TextView>().first { it.text == "1.5x" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.5f, player.playbackParameters.speed)

        // leaving the app while it plays keeps the lesson playing in picture-in-picture
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        screen.userLeaving()
        assertTrue(lesson.isInPictureInPictureMode)
        val list = Robolectric.buildActivity(VideoDownloadListActivity::class.java, Intent(app, VideoDownloadListActivity::class.java)).setup().get()
        val recycler = list.findViewById<RecyclerView>(`in`.quaralix.prep.R.id.downloadsList)
        waitFor { texts(recycler).contains("Ratio drills") }
        (0 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { "Ratio drills" in texts(it) }.performClick()
        assertTrue(waitFor { lesson.isFinishing })
        screen.pause().stop().destroy()
    }
}
