package `in`.quaralix.prep.jobs

import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.robolectric.annotation.GraphicsMode
import android.app.NotificationManager
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import app.binding.ToolbarScreenBinding
import app.ui.cards.CardItemHolder
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.texts
import androidx.lifecycle.lifecycleScope
import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import kotlinx.coroutines.launch

/** Podcasts: the list comes from podcastlist.cgi; each row shows its title and its length (seconds as m:ss); a tap plays it. */
@RunWith(RobolectricTestRunner::class)
class PodcastJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    // what the app leaves uncaught on its main thread (the coroutines of its screens hand their failures there)
    private val crashes = mutableListOf<Throwable>()
    private var handler: Thread.UncaughtExceptionHandler? = null
    // and on its workers
    private val others = Thread.getDefaultUncaughtExceptionHandler()
    @Before fun watch() { handler = Thread.currentThread().uncaughtExceptionHandler; Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }; Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e } }
    @After fun unwatch() { Thread.currentThread().setUncaughtExceptionHandler(handler); Thread.setDefaultUncaughtExceptionHandler(others) }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun showsWhatTheBackendHolds() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        // the screen binds the player service: Robolectric hands it the real service's binder
        val service = Robolectric.buildService(PodCastService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PodCastService::class.java), service.onBind(null))
        val intent = Intent(app, PodCastListActivity::class.java)
            // as NotificationRouter starts it for a push with podcast_url
            .putExtra("com.podcast.url.dynamic", "https://practice.learning.example/banking/android/podcastlist.cgi").putExtra("com.from", "onesignal")
        val activity = Robolectric.buildActivity(PodCastListActivity::class.java, intent).setup().get()
        val expected = listOf("Monetary policy in ten minutes", "10:12", "How to plan the last month")
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(activity.window.decorView)
            if (expected.all { e -> shown.any { e in it } }) break
            Thread.sleep(100)
        }
        println(shown)
        for (e in expected) assertTrue("$e not in $shown", shown.any { e in it })
        assertTrue("the screen's title over the loaded list: $shown", "Podcasts" in shown)

        // a tap on the first row hands it to the player: the mini player names it and the service is started with its url
        val screen = activity.binding as ToolbarScreenBinding
        val row = screen.recyclerView.findViewHolderForAdapterPosition(0) as CardItemHolder
        // the row's play circle, title and length are drawn side by side, none over another, all inside the 320 dp screen
        val parts = listOf(row.holder.firstView, row.holder.fourthView, row.holder.secondView).map { v -> Rect().also { (v as View).getGlobalVisibleRect(it) } }
        for (r in parts) assertTrue("$parts", r.width() > 0 && r.height() > 0 && r.right <= activity.window.decorView.width)
        for (i in parts.indices) for (j in i + 1 until parts.size) assertFalse("$parts", Rect.intersects(parts[i], parts[j]))
        (row.holder.firstView as View).performClick()
        waitFor { screen.adContainer.titleText.text.toString() == "Monetary policy in ten minutes" }
        assertEquals("Monetary policy in ten minutes", screen.adContainer.titleText.text.toString())
        assertEquals(View.VISIBLE, screen.adContainer.miniPlayerLayout.visibility)
        val started = generateSequence { shadowOf(app).nextStartedService }.filter { it.getStringExtra("podcast") != null }.toList()
        assertTrue("started: $started", started.any { it.getStringExtra("podcast")!!.endsWith("/media/policy.mp3") })

        // the service takes that start as Android hands it on: its player loads the podcast
        service.onStartCommand(started.last(), 0, 1)
        val player = service.player!!
        assertEquals(Player.STATE_BUFFERING, player.playbackState)
        assertTrue(player.playWhenReady)

        // the notification's controls: skip 30 s, rewind 10 s, and pause while it plays
        val note = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertNotNull("the notification's picture, decoded with native graphics", note.getLargeIcon())
        fun tap(control: String) = service.onStartCommand(shadowOf(note.actions.single { it.title == control }.actionIntent).savedIntent, 0, 2)
        tap("Skip")
        assertEquals(30000L, player.currentPosition)
        tap("Rewind")
        assertEquals(20000L, player.currentPosition)
        // the player reports it is ready and playing to the service's own listener (no audio decoder gets it there here):
        // from then on the service publishes its progress every second
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (player.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(player) as ListenerSet<Player.Listener>)
            .sendEvent(Player.EVENT_PLAYBACK_STATE_CHANGED) { it.onPlayerStateChanged(true, Player.STATE_READY) }
        assertTrue(service.isPlaying)
        // the notification, posted again for playing, is titled with the podcasts, not with the status word "over" it holds
        assertEquals("Podcasts", shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        // the list marks the playing podcast's row: its play circle draws unlike the other row's
        fun circle(at: Int) = ((screen.recyclerView.findViewHolderForAdapterPosition(at) as CardItemHolder).holder.firstView as View).let(::drawn)
        assertTrue("the playing row's circle looks like the others", waitFor { !circle(0).contentEquals(circle(1)) })
        tap("Pause")
        assertFalse(player.playWhenReady)

        // the player's speed: a tap opens the speed wheel on the current speed (1.0x centred); reopened, a slow drag by five
        // rows is followed, then snapped to 1.5x once it settles; a second tap applies it
        val sheet = screen.adContainer
        (sheet.adNoInternetIcon as View).performClick() // the mini player's tap opens the full player
        // its four controls (skip, rewind, play or pause, and the last) each draw a look of their own
        val looks = listOf(sheet.backward5, sheet.backwardIcon, sheet.forwardIcon, sheet.forward5).map(::drawn)
        for (i in looks.indices) for (j in i + 1 until looks.size) assertFalse("controls $i and $j look the same", looks[i].contentEquals(looks[j]))
        // the seek bar follows the service's snapshot of the playing podcast (08:44 of 62:05 is 14%)
        activity.lifecycleScope.launch { AppDispatchers.publish(PlayerInfos(14.07f, true, false, 524000, 3725000, "Monetary policy in ten minutes")) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(14, sheet.seekBar.progress)
        assertEquals("Monetary policy in ten minutes", sheet.titleText.text.toString())
        assertEquals("1.0x", sheet.speedText.text.toString())
        sheet.speedText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, sheet.speedOptionsLayout.visibility)
        val wheel = sheet.playbackSpeedRecyclerView as `in`.quaralix.prep.views.SnappingRecyclerView
        fun centred(wheel: `in`.quaralix.prep.views.SnappingRecyclerView = sheet.playbackSpeedRecyclerView as `in`.quaralix.prep.views.SnappingRecyclerView) =
            (0 until wheel.childCount).map { wheel.getChildAt(it) }.single { wheel.distanceFrom(it) == 0 }.let { wheel.getChildAdapterPosition(it) }
        assertEquals(5, centred())
        // on a fresh install (no saved speed yet) a second tap with the wheel untouched keeps the 1.0x it shows
        sheet.speedText.performClick()
        assertEquals("1.0x", sheet.speedText.text.toString())
        assertEquals("1.0x", app.getSharedPreferences("olive_podcast", 0).getString("com.podcast.wheel.value", ""))
        sheet.speedText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val dp = wheel.resources.displayMetrics.density
        val y = wheel.height / 2f
        var x = wheel.width / 2f + 100 * dp
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        repeat(41) { // 205 dp leftwards, 5 dp every 50 ms, then held still: no fling
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            x -= 5 * dp
            touch(MotionEvent.ACTION_MOVE)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        touch(MotionEvent.ACTION_MOVE)
        touch(MotionEvent.ACTION_UP)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(10, centred())
        assertEquals("1.5x", sheet.selectedSpeedText.text.toString())
        sheet.speedText.performClick()
        assertEquals("1.5x", sheet.speedText.text.toString())
        assertEquals(1.5f, player.playbackParameters.speed)

        // the screen opened again opens the wheel on the saved speed
        val again = (Robolectric.buildActivity(PodCastListActivity::class.java, intent).setup().get().binding as ToolbarScreenBinding).adContainer
        (again.adNoInternetIcon as View).performClick()
        again.speedText.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(10, centred(again.playbackSpeedRecyclerView as `in`.quaralix.prep.views.SnappingRecyclerView))
        // and its full player names the podcast the service holds and where it is (20 s in), drawn
        for (v in listOf(again.titleText, again.currentTimeText)) assertTrue("${v.text} ${v.width}x${v.height}", v.width > 0 && v.height > 0)
        assertEquals("Monetary policy in ten minutes", again.titleText.text.toString())
        assertEquals("00:20", again.currentTimeText.text.toString())
        // the podcast plays to its end: the service publishes its last snapshot (not playing, over, 20 s in) and the app runs on
        val published = mutableListOf<PlayerInfos>()
        activity.lifecycleScope.launch { AppDispatchers.events.collect { if (it is PlayerInfos) published += it } }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (player.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(player) as ListenerSet<Player.Listener>)
            .sendEvent(Player.EVENT_PLAYBACK_STATE_CHANGED) { it.onPlayerStateChanged(false, Player.STATE_ENDED) }
        waitFor { published.any { it.isOver } || crashes.isNotEmpty() }
        assertEquals("nothing left uncaught", emptyList<Throwable>(), crashes)
        assertTrue("$published", published.any { !it.isPlaying && it.isOver && it.currentTime == 20000L })
    }

    /** Five podcasts: the list scrolled to its end by finger shows the last row clear of the mini player, and a tap on its play circle plays it. */
    @Test fun lastRowTappedByFinger() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        val service = Robolectric.buildService(PodCastService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PodCastService::class.java), service.onBind(null))
        // the five podcasts as the screen keeps them once fetched (title, url, seconds)
        val store = `in`.quaralix.prep.data.manipulation.LargeDataHandler.getInstance()!!
        store.podcastData = MutableList(5) { listOf("Podcast ${it + 1}", "http://127.0.0.1:$port/media/p${it + 1}.mp3", "300") }
        try {
            val activity = Robolectric.buildActivity(PodCastListActivity::class.java, Intent(app, PodCastListActivity::class.java)).setup().visible().get()
            val screen = activity.binding as ToolbarScreenBinding
            val list = screen.recyclerView
            waitFor { list.childCount > 2 }
            drag(activity.window.decorView, list.getChildAt(2), 300)
            assertFalse("the list is scrolled to its end", list.canScrollVertically(1))
            ScreenText.tap((list.findViewHolderForAdapterPosition(4) as CardItemHolder).holder.firstView as View)
            waitFor { screen.adContainer.titleText.text.toString() == "Podcast 5" }
            assertEquals("Podcast 5", screen.adContainer.titleText.text.toString())
            val started = generateSequence { shadowOf(app).nextStartedService }.mapNotNull { it.getStringExtra("podcast") }.toList()
            assertTrue("started: $started", started.any { it.endsWith("/media/p5.mp3") })
        } finally { store.podcastData = null }
    }

    /** The pixels [v] draws. */
    private fun drawn(v: View): IntArray {
        val b = android.graphics.Bitmap.createBitmap(v.width, v.height, android.graphics.Bitmap.Config.ARGB_8888)
        v.draw(android.graphics.Canvas(b))
        return IntArray(v.width * v.height).also { b.getPixels(it, 0, v.width, 0, 0, v.width, v.height) }
    }
}
