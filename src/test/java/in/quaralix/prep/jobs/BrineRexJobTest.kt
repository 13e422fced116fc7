package `in`.quaralix.prep.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.player.RecordFragment
import backend.StubBackend
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ScreenText.views
import `in`.quaralix.prep.jobs.ScreenText.waitFor
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity
import `in`.quaralix.prep.ui.component.brinerex.summary.SkvSummaryActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The spoken-English intro loads its prompts (spoken.cgi), "Start practice" opens the record screen,
 * a prompt is picked, an answer of over 10 s is recorded and submitted, which opens the summary with the take.
 */
@RunWith(RobolectricTestRunner::class)
class BrineRexJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    /** Buffers the recorder has begun to read from the microphone. */
    @Volatile private var reads = 0
    private fun shown(root: View, text: String) = views(root).first { (it as? TextView)?.text?.toString() == text } as TextView
    private fun box(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
    /** The screen as drawn, and the colour drawn most in [v]'s box (what its text is read against). */
    private fun drawn(root: View) = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    private fun behind(screen: Bitmap, v: View) = box(v).let { r -> IntArray(r.width() * r.height()).also { screen.getPixels(it, 0, r.width(), r.left, r.top, r.width(), r.height()) } }
        .toList().groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key

    /** Signs in, opens the intro from a push, starts practice, picks a prompt and grants the microphone. */
    private fun openRecordScreen(onIntro: (Activity) -> Unit = {}): BrineRexRecordActivity {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        // as NotificationRouter starts it for a push with spoken_english_url (type not 1)
        val intent = Intent(app, BrineRexActivity::class.java).putExtra("com.from", "onesignal")
            .putExtra("url", "https://www.prepportal.example/android/spoken.cgi")
        val intro = Robolectric.buildActivity(BrineRexActivity::class.java, intent).setup().get()
        var shown = waitFor(intro.window.decorView) { "Start practice" in it && "Read each prompt aloud" in it }
        assertTrue("$shown", listOf("Spoken English", "How it works", "1. ", "Read each prompt aloud", "Speak for 10 to 60 seconds").all { it in shown })
        assertTrue("$shown", shown.any { it.startsWith("Hi ") && "2026-12-12" in it })
        onIntro(intro)
        ScreenText.tap(shown(intro.window.decorView, "Start practice"))
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(BrineRexRecordActivity::class.java.name, next.component!!.className)

        val record = Robolectric.buildActivity(BrineRexRecordActivity::class.java, next).setup().get()
        val root = record.window.decorView
        shown = waitFor(root) { s -> s.any { it.startsWith("Read aloud: ") } }
        val prompt = shown.first { it.startsWith("Read aloud: ") }
        ScreenText.tap(views(root).filterIsInstance<CardView>().first { card -> views(card).any { (it as? TextView)?.text?.toString() == prompt } })

        // a microphone that gives silence at the recorder's real rate (16 kHz, 16-bit mono)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int { reads++; Thread.sleep(size * 1000L / 32000); return size }
        })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        return record
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun recordsAnAnswerAndSubmitsIt() {
        val record = openRecordScreen { intro ->
            val decor = intro.window.decorView
            // the intro: its title once, in the bar; its texts clear of the window's edge; each step's number before it
            assertEquals(1, texts(decor).count { it == "Spoken English" })
            assertTrue(views(decor).filterIsInstance<TextView>().filter { it.text.isNotEmpty() }.all { box(it).left > 0 })
            val (number, step) = box(shown(decor, "1. ")) to box(shown(decor, "Read each prompt aloud"))
            assertTrue("$number $step", number.right <= step.left && Math.abs(number.top - step.top) < 4)
            // whatever takes a tap shows with a size, and Start practice reads on its button
            assertTrue(views(decor).filter { it.hasOnClickListeners() }.all { it.width > 0 && it.height > 0 })
            val start = shown(decor, "Start practice")
            assertTrue(ScreenText.reads(start.currentTextColor, behind(drawn(decor), start)))
            // the bar's back button points back: its icon is no filled box (the corner of what it draws is clear)
            val arrow = views(decor).filterIsInstance<ImageButton>().first().drawable
            val icon = Bitmap.createBitmap(arrow.intrinsicWidth, arrow.intrinsicHeight, Bitmap.Config.ARGB_8888).also { arrow.draw(Canvas(it)) }
            val inked = (0 until icon.width).flatMap { x -> (0 until icon.height).map { y -> x to y } }.filter { (x, y) -> Color.alpha(icon.getPixel(x, y)) > 128 }
            assertEquals(0, Color.alpha(icon.getPixel(inked.minOf { it.first }, inked.minOf { it.second })))
        }
        val root = record.window.decorView
        val title = record.findViewById<TextView>(`in`.quaralix.prep.R.id.id_0973)
        assertTrue("'${title.text}' reads on the bar: ${AccountHomeSteps.drawnContrast(title)}", AccountHomeSteps.drawnContrast(title) >= 3.0)
        var shown: List<String>
        // the picked prompt, drawn in its colour, reads on what is drawn behind it
        val prompt = views(root).filterIsInstance<TextView>().first { it.text.startsWith("Read aloud: ") }
        assertTrue(ScreenText.reads(prompt.currentTextColor, behind(drawn(root), prompt)))
        val fragment = record.supportFragmentManager.fragments.filterIsInstance<RecordFragment>().single()
        val controls = fragment.binding.recordDisplayInc
        controls.recordIcon.performClick()
        shown = waitFor(root) { "Recording in process.." in it }
        assertTrue("$shown", "Recording in process.." in shown)
        // the screen's own count of the take (its 120 ms ticks) passes the 10 s minimum, while the
        // timer counts the take up and never falls back to zero
        val times = ArrayList<String>()
        repeat(3) { waitFor(root) { times += (controls.timerText as TextView).text.toString(); fragment.recordDuration >= 11 } }
        assertTrue("$times", times.dropWhile { it == "00:00:00" }.let { it.isNotEmpty() && "00:00:00" !in it })
        // stop is tapped while a buffer is being read, as most taps are
        val before = reads
        while (reads == before) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        val recorded = File(record.filesDir, "voice.wav").length()
        controls.recordIcon.performClick()
        shown = waitFor(root) { s -> s.any { it.startsWith("Time to review it") } }
        assertTrue("$shown", shown.any { it.startsWith("Time to review it") })
        val take = File(record.filesDir, "voice.wav")
        assertTrue("${take.length()}", take.length() > 5 * 32000)
        // that buffer is kept, and the WAV header's data length counts it with all the take's audio
        val dataLength = { java.nio.ByteBuffer.wrap(take.readBytes(), 40, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).int }
        val counted = AccountHomeSteps.waitFor { take.length() > recorded && dataLength().toLong() == take.length() - 44 }
        assertTrue("$recorded: ${dataLength()} ${take.length()}", counted)
        // in review, the record panel (its waveform card) leaves the prompt's card clear
        val card = views(root).filterIsInstance<CardView>().first { views(it).contains(prompt) }
        assertTrue(!Rect.intersects(box(card), box(controls.lightModeView as View)))

        controls.submitButton.performClick()
        val summary = shadowOf(record).nextStartedActivity
        assertEquals(SkvSummaryActivity::class.java.name, summary.component!!.className)
        assertEquals("https://www.prepportal.example/android/spokensubmit.cgi", summary.getStringExtra("url"))
        assertTrue(summary.getBooleanExtra("skv_summary_send_file", false))
        // the summary screen uploads that take: the backend's assessment of its length shows
        val said = "You spoke for ${(take.length() - 44) / 32000} seconds"
        val screen = Robolectric.buildActivity(SkvSummaryActivity::class.java, summary).setup().get()
        shown = waitFor(screen.window.decorView) { said in it }
        assertTrue("$shown", said in shown)
    }

    @Test fun refusesATakeShorterThanTheMinimum() {
        val record = openRecordScreen()
        val fragment = record.supportFragmentManager.fragments.filterIsInstance<RecordFragment>().single()
        fragment.binding.recordDisplayInc.recordIcon.performClick()
        waitFor(record.window.decorView) { fragment.recordDuration >= 2 }
        fragment.binding.recordDisplayInc.recordIcon.performClick()
        // a 2 s take is below the model's 10 s: the take is dropped with its text, no review
        val dialog = ShadowDialog.getLatestDialog()
        val said = texts(dialog.window!!.decorView)
        assertTrue("$said", "Speak for at least 10 seconds" in said)
        assertTrue(texts(record.window.decorView).none { it.startsWith("Time to review it") })
    }
}
