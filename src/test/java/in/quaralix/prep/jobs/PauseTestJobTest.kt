package `in`.quaralix.prep.jobs

import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration
import android.content.Intent
import app.config.Constants
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The pause icon during a test (TestModuleClickListener kind 2) offers the pause dialog, whose "Pause Test" sends the answers so far to pause.cgi; the next load of the test carries them back (pdata)
 * and the resumed test shows the chosen option, the mark for review and the time left. */
@RunWith(RobolectricTestRunner::class)
class PauseTestJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) fun pauseKeepsTheAnswers() {
        // a user of its own: the pause stays stored on the backend until the test is submitted
        val (token, module) = TestTaking.answerFirstQuestion(port, "pause${System.nanoTime()}@example.com")
        // Q. 1 is marked for review (and the pager moves on), and the clock runs a while
        module.findViewById<View>(`in`.quaralix.prep.R.id.markButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        val left = seconds(module.findViewById<TextView>(`in`.quaralix.prep.R.id.timerText).text.toString())
        assertTrue("the clock runs down from 20 minutes: $left", left in 1 until 20 * 60)
        // then a finger on the header control named Pause, and Pause in its dialog
        ScreenText.tap(ScreenText.views(module.window.decorView).first { it.contentDescription?.toString() == "Pause" })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val pause = dialog.findViewById<TextView>(`in`.quaralix.prep.R.id.continue_button)!!
        assertEquals("Pause Test", pause.text.toString())
        pause.performClick()
        var test = ""
        ForumSupport.waitFor { test = URL("http://127.0.0.1:$port/test.cgi?id=bank-po-1&uauth=$token").readText(); "pdata" in test }
        assertTrue(test, "\"pdata\"" in test)
        // the time left goes as seconds; a question's time runs from the clock shown at the start, never from 00:00:00
        assertTrue(test, "\"ltime\":\"$left\"" in test && "00:00:00" !in test)

        // resume: the loader opens the test again
        val open = Intent(RuntimeEnvironment.getApplication(), TestLoaderActivity::class.java)
            .putExtra("com.bundle.exam.name", "Bank PO Prelims Mock 1")
            .putExtra(Constants.SOURCE_KEY, "bank-po-1").putExtra(Constants.FLAG_KEY, true)
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, open).setup().get()
        val resumed = Robolectric.buildActivity(TestModuleActivity::class.java, TestTaking.start(loader)).setup().get()
        ForumSupport.waitFor { resumed.testList.isNotEmpty() }
        assertEquals("Q. 1's chosen option (the second)", 1, resumed.testList[0].selectionOption)
        assertTrue("Q. 1 marked for review", resumed.testList[0].isFavorite)
        val timer = resumed.findViewById<TextView>(`in`.quaralix.prep.R.id.timerText)
        ForumSupport.waitFor { seconds(timer.text.toString()) > 0 }
        val shown = seconds(timer.text.toString())
        assertTrue("time left $shown, at pause $left", shown in left - 10..left)
    }

    private fun seconds(hms: String) = hms.split(":").fold(0) { s, part -> s * 60 + part.trim().toInt() }
}
