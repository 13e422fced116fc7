package `in`.quaralix.prep.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.SearchBarBinding
import app.binding.SearchEditBinding
import app.player.interaction.ChatFragment
import app.player.interaction.DoubtsFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** In a live class the player's chat page lists the class chat; a typed message is shown once and stored by chat.cgi, another member's comes in with the poll; a doubt asked on the doubts page (its icon tapped) is stored and listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoChatJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun sendsAChatMessage() {
        val app = RuntimeEnvironment.getApplication()
        val token = AccountHomeSteps.signIn(port)

        val screen = playerFor("v1")
        val player = screen.get()
        val page = playerPage<ChatFragment>(player, "chat page")
        val b = page.binding as SearchEditBinding
        waitFor { texts(b.list).isNotEmpty() }
        assertTrue(texts(b.list).toString(), texts(b.list).any { "Is 15% of 240 asked often?" in it })

        // the chat has messages: its input row stays drawn, the send button takes a finger
        b.searchText.setText("Yes, every year")
        ScreenText.tap(b.searchIcon)
        var stored = ""
        waitFor {
            val c = URL("http://127.0.0.1:$port/chat.cgi?id=v1&after=0").openConnection() as HttpURLConnection
            c.setRequestProperty("Cookie", "uauth=$token")
            stored = c.inputStream.bufferedReader().readText()
            "Yes, every year" in stored
        }
        assertTrue(stored, "Yes, every year" in stored)
        assertTrue(texts(b.list).toString(), texts(b.list).any { "Yes, every year" in it })
        assertEquals("", b.searchText.text.toString())

        // another member's message comes in with the chat poll
        val other = Regex("\"uauth\":\"(\\w+)\"").find(URL("http://127.0.0.1:$port/alt.cgi?e=asha@example.com&p=asha2024").readText())!!.groupValues[1]
        val post = URL("http://127.0.0.1:$port/chat.cgi?id=v1&message=Mostly+in+prelims").openConnection() as HttpURLConnection
        post.setRequestProperty("Cookie", "uauth=$other")
        post.inputStream.readBytes()
        assertTrue(texts(b.list).toString(), AccountHomeSteps.waitFor(150) { texts(b.list).any { "Mostly in prelims" in it } })
        // the send's answer moved the chat state on: the poll does not bring the user's message back
        assertEquals(1, page.chatMessages.count { it.message == "Yes, every year" })
        screen.pause().stop().destroy() // the chat poll stops with the screen
    }

    @Test fun asksADoubt() {
        AccountHomeSteps.signIn(port)
        val screen = playerFor("v1")
        val b = playerPage<DoubtsFragment>(screen.get(), "doubts page", "ic_native_ask_doubt").binding as SearchBarBinding
        b.searchInput.setText("Why divide by 100?")
        ScreenText.tap(b.searchIcon)
        // doubt.cgi's answer clears the input and lists the doubt at once; the chat poll brings the user's doubts back, where the doubt reads once.
        assertTrue(AccountHomeSteps.waitFor { b.searchInput.text.isNullOrEmpty() && texts(b.list).any { "Why divide by 100?" in it } })
        assertEquals(texts(b.list).toString(), 1, texts(b.list).count { "Why divide by 100?" in it })
        screen.pause().stop().destroy()
    }
}
