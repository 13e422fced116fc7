package `in`.quaralix.prep.jobs

import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import app.binding.PlayerFeedbackBinding
import app.player.interaction.PlayerFeedbackFragment
import `in`.quaralix.prep.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** E4: on the player's feedback page the class is rated row by row, a comment is added in the dialog, and streamfeedback.cgi takes it. */
@RunWith(RobolectricTestRunner::class)
class ClassFeedbackJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun rate(bar: RatingBar, stars: Int) = repeat(stars) {
        bar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        bar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
    }

    @Test fun ratesTheClass() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)

        val screen = playerFor("v2")
        val player = screen.get()
        val page = playerPage<PlayerFeedbackFragment>(player, "feedback page", "ic_native_feedback")
        val b = page.binding as PlayerFeedbackBinding
        waitFor { b.feedbackList.childCount == 2 }
        assertEquals("Teaching", b.feedbackList.getChildAt(0).findViewById<TextView>(R.id.feedbackRowTitle).text.toString())

        rate(b.feedbackList.getChildAt(0).findViewById(R.id.feedbackRowRating), 5)
        rate(b.feedbackList.getChildAt(1).findViewById(R.id.feedbackRowRating), 2)
        assertEquals(listOf(5, 2), page.ratingList)
        b.submitButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("comment dialog", dialog)
        dialog.findViewById<EditText>(R.id.feedback).setText("Audio dropped at 10 min")
        dialog.findViewById<Button>(R.id.button_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Thanks for rating the class", ShadowToast.getTextOfLatestToast())
        screen.pause().stop().destroy()
    }
}
