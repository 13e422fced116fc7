package `in`.quaralix.prep.jobs

import android.content.Context
import android.widget.Button
import app.player.interaction.ChatFragment
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
}
