package `in`.quaralix.prep.jobs

import android.os.Looper
import android.widget.TextView
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push with native_video_url opens the native player, which loads the lesson from player.cgi, prepares its stream and pings the watch position. */
@RunWith(RobolectricTestRunner::class)
class WatchVideoJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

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
        assertEquals("https://www.prepportal.example/android/media/v2.m3u8",
            player.player.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals("Seating arrangement basics", player.videoTitle2.text.toString())
        // The lesson's ping reports the watch position (ping.cgi answers status 0 without one).
        val vm = player.getViewModel() as `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
        AccountHomeSteps.waitFor(150) { vm.stateI.value is `in`.quaralix.prep.data.Resource.Success<*> }
        assertEquals("1", ((vm.stateI.value as `in`.quaralix.prep.data.Resource.Success<*>).data as `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse).nativeSuccessModelResponse.status)
        screen.pause().stop().destroy()
    }
}
