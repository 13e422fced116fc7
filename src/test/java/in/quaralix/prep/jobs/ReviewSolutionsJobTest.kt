package `in`.quaralix.prep.jobs

import android.view.View
import android.widget.EditText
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
import org.robolectric.annotation.GraphicsMode

/** The summary's Solutions button, drawn on the default screen, opens the solution screen with the intent the summary builds; it loads solution.cgi
 * and shows each question with its worked answer; an error reported in a question reaches the test's report url. */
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
        assertTrue("Solutions show: $shown", shown.containsAll(listOf("Bank PO Prelims Mock 2", "Q. 1", " / 3", "Correct")))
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
    }
}
