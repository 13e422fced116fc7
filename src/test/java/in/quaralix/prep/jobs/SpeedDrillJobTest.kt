package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import app.config.Constants
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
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
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/** A speed drill (a test that test.cgi marks is_speed_test) opened from a test card: the loader's start button hands it to the
 * speed-test screen; its start dialog starts the timed block, the options are tapped, Next and Submit send it to submit.cgi,
 * and the summary screen opens for it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpeedDrillJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    /** Taps the option row showing [text] in its question page's option list. */
    private fun tapOption(root: View, text: String) {
        val list = ScreenText.views(root).filterIsInstance<RecyclerView>().first { text in ScreenText.texts(it) }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in ScreenText.texts(it) }
        tapIn(list, row)
    }

    /** Opens the drill [id] from its test card: the loader's start button hands it to the speed-test screen, whose start dialog
     * starts the timed block. */
    private fun openDrill(name: String, id: String): SpeedImprovementTestActivity {
        val open = Intent(RuntimeEnvironment.getApplication(), TestLoaderActivity::class.java)
            .putExtra("com.bundle.exam.name", name)
            .putExtra(Constants.SOURCE_KEY, id).putExtra(Constants.FLAG_KEY, true)
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, open).setup().get()
        val start = loader.findViewById<View>(`in`.quaralix.prep.R.id.button)
        ScreenText.waitFor(loader.window.decorView) { (start.parent as View).visibility == View.VISIBLE }
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(loader).nextStartedActivity
        assertEquals(SpeedImprovementTestActivity::class.java.name, next!!.component!!.className)
        val drill = Robolectric.buildActivity(SpeedImprovementTestActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(`in`.quaralix.prep.R.id.startq_btn).performClick()
        return drill
    }

    @Test fun answerAndSubmitDrill() {
        val token = AccountHomeSteps.signIn(port)

        val drill = openDrill("Arithmetic Speed Drill", "speed-arith-1")
        val shown = ScreenText.waitFor(drill.window.decorView) { "Q. 2" in it }
        assertTrue("drill shows: $shown", shown.containsAll(listOf("Arithmetic Speed", "Q. 1", "100", "Q. 2", "12", "Next")))

        // the right options: "100" (Q. 1; the drill moves on to Q. 2 by itself) and "12", then Next and confirm the submit
        tapOption(drill.window.decorView, "100")
        tapOption(drill.window.decorView, "12")
        drill.findViewById<View>(`in`.quaralix.prep.R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog()
        val counts = ScreenText.texts(confirm.window!!.decorView)
        assertEquals("submit dialog shows: $counts", "2", counts[counts.indexOf("Attempted") + 1])
        confirm.findViewById<View>(`in`.quaralix.prep.R.id.continue_button)!!.performClick()
        var summary: Intent? = null
        ScreenText.waitFor(drill.window.decorView) { summary = shadowOf(drill).nextStartedActivity; summary != null }
        println("summary: ${summary?.component} ${summary?.extras}")
        assertEquals(SummaryAnalyticsActivity::class.java.name, summary!!.component!!.className)
        val analysis = URL("http://127.0.0.1:$port/analysis.cgi?id=speed-arith-1&uauth=$token").readText()
        assertTrue(analysis, "I scored 2.0 in Arithmetic Speed Drill" in analysis)
    }

    /** A drill of two timed blocks (speed-mixed-1): when the first block's minute runs out, the next-block dialog shows the drill's
     * message, drawn whole on the default screen; its "OK", tapped as a finger would, moves the drill on to the second block, which
     * shows its own section and runs on its own minute; its answers (the first moves on to its second question by itself) go to
     * submit.cgi with the first block's when that minute runs out. */
    @Test fun aSecondBlockFollowsTheFirst() {
        // the drill's timer as a new process has it (another drill of this JVM leaves the shared one running)
        timer.LoaderController.instance = null
        val token = AccountHomeSteps.signIn(port)
        val drill = openDrill("Mixed Speed Drill", "speed-mixed-1")
        ScreenText.waitFor(drill.window.decorView) { "Q. 2" in it }
        tapOption(drill.window.decorView, "45")
        tapOption(drill.window.decorView, "63")

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val dialog = ShadowDialog.getLatestDialog()!!
        val window = dialog.window!!.decorView
        window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
        val go = dialog.findViewById<TextView>(`in`.quaralix.prep.R.id.tv_cancel)
        val message = dialog.findViewById<TextView>(`in`.quaralix.prep.R.id.tv_message)
        assertTrue("dialog shows: ${ScreenText.texts(window)}", dialog.isShowing && message.text.toString() == "Answer saved. The next block opens when this block's time is up."
            && ScreenText.whole(message) && ScreenText.whole(go) && go.width > 0 && go.text.toString() == "OK")
        ScreenText.tap(go)
        assertTrue("dialog closed", !dialog.isShowing)
        // the second block: its first question (Q. 3) on screen under its own section name and its own minute; its answers
        assertEquals(2, drill.binding().pager.currentItem)
        assertEquals("section label", "Reasoning Speed", drill.binding().counter.text.toString())
        val clock = drill.binding().timerText
        assertEquals("the second block's clock", "00:00:59", clock.text.toString())
        // red since the first block's last seconds, it reads on its pill
        assertTrue("the clock reads", ScreenText.reads(clock.currentTextColor, (clock.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor))
        tapOption(drill.window.decorView, "40")
        assertEquals("an answer moves the second block on by itself", 3, drill.binding().pager.currentItem)
        tapOption(drill.window.decorView, "20")
        // its minute runs out: the drill is submitted by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        ScreenText.waitFor(drill.window.decorView) { shadowOf(drill).nextStartedActivity != null }
        val analysis = URL("http://127.0.0.1:$port/analysis.cgi?id=speed-mixed-1&uauth=$token").readText()
        assertTrue(analysis, "I scored 4.0 in Mixed Speed Drill" in analysis)
    }
}
