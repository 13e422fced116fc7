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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** On the player's feedback page the class is rated row by row, a comment is added in the dialog, and streamfeedback.cgi takes it; its answer takes the form's place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // the answer (status "success") swaps the form for the server's message
        waitFor { b.root.findViewById<View>(R.id.feedbackSuccessLayout).isShown }
        assertEquals(listOf("Thanks for rating the class"), ScreenText.texts(b.root))
        screen.pause().stop().destroy()
    }

    /** A finger's Submit with one title unrated slides in a notice that says so for 2 s, and nothing is sent. */
    @Test fun unratedTitleShowsANotice() {
        AccountHomeSteps.signIn(port, "e4.unrated@mymail.test")
        val screen = playerFor("v2")
        val page = playerPage<PlayerFeedbackFragment>(screen.get(), "feedback page", "ic_native_feedback")
        val b = page.binding as PlayerFeedbackBinding
        waitFor { b.feedbackList.childCount == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // a finger on the fourth star of the first title only
        val bar = b.feedbackList.getChildAt(0).findViewById<RatingBar>(R.id.feedbackRowRating)
        val at = Rect().also { bar.getGlobalVisibleRect(it) }
        val x = at.left + bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 3.5f / bar.numStars
        val t = SystemClock.uptimeMillis()
        bar.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, at.exactCenterY(), 0))
        bar.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, at.exactCenterY(), 0))
        assertEquals(listOf(4, 0), page.ratingList)
        ScreenText.tap(b.submitButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue("the notice shows whole", b.feedbackPanel.isShown && ScreenText.whole(b.feedbackPanel))
        assertEquals(listOf("Please rate all the topics before you submit"), ScreenText.texts(b.feedbackPanel))
        assertNull("no comment dialog", ShadowDialog.getLatestDialog())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600))
        assertEquals(View.GONE, b.feedbackPanel.visibility)
        val answers = Class.forName("backend.StubContent").getDeclaredField("ANSWERS").apply { isAccessible = true }.get(null) as Map<*, *>
        assertNull("nothing sent", answers["e4.unrated@mymail.test|streamfeedback.cgi|v2"])
        screen.pause().stop().destroy()
    }
}
