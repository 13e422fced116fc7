package `in`.quaralix.prep.jobs

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import app.notifications.NotificationRouter
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push with ivs_backup_player_url opens the IVS player with the stream's title and hands it the stream. */
@RunWith(RobolectricTestRunner::class)
// The IVS player's native library can't load on the JVM: its native calls do nothing here.
@Config(instrumentedPackages = ["com.amazonaws.ivs.player"])
class LiveStreamJobTest {
    @Test fun opensTheStream() {
        val stream = "https://live.prepportal.example/banking/playlist.m3u8"
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NotificationRouter().routeNotification(home, JSONObject()
            .put("ivs_backup_player_url", stream).put("ivs_player_title", "Banking awareness live"))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(IvsPlayerActivity::class.java.name, open.component!!.className)
        val player = Robolectric.buildActivity(IvsPlayerActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stream, player.ivsViewModel.sourceUrl.value)
        assertEquals("Banking awareness live", player.findViewById<TextView>(`in`.quaralix.prep.R.id.ivsCaptionText).text.toString())
    }
}
