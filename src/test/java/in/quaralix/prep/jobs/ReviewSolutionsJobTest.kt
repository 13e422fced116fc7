package `in`.quaralix.prep.jobs

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import app.solution.QuestionFragment
import org.robolectric.shadows.ShadowDialog
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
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

/** The summary's Solutions button, drawn on the default screen, opens the solution screen with the intent the summary builds; it loads solution.cgi
 * and shows each question with its worked answer under its section's name; an error reported in a question reaches the test's report url; Result
 * shows the attempt's figures and the section. */
@RunWith(RobolectricTestRunner::class)
class ReviewSolutionsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsQuestionsWithSolutions() {
        val next = TestTaking.tapSolutions(TestTaking.summaryWithSolutions(port, "review-solutions@example.com"))
        assertEquals(SolutionModuleActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(SolutionModuleActivity::class.java, next).setup().get()
        // the first page: question 1 of 3, marked right (the attempt chose option 4, the key)
        var shown = ScreenText.waitFor(screen.window.decorView) { "Q. 1" in it && "Correct" in it }
        assertTrue("Solutions show: $shown", shown.containsAll(listOf("Bank PO Prelims Mock 2", "Reasoning", "Q. 1", " / 3", "Correct")))
        assertTrue(question(screen, 0).toString(), "Find the odd one out: 3, 5, 7, 9, 11" in question(screen, 0).toString())
        // the second page: question 2, answered wrong
        screen.findViewById<ViewPager>(`in`.quaralix.prep.R.id.questionPager).currentItem = 1
        shown = ScreenText.waitFor(screen.window.decorView) { "Q. 2" in it }
        assertTrue("Solutions show: $shown", "Q. 2" in shown && "Wrong" in shown)

        // report an error in Q. 2: its report button, the text, Send
        val page = screen.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().first { it.position == 1 }
        page.requireView().findViewById<View>(`in`.quaralix.prep.R.id.reportButton).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ScreenText.views(ask.window!!.decorView).filterIsInstance<EditText>().single().setText("Explain why DOG is coded EPH")
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        @Suppress("UNCHECKED_CAST")
        val reports = Class.forName("backend.StubBackend").getDeclaredField("DEVICE_DATA").apply { isAccessible = true }.get(null) as Map<String, Map<String, String>>
        assertTrue(AccountHomeSteps.waitFor { reports["review-solutions@example.com"]?.get("edesc") == "Explain why DOG is coded EPH" })
        assertEquals("2002", reports["review-solutions@example.com"]!!["qid"])

        // Result: the attempt's figures in a dialog, drawn; its OK closes it
        ScreenText.tap(screen.findViewById(`in`.quaralix.prep.R.id.footerButton))
        val result = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue("Result opens", result.isShowing)
        val figures = ScreenText.texts(result.window!!.decorView)
        assertTrue("Result shows: $figures", figures.containsAll(listOf("Bank PO Prelims Mock 2", "Reasoning", "Attempted", "2", "Questions", "3", "50.00 % ", "OK")))
        ScreenText.tap(result.findViewById<View>(`in`.quaralix.prep.R.id.ok)!!)
        assertTrue("OK closes Result", !result.isShowing)
    }

    /** A two-section test in two languages: its texts read as written (a question of 64 characters and more too), the section popup shows its
     * sections readable (the picked one in the accent), the header's language switch shows which language is on beside the whole title, the
     * palette button has an icon, and the section bar names the section of the question on screen (on opening and after a swipe). */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTwoSectionTestInTwoLanguagesReads() {
        val next = TestTaking.tapSolutions(TestTaking.summaryWithSolutions(port, "review-two-sections@example.com", "ins-assist-1", "Insurance Assistant Mock",
            """{"1":{"q":"5001","o":"1"},"2":{"q":"5002","o":"1"}}"""))
        val screen = Robolectric.buildActivity(SolutionModuleActivity::class.java, next).setup().get()
        ScreenText.waitFor(screen.window.decorView) { "Q. 1" in it }
        val bar = screen.findViewById<TextView>(`in`.quaralix.prep.R.id.countText)
        assertEquals("the section bar on opening", "English Language", bar.text.toString())
        // the title shows in full beside the language switch, and the palette button has an icon
        val title = screen.findViewById<TextView>(`in`.quaralix.prep.R.id.tabTitle)
        assertTrue("title whole", ScreenText.whole(title) && title.layout.height <= title.height && (0 until title.layout.lineCount).all { title.layout.getEllipsisCount(it) == 0 })
        assertTrue("palette icon", screen.findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(`in`.quaralix.prep.R.id.fab).drawable != null)

        // the section popup (a tap on the bar above the questions): the second section opens its question
        fun popup(): RecyclerView {
            ScreenText.tap(screen.findViewById(`in`.quaralix.prep.R.id.panel))
            val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as RecyclerView
            assertTrue("the popup is drawn", rows.width > 0 && rows.height > 0)
            return rows
        }
        var rows = popup()
        tapIn(rows, rows.getChildAt(1))
        val pager = screen.findViewById<androidx.viewpager.widget.ViewPager>(`in`.quaralix.prep.R.id.questionPager)
        assertEquals(1, pager.currentItem)
        rows = popup()
        val names = (0 until rows.childCount).map { ScreenText.views(rows.getChildAt(it)).filterIsInstance<TextView>().first() }
        assertEquals(listOf("English Language", "Reasoning Ability"), names.map { it.text.toString() })
        val paper = (rows.background as ColorDrawable).color
        assertTrue("sections read on the popup", names.all { ScreenText.reads(it.currentTextColor, paper) })
        assertTrue("the picked section stands out", ScreenText.apart(names[0].currentTextColor, names[1].currentTextColor))
        tapIn(rows, rows.getChildAt(1))

        // Q. 2: its question (68 characters), options and worked solution as written
        assertTrue(question(screen, 1).toString(), "Pointing to a man, Ravi said: he is my father's only son. The man is" in question(screen, 1).toString())
        val page = page(screen, 1).requireView()
        val option = ScreenText.views(page).filterIsInstance<TextView>().first { it.text.toString() == "Ravi's brother" }
        assertTrue("the option is drawn", ScreenText.whole(option))
        val solution = page.findViewById<View>(`in`.quaralix.prep.R.id.viewSolutionButton)
        drag(screen.window.decorView, page, 200)
        ScreenText.tap(solution)
        val worked = shadowOf(page.findViewById<WebView>(`in`.quaralix.prep.R.id.solutionWebView)).lastLoadDataWithBaseURL?.data
        assertTrue("solution: $worked", "Ravi's father's only son is Ravi" in worked.toString())

        // the language switch: the language on stands out from the other, both read on the header
        val header = (screen.findViewById<View>(`in`.quaralix.prep.R.id.toolbar).background as ColorDrawable).color
        val english = screen.findViewById<TextView>(`in`.quaralix.prep.R.id.titleText)
        val hindi = screen.findViewById<TextView>(`in`.quaralix.prep.R.id.subtitleText)
        ScreenText.tap(screen.findViewById(`in`.quaralix.prep.R.id.toggleA))
        ScreenText.waitFor(pager) { "रवि का भाई" in it }
        assertTrue("both languages read", ScreenText.reads(english.currentTextColor, header) && ScreenText.reads(hindi.currentTextColor, header))
        val on = hindi.currentTextColor
        // on the dark header the language on is the brighter label
        assertTrue("Hindi on stands out", ScreenText.apart(on, english.currentTextColor) &&
            androidx.core.graphics.ColorUtils.calculateLuminance(on) > androidx.core.graphics.ColorUtils.calculateLuminance(english.currentTextColor))
        ScreenText.tap(screen.findViewById(`in`.quaralix.prep.R.id.toggleA))
        assertEquals("English on takes the same colour", on, english.currentTextColor)

        // a finger swipes back to Q. 1: the section bar names its section
        val at = IntArray(2).also { pager.getLocationInWindow(it) }
        val y = at[1] + 20f; val t = android.os.SystemClock.uptimeMillis()
        screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + 20f, y, 0))
        for (i in 1..10) screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50L * i, android.view.MotionEvent.ACTION_MOVE, at[0] + 20f + 25f * i, y, 0))
        screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, at[0] + 270f, y, 0))
        // the pager settles on Q. 1 as it is drawn
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.window.decorView.width, screen.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888))
        AccountHomeSteps.waitFor { screen.window.decorView.draw(frame); bar.text.toString() == "English Language" }
        assertEquals(0, pager.currentItem)
        assertEquals("the section bar after a swipe", "English Language", bar.text.toString())
    }

    private fun page(screen: SolutionModuleActivity, position: Int) =
        screen.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().first { it.position == position && it.view != null }

    /** The question page [position] loads into its web view. */
    private fun question(screen: SolutionModuleActivity, position: Int) =
        shadowOf(page(screen, position).requireView().findViewById<WebView>(`in`.quaralix.prep.R.id.questionWebView)).lastLoadDataWithBaseURL?.data
}
