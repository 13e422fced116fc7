package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.binding.SearchBarBinding
import app.binding.SearchEditBinding
import app.player.interaction.ChatFragment
import app.player.interaction.DoubtsFragment
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.jobs.ScreenText.texts

/** Rules the video jobs rest on: what the chat refuses, a lesson's own doubts, its resume position, a player without a stream, a partial download. */
@RunWith(RobolectricTestRunner::class)
class VideoRulesTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private var screen: ActivityController<NativeVideoPlayerActivity>? = null

    private fun chatOf(video: String): ChatFragment {
        val player = playerFor(video).also { screen = it }.get()
        return playerPage(player, "chat page")
    }

    @After fun closePlayer() { screen?.pause()?.stop()?.destroy() } // the live chat poll stops with the screen

    private fun storedChat(video: String, token: String): String {
        val c = URL("http://127.0.0.1:$port/chat.cgi?id=$video&after=0").openConnection() as HttpURLConnection
        c.setRequestProperty("Cookie", "uauth=$token")
        return c.inputStream.bufferedReader().readText()
    }

    @Test fun liveChatRefusesABlankMessage() {
        val token = AccountHomeSteps.signIn(port)
        val b = chatOf("v1").binding as SearchEditBinding
        val before = storedChat("v1", token)
        b.searchText.setText("   ")
        b.searchIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No chat to send!", ShadowToast.getTextOfLatestToast())
        assertEquals(before, storedChat("v1", token))
    }

    @Test fun replayChatIsReadOnly() {
        val token = AccountHomeSteps.signIn(port)
        val b = chatOf("v2").binding as SearchEditBinding
        assertFalse(b.searchText.isEnabled)
        assertEquals(View.GONE, b.header.visibility)
        assertEquals(View.VISIBLE, b.footer.visibility) // no messages in the replay
        b.searchText.setText("hello")
        b.searchIcon.performClick()
        Thread.sleep(300)
        assertFalse(storedChat("v2", token), "hello" in storedChat("v2", token))
    }

    private fun doubtsOf(video: String): SearchBarBinding {
        val player = playerFor(video).also { screen = it }.get()
        return playerPage<DoubtsFragment>(player, "doubts page", "ic_native_ask_doubt").binding as SearchBarBinding
    }

    @Test fun askedDoubtIsListedWhenTheLessonOpensAgain() {
        val token = AccountHomeSteps.signIn(port)
        val b = doubtsOf("v2")
        b.searchInput.setText("Is the base always 100?")
        b.searchIcon.performClick()
        assertTrue(waitFor { "Is the base always 100?" in storedChat("v2", token) })
        screen!!.pause().stop().destroy()
        // The replay has no chat poll: the doubts page reads the lesson data's doubts.
        val list = doubtsOf("v2").list
        waitFor { texts(list).isNotEmpty() }
        assertTrue(texts(list).toString(), texts(list).any { "Is the base always 100?" in it })
    }

    @Test fun lessonReopensWhereItsPingLeftIt() {
        AccountHomeSteps.signIn(port, "resume${System.nanoTime()}@example.com")
        val first = playerFor("v1").also { screen = it }.get()
        assertTrue(waitFor { first.player.currentMediaItem != null })
        // the lesson plays: the user pauses it at 90 s
        first.player.pause()
        first.player.seekTo(90_000L)
        val vm = first.getViewModel() as `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
        assertTrue(AccountHomeSteps.waitFor(150) { vm.pingState.value is `in`.quaralix.prep.data.Resource.Success<*> })
        screen!!.pause().stop().destroy()
        val again = playerFor("v1").also { screen = it }.get()
        assertTrue(waitFor { again.player.currentMediaItem != null })
        assertEquals(90L, again.player.currentPosition / 1000)
    }

    @Test fun playerWithoutAStreamCloses() {
        val open = Intent(RuntimeEnvironment.getApplication(), NativeVideoPlayerActivity::class.java).putExtra("com.from", "onesignal")
        val player = Robolectric.buildActivity(NativeVideoPlayerActivity::class.java, open).setup().get()
        assertEquals("Video not available", ShadowToast.getTextOfLatestToast())
        assertTrue(player.isFinishing)
    }

    @Test fun partialDownloadIsNotListed() {
        val app = RuntimeEnvironment.getApplication()
        // a lesson whose download never wrote its local playlist
        File(File(app.getExternalFilesDir(null), "video_ob_downloads"), "Seating arrangement basics^^^v2").mkdirs()
        val list = Robolectric.buildActivity(VideoDownloadListActivity::class.java,
            Intent(app, VideoDownloadListActivity::class.java)).setup().get()
        val empty = list.findViewById<View>(`in`.quaralix.prep.R.id.downloadsEmpty)
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.findViewById<View>(`in`.quaralix.prep.R.id.downloadsList).visibility)
    }
}
