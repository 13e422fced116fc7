package `in`.quaralix.prep.jobs

import android.content.Intent
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import `in`.quaralix.prep.ui.component.playstorerating.RatingActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Rating screen (as the router opens it for is_rating): 3 stars, then written feedback; the backend stores the feedback, and only it. */
@RunWith(RobolectricTestRunner::class)
class RatingJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun stored(): Map<String, String>? {
        val f = Class.forName("backend.StubBackend").getDeclaredField("DEVICE_DATA").apply { isAccessible = true }
        return (f.get(null) as Map<String, Map<String, String>>)["rater@example.com"]
    }

    @Test fun lowRatingFeedbackReachesTheBackend() {
        AccountHomeSteps.signIn(port, "rater@example.com")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(RatingActivity::class.java, Intent(app, RatingActivity::class.java).putExtra("com.from", "onesignal")).setup().get()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.findViewById<RatingBar>(2131363483)!!.rating = 3f
        prompt.findViewById<android.view.View>(2131363993)!!.performClick()

        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(feedback !== prompt)
        feedback.findViewById<EditText>(2131362585)!!.setText("More reasoning tests please")
        feedback.findViewById<TextView>(2131362496)!!.performClick()
        AccountHomeSteps.waitFor { stored()?.get("text") != null }
        // sent to the screen's log URL with the text alone (the URL did not go as a field "id")
        assertEquals(mapOf("text" to "More reasoning tests please"), stored())
        assertTrue(screen.isFinishing)
    }

    /** Five stars, then "rate": the store page of this app opens and the rating screen closes. */
    @Test fun fiveStarsOpenTheStorePage() {
        AccountHomeSteps.signIn(port, "rater5@example.com")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(RatingActivity::class.java, Intent(app, RatingActivity::class.java).putExtra("com.from", "onesignal")).setup().get()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.findViewById<RatingBar>(2131363483)!!.apply { rating = 4f; rating = 5f }
        prompt.findViewById<android.view.View>(2131363993)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(2131362496)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals("market://details?id=" + app.packageName, store?.data.toString())
        assertTrue(screen.isFinishing)
    }
}
