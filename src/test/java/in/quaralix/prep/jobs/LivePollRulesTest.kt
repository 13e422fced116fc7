package `in`.quaralix.prep.jobs

import android.content.Context
import android.content.Intent
import android.widget.TextView
import android.widget.Button
import app.player.interaction.ChatFragment
import com.amazonaws.ivs.player.MediaPlayer
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.data.dto.playerview.MCQModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.dto.playerview.QData
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.URL
import `in`.quaralix.prep.jobs.AccountHomeSteps.waitFor

/** Rules of a live class's chat poll: no option, no answer; a question seen once is not put again; messages are not repeated. */
@RunWith(RobolectricTestRunner::class)
class LivePollRulesTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun pollRules() {
        val reply = URL("http://127.0.0.1:$port/alt.cgi?e=asha@example.com&p=asha2024").readText()
        val token = Regex("\"uauth\":\"(\\w+)\"").find(reply)!!.groupValues[1]
        RuntimeEnvironment.getApplication().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
            .putBoolean("IsLoggedIn", true).putString("token", token).putString("email", "asha@example.com").commit()
        val screen = playerFor("v1")
        val player = screen.get()
        val vm = player.getViewModel() as PlayerViewModel
        waitFor(150) { player.dialog?.isShowing == true }
        val card = requireNotNull(player.dialog) { "MCQ card" }

        ScreenText.views(card.window!!.decorView).filterIsInstance<Button>().first { it.text.toString() == "Submit" }.performClick()
        assertEquals("Choose an option", ShadowToast.getTextOfLatestToast())
        assertFalse(player.isMcqAnswered)
        assertNull(vm.mcqLiveData.value) // nothing was sent

        // Closed unanswered, the same question (qid) in the next poll does not open the card again.
        card.dismiss()
        val firstPoll = vm.newMessagesLiveData.value
        waitFor(150) { vm.newMessagesLiveData.value is Resource.Success<*> && vm.newMessagesLiveData.value !== firstPoll }
        assertFalse(vm.newMessagesLiveData.value === firstPoll)
        assertSame(card, player.dialog)
        assertFalse(card.isShowing)

        // The chat state is a cursor: a poll brings only messages the chat does not have yet.
        val chat = player.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().first()
        val shown = chat.chatMessages.map { it.name + ": " + it.message }
        assertEquals(shown.toString(), shown.distinct().size, shown.size)
        screen.pause().stop().destroy() // the chat poll stops with the screen
    }

    /** The IVS live player as a live-class push opens it, for a signed-in user. */
    private fun openLivePlayer(): ActivityController<GalteDorPlayerActivity> {
        AccountHomeSteps.signIn(port)
        val open = Intent(RuntimeEnvironment.getApplication(), GalteDorPlayerActivity::class.java)
            .putExtra("ivs_url", "https://www.prepportal.example/android/media/v1.m3u8").putExtra("ivs_title", "Percentages live")
        return Robolectric.buildActivity(GalteDorPlayerActivity::class.java, open).setup()
    }

    /** The IVS live player answers a poll only to the submit url a poll gave: before one came, the answer goes nowhere. */
    @Test @Config(instrumentedPackages = ["com.amazonaws.ivs.player"]) // the IVS native calls do nothing on the JVM
    fun liveAnswerNeedsThePollsSubmitUrl() {
        val screen = openLivePlayer()
        val player = screen.get()
        // a poll reply with a question and no submit url
        val poll = PlayerNewMessagesModel().apply { mcqModel = MCQModel().apply { qid = 7; qData = QData().apply { q = "15% of 240 is"; o = listOf("24", "36"); c = 2 } } }
        (player.getViewModel() as PlayerViewModel).newMessagesLiveData.value = Resource.Success(PlayerNewMessagesResponse(poll))
        waitFor(50) { player.dialog2?.isShowing == true }
        val card = requireNotNull(player.dialog2) { "MCQ card" }.window!!.decorView
        ScreenText.views(card).filterIsInstance<TextView>().first { it.text.toString() == "36" }.performClick()
        ScreenText.views(card).filterIsInstance<Button>().first { it.text.toString() == "Submit" }.performClick()
        assertEquals("Choose an option", ShadowToast.getTextOfLatestToast())
        assertFalse(player.mcqDismissed) // not sent (to the stream's url)
        screen.pause().stop().destroy()
    }

    /** A stream error in the IVS live player does not make it forget the question it showed: closed unanswered, the same poll does not put it again. */
    @Test @Config(instrumentedPackages = ["com.amazonaws.ivs.player"])
    fun aStreamErrorDoesNotReopenAClosedQuestion() {
        val screen = openLivePlayer()
        val player = screen.get()
        val vm = player.getViewModel() as PlayerViewModel
        val poll = PlayerNewMessagesModel().apply { mcqModel = MCQModel().apply { qid = 7; qData = QData().apply { q = "15% of 240 is"; o = listOf("24", "36"); c = 2 } } }
        vm.newMessagesLiveData.value = Resource.Success(PlayerNewMessagesResponse(poll))
        waitFor(50) { player.dialog2?.isShowing == true }
        val card = requireNotNull(player.dialog2) { "MCQ card" }
        card.dismiss()
        // The stream fails (404: the class has not started) as the IVS player reports it to its listeners.
        MediaPlayer::class.java.getDeclaredMethod("handleError", String::class.java, Int::class.java, Int::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(player.player, "MediaPlaylist", 8, 404, "Not Found")
        assertTrue(waitFor(50) { "Class will start soon....." in ScreenText.texts(player.window.decorView) })
        vm.newMessagesLiveData.value = Resource.Success(PlayerNewMessagesResponse(poll))
        waitFor(3) { false }
        assertSame(card, player.dialog2)
        assertFalse(card.isShowing)
        screen.pause().stop().destroy()
    }
}
