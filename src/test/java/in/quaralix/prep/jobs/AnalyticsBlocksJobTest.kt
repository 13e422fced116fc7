package `in`.quaralix.prep.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.view.BlocksAdapter
import app.analytics.viewholders.ToolbarViewHolder
import com.github.mikephil.charting.charts.LineChart
import `in`.quaralix.prep.data.dto.analytics.Blocks
import `in`.quaralix.prep.data.dto.analytics.BlocksData
import `in`.quaralix.prep.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The v4 analytics screen of a submitted bank-po-1 attempt (Q1 right, Q2 wrong) shows, below its summary, the section blocks analysis.cgi
 * builds from the attempt: the section table (a card per section and the total, each with its score ring), the score by section on a bar
 * in its band's colour, the attempt's bars per section with their key, and the user's bars against the topper's, whose tapped bar opens
 * its pop-up. Drawn on the default screen, scrolled by a finger. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalyticsBlocksJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    /** The views of [screen] with id [id] that show whole, with a size. */
    private fun shown(screen: View, id: Int) = ScreenText.views(screen).filter { it.id == id && it.width > 0 && it.height > 0 && ScreenText.whole(it) }
    private fun text(screen: View, t: String) = ScreenText.views(screen).filterIsInstance<TextView>().firstOrNull { it.text.toString() == t && ScreenText.whole(it) }
    /** Whether [t]'s drawn lines split a word (a line ends between two letters or digits). */
    private fun splitsAWord(t: TextView) = (0 until t.layout.lineCount - 1).any { val e = t.layout.getLineEnd(it); e in 1 until t.text.length && t.text[e - 1].isLetterOrDigit() && t.text[e].isLetterOrDigit() }

    @Test fun showsTheAttemptsSectionBlocks() {
        val summary = TestTaking.summaryOfAnAttempt(port, "blocks${System.nanoTime()}@example.com")
        val screen = summary.window.decorView
        ScreenText.waitFor(screen) { "Your score" in it && "Section-wise score" in it }
        val list = ScreenText.views(screen).filterIsInstance<RecyclerView>().first { "Your score" in ScreenText.texts(it) }
        val seen = mutableSetOf<String>()
        var bar: View? = null
        val keyNames = mutableSetOf<String>(); val splitNames = mutableSetOf<String>()
        for (i in 0 until 12) {
            screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
            val texts = ScreenText.texts(screen)
            // the table: the section's card and the total's, each with its ring and its cells
            if (shown(screen, R.id.id_066a).isNotEmpty() && text(screen, "Quantitative Aptitude") != null && text(screen, "0.75/4") != null && "Total" in texts) seen += "table"
            // the score by section: its band and the section's bar
            if (shown(screen, R.id.id_067d).isNotEmpty() && text(screen, "0.75 - Weak") != null) seen += "sectionwise"
            // the attempt's bars per section, with the section's key (its colour swatch)
            if (shown(screen, R.id.tile_progress_bar).isNotEmpty() && text(screen, "Correct") != null && "Accuracy" in texts && "50%" in texts) seen += "animatedbars"
            if (shown(screen, R.id.swatch).isNotEmpty() && text(screen, "Quantitative Aptitude") != null) seen += "key"
            // the key's section names read whole on the drawn screen (wrapped between words, not inside one)
            shown(screen, R.id.id_09b7).filterIsInstance<TextView>().forEach { keyNames += it.text.toString(); if (splitsAWord(it)) splitNames += it.text.toString() }
            // the user's and the topper's bars of right, wrong and skipped answers
            if (text(screen, "Right") != null && "You" in texts && "Topper" in texts) bar = shown(screen, R.id.tile_progress_bar).firstOrNull { it.hasOnClickListeners() }
            if (bar != null) break
            drag(screen, list, 200)
        }
        assertTrue("blocks seen: $seen", seen.containsAll(listOf("table", "sectionwise", "animatedbars", "key")))
        assertTrue("the key's names drawn: $keyNames, a word split over lines in: $splitNames", "Quantitative Aptitude" in keyNames && splitNames.isEmpty())
        assertTrue("a bar of the bar graph shows", bar != null)

        val at = Rect().also { bar!!.getGlobalVisibleRect(it) }
        val t = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val content = popup.contentView
        val texts = ScreenText.texts(content)
        // the tapped bar's row: the user's right answers and the topper's
        assertTrue("pop-up shows: $texts", popup.isShowing && content.width > 0 && content.height > 0 &&
            texts.take(3) == listOf("Right", "You", "1.0") && texts[3] == "Topper")
    }

    /** The attempt's bars per section play: a finger on their start button shows the attempt's frame, with its minutes, under the bars. */
    @Test fun theSectionBarsPlayFromTheirStartButton() {
        val summary = TestTaking.summaryOfAnAttempt(port, "play${System.nanoTime()}@example.com")
        val screen = summary.window.decorView
        ScreenText.waitFor(screen) { "Your score" in it }
        val list = ScreenText.views(screen).filterIsInstance<RecyclerView>().first { "Your score" in ScreenText.texts(it) }
        var start: View? = null
        for (i in 0 until 12) {
            screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
            start = shown(screen, R.id.action_button).firstOrNull()
            if (start != null) break
            drag(screen, list, 200)
        }
        ScreenText.tap(start!!)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val minutes = shown(screen, R.id.title_text).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue("shown under the bars: $minutes", minutes.any { it.endsWith(" min") })
    }

    /** A score curve block ("wfallchart") plots each score with the value sent for it, also where the values do not rise with the scores. */
    @Test fun theScoreCurveKeepsEachScoresValue() {
        val screen = TestTaking.summaryOfAnAttempt(port, "curve${System.nanoTime()}@example.com").window.decorView
        ScreenText.waitFor(screen) { "Your score" in it }
        val list = ScreenText.views(screen).filterIsInstance<RecyclerView>().first { it.adapter is BlocksAdapter }
        val adapter = list.adapter as BlocksAdapter
        val curve = Blocks().apply { blocktype = "wfallchart"; data = BlocksData().apply { xvals = mutableListOf(10.0, 20.0, 30.0); yvals = mutableListOf(5.0, 9.0, 2.0); user = 20.0 } }
        val holder = adapter.onCreateViewHolder(list, 6) as ToolbarViewHolder
        adapter.populateLineChart(adapter.context, curve, holder)
        val set = (holder.binding.third as LineChart).data.getDataSetByIndex(0)
        assertEquals(listOf(10f to 5f, 20f to 9f, 30f to 2f), (0 until set.entryCount).map { set.getEntryForIndex(it).let { e -> e.x to e.y } })
    }
}
