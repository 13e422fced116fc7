package `in`.quaralix.prep.jobs

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.NativeSuccessModelResponse
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import `in`.quaralix.prep.jobs.AccountHomeSteps.waitFor

/** A live class's chat poll brings an MCQ; the user picks an option and submits, and mcq.cgi scores the answer. */
@RunWith(RobolectricTestRunner::class)
class McqPollJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun answersThePoll() {
        val app = RuntimeEnvironment.getApplication()
        val token = AccountHomeSteps.signIn(port)

        val screen = playerFor("v1")
        val player = screen.get()
        // The live class's chat is polled every 5 s; the poll brings the MCQ card.
        waitFor(150) { player.mcqAdapter != null && player.dialog?.isShowing == true }
        val card = requireNotNull(player.dialog) { "MCQ card" }
        val views = ScreenText.views(card.window!!.decorView)
        assertTrue(ScreenText.texts(card.window!!.decorView).toString(), "15% of 240 is" in ScreenText.texts(card.window!!.decorView))
        val submit = views.filterIsInstance<Button>().first { it.text.toString() == "Submit" }

        submit.performClick() // nothing picked yet
        assertFalse(player.isMcqAnswered)
        val option = views.filterIsInstance<TextView>().first { it.text.toString() == "36" }
        option.performClick()
        assertEquals(1, player.mcqAdapter!!.selectedPosition)
        submit.performClick()
        assertTrue(player.isMcqAnswered)
        assertEquals(View.GONE, submit.visibility)
        // The answer's explanation shows in place of the button.
        assertEquals(1, ScreenText.views(card.window!!.decorView).filterIsInstance<WebView>().size)

        val vm = player.getViewModel() as PlayerViewModel
        waitFor(150) { vm.mcqLiveData.value is Resource.Success<*> }
        val answer = (vm.mcqLiveData.value as Resource.Success<*>).data as NativeSuccessModelResponse
        assertEquals("Correct answer", answer.nativeSuccessModelResponse.message)
        // The backend has the answer: the poll is no longer put to this user.
        val c = URL("http://127.0.0.1:$port/chat.cgi?id=v1").openConnection() as HttpURLConnection
        c.setRequestProperty("Cookie", "uauth=$token")
        assertFalse("\"mcq\"" in c.inputStream.bufferedReader().readText())
        screen.pause().stop().destroy() // the chat poll stops with the screen
    }
}
