package `in`.quaralix.prep.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.notifications.NotificationRouter
import backend.StubBackend
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import `in`.quaralix.prep.views.QuaraLixSeekArc
import androidx.recyclerview.widget.RecyclerView
import com.github.anastr.speedviewlib.SpeedView
import java.io.File

/**
 * A push with spoken_english_type 1 opens the summary (nothing to show before a first take); the record
 * screen's submit opens it with the take (voice.wav), which spokensubmit.cgi assesses; the push then shows that
 * assessment again, without a new take.
 */
@RunWith(RobolectricTestRunner::class)
class SkvSummaryJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    private val submitUrl = "https://www.prepportal.example/android/spokensubmit.cgi"

    /** The summary as a push for it opens it (NotificationRouter, spoken_english_type 1). */
    private fun openFromPush(): SkvSummaryActivity {
        val next = routed(JSONObject().put("spoken_english_url", submitUrl).put("spoken_english_type", "1"))
        assertEquals(SkvSummaryActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(SkvSummaryActivity::class.java, next).setup().get()
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun sendsTheTakeAndShowsTheSummary() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        val before = openFromPush()
        var shown = waitFor(before.window.decorView) { s -> s.any { it.startsWith("No recording yet") } }
        assertTrue("$shown", shown.any { it.startsWith("No recording yet") })

        // the take as the recorder leaves it: a 44-byte WAV header and 12 s of 16 kHz 16-bit mono silence
        File(app.filesDir, "voice.wav").writeBytes("RIFF".toByteArray() + ByteArray(40 + 12 * 32000))
        // as the record screen's submit button starts it
        val intent = Intent(app, SkvSummaryActivity::class.java).putExtra("url", submitUrl).putExtra("skv_summary_send_file", true)
        val summary = Robolectric.buildActivity(SkvSummaryActivity::class.java, intent).setup().get()
        shown = waitFor(summary.window.decorView) { "You spoke for 12 seconds" in it }
        assertTrue("$shown", listOf("Summary", "Your level", "Beginner", "You spoke for 12 seconds", "Fluency", "20%").all { it in shown })
        val title = AccountHomeSteps.viewWithText(summary.findViewById(`in`.quaralix.prep.R.id.meet_toolbar), "Summary")!!
        assertTrue("the bar's title reads: ${AccountHomeSteps.drawnContrast(title)}", AccountHomeSteps.drawnContrast(title) >= 3.0)
        // the summary draws (native graphics): its score gauge's centre image is decoded as a bitmap
        val arc = ScreenText.views(summary.window.decorView).filterIsInstance<QuaraLixSeekArc>().first()
        assertTrue("gauge ${arc.width} px", arc.width > 0)
        summary.window.decorView.draw(Canvas(Bitmap.createBitmap(summary.window.decorView.width, summary.window.decorView.height, Bitmap.Config.ARGB_8888)))
        // the simple block's white level texts sit on its panel, tinted with the block's colour
        val panel = AccountHomeSteps.viewWithText(summary.window.decorView, "Spoken for")!!.parent as View
        assertNotNull(panel.background)
        // below it the metered block: dragged up into view, its gauge (drawn whole) with its score and the levels' legend
        val decor = summary.window.decorView
        val gauge = { ScreenText.views(decor).filterIsInstance<SpeedView>().singleOrNull() }
        for (i in 0 until 6) if (gauge()?.let { ScreenText.whole(it) } != true) drag(decor, ScreenText.views(decor).filterIsInstance<RecyclerView>().first(), 150)
        assertTrue("gauge ${gauge()?.width}", gauge()!!.width > 0 && ScreenText.whole(gauge()!!))
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        // its band numbers (dark ink) read along the arc, out to both its ends, not piled at its hub
        val drawn = Bitmap.createBitmap(gauge()!!.width, gauge()!!.height, Bitmap.Config.ARGB_8888).also { gauge()!!.draw(Canvas(it)) }
        val inked = (0 until drawn.width).filter { x -> (0 until drawn.height).any { y -> drawn.getPixel(x, y).let { android.graphics.Color.alpha(it) > 200 && maxOf(android.graphics.Color.red(it), android.graphics.Color.green(it), android.graphics.Color.blue(it)) < 0x60 } } }
        assertTrue("$inked", inked.any { it < drawn.width / 3 } && inked.any { it > drawn.width * 2 / 3 })
        shown = ScreenText.texts(decor)
        assertTrue("$shown", listOf("Speaking time", "Score", "20 of 100", "Levels", "Beginner: 10 to 29 s").all { it in shown })

        File(app.filesDir, "voice.wav").delete()
        val again = openFromPush()
        shown = waitFor(again.window.decorView) { "You spoke for 12 seconds" in it }
        assertTrue("$shown", listOf("Beginner", "You spoke for 12 seconds").all { it in shown })
    }
}
