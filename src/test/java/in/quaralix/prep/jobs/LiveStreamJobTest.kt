package `in`.quaralix.prep.jobs

import android.os.Looper
import com.amazonaws.ivs.player.Player
import android.widget.TextView
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse
import `in`.quaralix.prep.jobs.AccountHomeSteps.waitFor
import android.widget.Button
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.SearchEditBinding
import app.player.interaction.ChatFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.binding.DetailScreenBinding
import androidx.core.content.ContextCompat
import java.time.Duration
import android.graphics.Rect
import org.robolectric.annotation.GraphicsMode

/** A push with ivs_backup_player_url opens the IVS player with the stream's title; it fetches the class's player data and plays its stream. */
@RunWith(RobolectricTestRunner::class)
// The IVS player's native library can't load on the JVM: its native calls do nothing here.
@Config(instrumentedPackages = ["com.amazonaws.ivs.player"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveStreamJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun opensTheStream() {
        AccountHomeSteps.signIn(port)

        val open = routed(JSONObject()
            .put("ivs_backup_player_url", "https://www.prepportal.example/android/player.cgi?id=v1")
            .put("ivs_player_title", "Banking awareness live"))
        assertEquals(IvsPlayerActivity::class.java.name, open.component!!.className)
        val player = Robolectric.buildActivity(IvsPlayerActivity::class.java, open).setup().get()
        assertEquals("Banking awareness live", player.findViewById<TextView>(`in`.quaralix.prep.R.id.ivsCaptionText).text.toString())
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (player.ivsViewModel.nativePlayerResponse.value is Resource.Success<*>) break
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The class's stream (player.cgi's native_video_url) is what the IVS player was handed.
        assertEquals("http://127.0.0.1:$port/android/media/v1.m3u8", player.ivsViewModel.sourceUrl.value)
        assertNotNull(player.ivsViewModel.player)
        // On a stream 60 s long, played to 20 s, the fast-forward control moves it 10 s on.
        var at = 20000L
        val stream = player.ivsViewModel.player
        player.ivsViewModel.player = java.lang.reflect.Proxy.newProxyInstance(Player::class.java.classLoader, arrayOf(Player::class.java)) { _, m, a ->
            when (m.name) { "getPosition" -> at; "getDuration" -> 60000L; "seekTo" -> { at = a[0] as Long; null }; else -> null }
        } as Player
        player.ivsBinding.endIcon.performClick()
        player.ivsViewModel.player = stream
        assertEquals(30000L, at)
    }

    /** ivs_player_url opens the live player on the class's player data: its section pages are built (the chat page lists the class chat) notes take its position and play/pause leaves the pages; its controls act (doubt alert, check box, download); its chat poll brings the MCQ card, answered there; its ping reports the watch position. */
    @Test fun answersThePollInTheLivePlayer() {
        // A new viewer: the class's poll is put to each user until they answer it.
        AccountHomeSteps.signIn(port, "ivs${System.nanoTime()}@example.com")

        // The time another lesson's player left: a note taken here must be stamped with this player's position.
        LargeDataHandler.getInstance()!!.setCurrentPlayerTime(90_000L)
        val open = routed(JSONObject().put("ivs_player_url", "https://www.prepportal.example/android/player.cgi?id=v1").put("ivs_player_title", "Percentages live"))
        assertEquals(GalteDorPlayerActivity::class.java.name, open.component!!.className)
        val screen = Robolectric.buildActivity(GalteDorPlayerActivity::class.java, open).setup()
        val player = screen.get()
        waitFor(150) { player.dialog2?.isShowing == true }
        assertEquals("http://127.0.0.1:$port/android/media/v1.m3u8", player.activeUrl)
        val card = requireNotNull(player.dialog2) { "MCQ card" }
        assertTrue(ScreenText.texts(card.window!!.decorView).toString(), "15% of 240 is" in ScreenText.texts(card.window!!.decorView))
        ScreenText.views(card.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == "36" }.performClick()
        ScreenText.views(card.window!!.decorView).filterIsInstance<Button>().first { it.text.toString() == "Submit" }.performClick()
        assertEquals(1, player.mcqAdapter!!.selectedPosition)
        val vm = player.getViewModel() as PlayerViewModel
        waitFor(150) { vm.mcqLiveData.value is Resource.Success<*> }
        assertEquals("Correct answer", ((vm.mcqLiveData.value as Resource.Success<*>).data as NativeSuccessModelResponse).nativeSuccessModelResponse.message)

        // The ping took the position (ping.cgi answers status 0 without one).
        waitFor(150) { vm.pingState.value is Resource.Success<*> }
        assertEquals("1", ((vm.pingState.value as Resource.Success<*>).data as NativeSuccessModelResponse).nativeSuccessModelResponse.status)

        assertEquals(player.player.position, LargeDataHandler.getInstance()!!.currentPlayerTime)
        assertEquals(listOf("ic_native_chat", "ic_native_ask_doubt", "ic_native_notes", "ic_native_feedback"), player.tabList)
        var chat: ChatFragment? = null
        waitFor(150) { chat = player.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull(); chat?.view != null }
        val messages = (requireNotNull(chat) { "chat page" }.binding as SearchEditBinding).list
        waitFor(150) { ScreenText.texts(messages).any { "Is 15% of 240 asked often?" in it } }
        assertTrue(ScreenText.texts(messages).toString(), ScreenText.texts(messages).any { "Is 15% of 240 asked often?" in it })
        // the class is live (player.cgi's state): its chat takes messages
        assertTrue(player.isLive && (chat!!.binding as SearchEditBinding).searchText.isEnabled)
        // Play/pause plays or pauses: the section pages stay as they are.
        val pages = player.findViewById<ViewPager2>(`in`.quaralix.prep.R.id.pager2)
        val page = pages.currentItem
        ScreenText.tap(player.findViewById<View>(`in`.quaralix.prep.R.id.playIcon))
        waitFor(3) { false }
        assertEquals(View.VISIBLE, pages.visibility)
        assertEquals(page, pages.currentItem)
        // The new-doubts alert opens the ask-doubt page; the check box hides the controls; download binds the download service.
        val alert = player.findViewById<View>(`in`.quaralix.prep.R.id.cardContainer).apply { visibility = View.VISIBLE }
        alert.performClick()
        assertEquals(View.GONE, alert.visibility)
        assertEquals(1, pages.currentItem)
        assertTrue(player.controlsVisible)
        ScreenText.tap(player.findViewById<View>(`in`.quaralix.prep.R.id.selectBox))
        assertEquals(View.GONE, player.getPlayerControlLayer().visibility)
        ScreenText.tap(player.findViewById<View>(`in`.quaralix.prep.R.id.actionButton))
        assertTrue(shadowOf(player.application).boundServiceConnections.contains(player.serviceConnection))
        screen.pause().stop().destroy() // the poll and the ping stop with the screen
    }

    /** The live player's controls, by finger on the default screen: the poll layer reopens the MCQ card; the section buttons open the panel on the feedback or the chat page and its icon closes it; the settings icon offers the qualities; the thumbnail starts the class. */
    @Test fun drivesTheLivePlayerControls() {
        AccountHomeSteps.signIn(port, "ivsc${System.nanoTime()}@example.com")
        val open = routed(JSONObject().put("ivs_player_url", "https://www.prepportal.example/android/player.cgi?id=v1").put("ivs_player_title", "Percentages live"))
        val screen = Robolectric.buildActivity(GalteDorPlayerActivity::class.java, open).setup()
        val player = screen.get()
        val b = player.binding as DetailScreenBinding
        assertTrue(waitFor(150) { player.dialog2?.isShowing == true })
        // The poll card put aside, the poll layer brings it back.
        val card = player.dialog2!!
        card.dismiss()
        // the title reads whole under the stream, no control over it
        val title = Rect().also { b.titleText.getGlobalVisibleRect(it) }
        assertTrue(ScreenText.whole(b.titleText) && title.top >= Rect().also { b.surfaceView.getGlobalVisibleRect(it) }.bottom)
        for (c in listOf(b.actionButton, b.closeIcon, b.likeIcon, b.pagerIcon)) assertTrue(!Rect.intersects(title, Rect().also { c.getGlobalVisibleRect(it) }))
        ScreenText.tap(player.mcqLayer)
        assertTrue(player.dialog2 !== card && player.dialog2!!.isShowing)
        assertTrue("15% of 240 is" in ScreenText.texts(player.dialog2!!.window!!.decorView))
        player.dialog2!!.dismiss()

        // The panel's icon closes it; the feedback button opens it on the feedback page, the sections button on the chat page with the section list.
        ScreenText.tap(b.pagerIcon)
        assertEquals(View.GONE, b.overlayLayout.visibility)
        assertEquals(View.GONE, b.pager2.visibility)
        ScreenText.tap(b.buttonLayout)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, b.overlayLayout.visibility)
        assertEquals(View.VISIBLE, b.pager2.visibility)
        assertEquals(player.tabList.indexOf("ic_native_feedback"), b.pager2.currentItem)
        assertEquals(View.GONE, b.recyclerView.visibility)
        ScreenText.tap(b.pagerIcon)
        ScreenText.tap(b.actionsLayout)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, b.overlayLayout.visibility)
        assertEquals(0, b.pager2.currentItem)
        assertEquals(View.VISIBLE, b.recyclerView.visibility)
        // the strip holds the sections' icons: a tap on the doubts icon turns to its page, the selection follows
        assertEquals(player.tabList.size, b.recyclerView.childCount)
        ScreenText.tap(b.recyclerView.getChildAt(1))
        assertEquals(1, b.pager2.currentItem)
        assertEquals(1, player.playlistAdapter!!.selectedPosition)
        // after a few section changes only the current section's icon is highlighted
        val icon = { i: Int -> b.recyclerView.layoutManager!!.findViewByPosition(i)!! }
        for (i in listOf(2, 0, 3, 1)) { ScreenText.tap(icon(i)); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals(listOf(0.5f, 1f, 0.5f, 0.5f), (0..3).map { icon(it).alpha })
        assertTrue((0..3).all { icon(it).width >= (48 * player.resources.displayMetrics.density).toInt() && icon(it).height == icon(it).width }) // each a finger's target

        // The settings icon lists the stream's qualities (none but Auto from the IVS stand-in); Auto is taken.
        ScreenText.tap(b.likeIcon)
        val quality = player.dialog2 as android.app.AlertDialog
        assertTrue(quality.isShowing)
        assertEquals("Auto", quality.listView.adapter.getItem(0))
        quality.listView.performItemClick(quality.listView.adapter.getView(0, null, quality.listView), 0, 0)
        assertTrue(!quality.isShowing && !player.speedDialogShown)

        // The thumbnail of a class at its start plays it: the live label takes its playing colour.
        b.thumbnailView.performClick()
        assertEquals(ContextCompat.getColor(player, `in`.quaralix.prep.R.color.contentTextColor), b.bindingInclude.statusView.currentTextColor)
        screen.pause().stop().destroy()
    }
}
