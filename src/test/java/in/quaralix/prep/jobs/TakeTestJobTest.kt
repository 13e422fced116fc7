package `in`.quaralix.prep.jobs

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.net.URL
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** A home test card (ProductDataHandler.startNow's intent) opens the loader, which loads test.cgi; start shows the questions;
 * an option is tapped, Next moves on, and submit.cgi scores it; the summary screen opens for it. */
@RunWith(RobolectricTestRunner::class)
class TakeTestJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun loadAnswerAndSubmit() {
        val (token, module) = TestTaking.answerFirstQuestion(port)
        // the toolbar title is the loaded test's qpid, its name, which the summary is handed too
        assertEquals("Bank PO Prelims Mock 1", module.findViewById<TextView>(`in`.quaralix.prep.R.id.titleText).text.toString())
        // Next moves on to the following question
        val pager = module.findViewById<ViewPager>(`in`.quaralix.prep.R.id.questionPager)
        val at = pager.currentItem
        module.findViewById<View>(`in`.quaralix.prep.R.id.nextButton).performClick()
        assertTrue("Next moves from question ${at + 1}", waitFor { pager.currentItem == at + 1 })
        // then Submit and confirm
        module.findViewById<View>(`in`.quaralix.prep.R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val counts = texts(dialog.window!!.decorView)
        assertEquals("submit dialog shows: $counts", "1", counts[counts.indexOf("Attempted") + 1])
        dialog.findViewById<View>(`in`.quaralix.prep.R.id.continue_button)!!.performClick()
        var summary: Intent? = null
        waitFor { summary = shadowOf(module).nextStartedActivity; summary != null }
        println("summary: ${summary?.component} ${summary?.extras}")
        assertEquals(SummaryAnalyticsActivity::class.java.name, summary!!.component!!.className)
        assertEquals("Bank PO Prelims Mock 1", summary!!.getStringExtra("exam_name"))
        // the server scored the tapped answer (1 right of 5, nothing wrong)
        val analysis = URL("http://127.0.0.1:$port/analysis.cgi?id=bank-po-1&uauth=$token").readText()
        assertTrue(analysis, "I scored 1.0 in Bank PO Prelims Mock 1" in analysis)
    }

    /** Draws [screen] frame by frame for 600 ms as the display would: the drawer slides as it is drawn. */
    private fun drawFrames(screen: View) {
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.width, screen.height, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)); screen.draw(frame) }
    }

    /** The palette button opens the question drawer: it counts the answered question, and a tapped number closes it and opens that question. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn: the drawer slides open and shut as frames are drawn
    fun paletteJumpsToAQuestion() {
        val (_, module) = TestTaking.answerFirstQuestion(port)
        val palette = module.findViewById<View>(`in`.quaralix.prep.R.id.submitFab)
        assertEquals(View.VISIBLE, palette.visibility)
        palette.performClick()
        val attempted = module.findViewById<TextView>(`in`.quaralix.prep.R.id.attemptedCountText)
        assertTrue("the drawer counts the answered question", waitFor { attempted.text.toString() == "1" })
        val drawer = module.findViewById<androidx.drawerlayout.widget.DrawerLayout>(`in`.quaralix.prep.R.id.drawerLayout)
        drawFrames(module.window.decorView)
        assertTrue("the palette opens the drawer", drawer.isDrawerOpen(android.view.Gravity.RIGHT))
        val grid = module.findViewById<View>(`in`.quaralix.prep.R.id.filterPager)
        assertTrue("the palette numbers the questions", waitFor {
            ForumSupport.layOut(module.findViewById(`in`.quaralix.prep.R.id.drawerLayout), 2000)
            texts(grid).containsAll(listOf("1", "2", "3", "4")) })
        var number: View = ScreenText.views(grid).filterIsInstance<TextView>().first { it.text.toString() == "3" }
        while (!number.hasOnClickListeners()) number = number.parent as View
        number.performClick()
        val pager = module.findViewById<ViewPager>(`in`.quaralix.prep.R.id.questionPager)
        assertTrue("the palette opens Q. 3", waitFor { pager.currentItem == 2 })
        drawFrames(module.window.decorView)
        assertTrue("the pick closes the drawer", !drawer.isDrawerVisible(android.view.Gravity.RIGHT))
    }

    /** A test of two sections in two languages, drawn on the default screen: its title, section name and buttons read whole (a word a
     * line), the header's controls and the palette each show an icon of their own and the question header reads; the section label follows
     * the question shown (at start, after Next crosses into the second section, after the section popup moves back), the language switch
     * is offered, and submit.cgi scores the answers of both sections. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun switchSectionAndLanguageThenSubmit() {
        val token = AccountHomeSteps.signIn(port)
        val module = TestTaking.open("ins-assist-1", "Insurance Assistant Mock", "Quick", "Slow")
        fun options(text: String) = ScreenText.views(module.findViewById(`in`.quaralix.prep.R.id.questionPager))
            .filterIsInstance<RecyclerView>().first { text in texts(it) }
        val pager = module.findViewById<ViewPager>(`in`.quaralix.prep.R.id.questionPager)
        val section = module.findViewById<TextView>(`in`.quaralix.prep.R.id.sectionNameText)
        assertEquals("English Language", section.text.toString())
        val b = module.binding as app.binding.ActivityTestModuleBinding
        // each text shows in full, no word broken over lines
        fun whole(t: TextView) = ScreenText.whole(t) && t.layout.height <= t.height - t.totalPaddingTop - t.totalPaddingBottom &&
            (0 until t.layout.lineCount).all { t.layout.getEllipsisCount(it) == 0 && (it == 0 || t.text[t.layout.getLineStart(it) - 1] == ' ') }
        val texts = listOf<TextView>(b.titleText, section, b.markButton, b.clearButton, b.nextButton, b.submitButton)
        assertTrue("read whole: " + texts.filterNot { whole(it) }.map { it.text }, texts.all { whole(it) })
        val icons = listOf(b.pauseButton, b.filterIcon, b.drawerIcon).map { (it as android.widget.ImageView).drawable.constantState }
        assertTrue("header icons of their own", icons.distinct().size == 3 && b.submitFab.drawable != null)
        // a finger on each header control named Submit (its word or description) opens the submit dialog, as its handler does
        val submits = (ScreenText.views(b.toolbar) + ScreenText.views(b.topBarLayout)).filter { (it.contentDescription ?: (it as? TextView)?.text)?.toString() == "Submit" }
        assertEquals(3, submits.size)
        for (v in submits) { ScreenText.tap(v); val d = ShadowDialog.getLatestDialog(); assertEquals("Submit Test ?", d.findViewById<TextView>(`in`.quaralix.prep.R.id.dialog_title).text.toString()); d.dismiss() }
        val header = options("Quick").rootView.findViewById<View>(`in`.quaralix.prep.R.id.footerLayout)
        val collapse = header.findViewById<TextView>(`in`.quaralix.prep.R.id.statusText)
        assertTrue("Collapse reads", ScreenText.reads(collapse.currentTextColor, (header.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor))
        tapIn(options("Quick"), options("Quick").getChildAt(0))
        ScreenText.tap(b.nextButton)
        assertTrue("Next moves to the second section", waitFor { pager.currentItem == 1 })
        assertEquals("Reasoning Ability", section.text.toString())
        module.findViewById<View>(`in`.quaralix.prep.R.id.sectionSelector).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as RecyclerView
        ForumSupport.layOut(popup)
        assertEquals(listOf("English Language", "Reasoning Ability"), (0 until popup.childCount).flatMap { texts(popup.getChildAt(it)) })
        tapIn(popup, popup.getChildAt(0))
        assertEquals(0, pager.currentItem)
        assertEquals("English Language", section.text.toString())
        module.findViewById<View>(`in`.quaralix.prep.R.id.nextButton).performClick()
        assertTrue("Next moves to the second section", waitFor { pager.currentItem == 1 })
        tapIn(options("Ravi's brother"), options("Ravi's brother").getChildAt(1))
        assertEquals(View.VISIBLE, module.findViewById<View>(`in`.quaralix.prep.R.id.languageLayout).visibility)
        module.findViewById<View>(`in`.quaralix.prep.R.id.languageSwitch).performClick()
        val shown = ScreenText.waitFor(module.findViewById(`in`.quaralix.prep.R.id.questionPager)) { "रवि का भाई" in it }
        assertTrue(shown.toString(), "रवि का भाई" in shown && "Ravi's brother" !in shown)
        module.findViewById<View>(`in`.quaralix.prep.R.id.submitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(`in`.quaralix.prep.R.id.continue_button)!!.performClick()
        val analysis = "http://127.0.0.1:$port/analysis.cgi?id=ins-assist-1&uauth=$token"
        assertTrue("both sections scored", waitFor { "I scored 2.0 in Insurance Assistant Mock" in URL(analysis).readText() })
    }

    /** A test whose summary link is "0" (a part of a longer test) has no summary: the loader opens again for the same test and loads it. */
    @Test fun noSummaryReopensTheLoaderForTheSameTest() {
        val (_, module) = TestTaking.answerFirstQuestion(port)
        module.solutionUrl = "0"
        module.navigateToSummary()
        val again = shadowOf(module).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, again.component!!.className)
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, again).setup().get()
        val start = loader.findViewById<View>(`in`.quaralix.prep.R.id.button)
        assertTrue("the loader loads the test", waitFor { (start.parent as View).visibility == View.VISIBLE })
    }
}
