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

/** The pause icon during a test (TestModuleClickListener kind 2) offers the pause dialog, whose "Pause Test" sends the answers so far to pause.cgi; the next load of the test carries them back (pdata). */
@RunWith(RobolectricTestRunner::class)
class PauseTestJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun pauseKeepsTheAnswers() {
        val (token, module) = TestTaking.answerFirstQuestion(port)
        // then the pause icon, and Pause in its dialog
        module.findViewById<View>(`in`.quaralix.prep.R.id.filterIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val pause = dialog.findViewById<TextView>(`in`.quaralix.prep.R.id.continue_button)!!
        assertEquals("Pause Test", pause.text.toString())
        pause.performClick()
        var test = ""
        ForumSupport.waitFor { test = URL("http://127.0.0.1:$port/test.cgi?id=bank-po-1&uauth=$token").readText(); "pdata" in test }
        assertTrue(test, "\"pdata\"" in test)
    }
}
