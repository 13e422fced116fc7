package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import app.solution.QuestionFragment
import com.google.android.material.tabs.TabLayout
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import org.json.JSONObject
import app.config.Constants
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.net.URLEncoder

/** Rules of the solution pages: an unanswered question reads Skipped (and is not counted wrong), solutions that fail to load say so,
 * and a course's solutions row opens them. */
@RunWith(RobolectricTestRunner::class)
class SolutionRulesTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    /** The intent the summary's Solutions button builds. */
    private fun solutions(id: String) = Intent(RuntimeEnvironment.getApplication(), SolutionModuleActivity::class.java)
        .putExtra(Constants.TEST_NAME, "Bank PO Prelims Mock 1")
        .putExtra(Constants.SOLUTION_URL, "https://www.prepportal.example/android/solution.cgi?id=$id")
        .putExtra(Constants.CAN_SEE_SOLUTION, true).putExtra("from_test", "from_test")

    /** The solutions of an attempt of bank-po-1 that answers questions 1 and 2 only, once the first question shows. */
    private fun attemptedSolutions(): SolutionModuleActivity {
        val token = AccountHomeSteps.signIn(port)
        val data = URLEncoder.encode("""{"1":{"q":"1001","o":"2"},"2":{"q":"1002","o":"1"}}""", "UTF-8")
        URL("http://127.0.0.1:$port/submit.cgi?qpi=bank-po-1&data=$data&uauth=$token").readText()
        val screen = Robolectric.buildActivity(SolutionModuleActivity::class.java, solutions("bank-po-1")).setup().get()
        ScreenText.waitFor(screen.window.decorView) { "Q. 1" in it }
        return screen
    }

    @Test fun unansweredQuestionReadsSkipped() {
        val screen = attemptedSolutions()
        screen.findViewById<ViewPager>(`in`.quaralix.prep.R.id.questionPager).currentItem = 2
        val shown = ScreenText.waitFor(screen.window.decorView) { "Q. 3" in it && "Skipped" in it }
        assertTrue("Solutions show: $shown", "Q. 3" in shown && "Skipped" in shown)
        // the two skipped questions are not counted wrong: 1 right, 1 wrong, 2 attempted
        assertEquals(2, screen.attemptCount)
    }

    @Test fun solutionsThatFailToLoadSaySo() {
        AccountHomeSteps.signIn(port)
        val screen = Robolectric.buildActivity(SolutionModuleActivity::class.java, solutions("no-such-test")).setup().get()
        ScreenText.waitFor(screen.window.decorView) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Unable to load solutions", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.findViewById<View>(`in`.quaralix.prep.R.id.progressContainer).visibility)
    }

    /** The re-attempt switch on a test's solutions (it reads the test flag the summary sends): the jump button goes and the pages are rebuilt. */
    @Test fun reAttemptSwitchHidesTheJumpButton() {
        val token = AccountHomeSteps.signIn(port)
        val data = URLEncoder.encode("""{"1":{"q":"1001","o":"2"}}""", "UTF-8")
        URL("http://127.0.0.1:$port/submit.cgi?qpi=bank-po-1&data=$data&uauth=$token").readText()
        val screen = Robolectric.buildActivity(SolutionModuleActivity::class.java, solutions("bank-po-1")).setup().get()
        ScreenText.waitFor(screen.window.decorView) { "Q. 1" in it }
        val jump = screen.findViewById<View>(`in`.quaralix.prep.R.id.fab)
        assertEquals(View.VISIBLE, jump.visibility)
        val reAttempt = screen.findViewById<View>(`in`.quaralix.prep.R.id.toggleB)
        assertTrue("the re-attempt switch shows", reAttempt.isShown)
        reAttempt.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ScreenText.waitFor(screen.window.decorView) { "Q. 1" in it }
        println("re-attempt shows: $shown")
        assertEquals(View.GONE, jump.visibility)
        assertTrue("re-attempt shows: $shown", "Q. 1" in shown)
    }

    /** With re-attempt on, a tapped option is the question's new answer: the screen records it and the options show it wrong and the key right. */
    @Test fun reAttemptTapRecordsTheAnswer() {
        val screen = attemptedSolutions()
        screen.findViewById<View>(`in`.quaralix.prep.R.id.toggleB).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ScreenText.waitFor(screen.window.decorView) { "Q. 1" in it }
        val page = screen.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().first { it.position == 0 && it.view != null }
        val options = page.requireView().findViewById<RecyclerView>(`in`.quaralix.prep.R.id.optionsRecyclerView)
        tapIn(options, options.getChildAt(0)) // option A, where the default screen shows it; the key is B
        assertEquals("1", screen.testList[page.questionIndex].answer)
        assertTrue(screen.markedIndexes.contains(page.questionIndex))
        ForumSupport.layOut(options)
        assertEquals(listOf(2, 1, 0, 0), (0 until options.childCount).map { options.getChildViewHolder(options.getChildAt(it)).itemViewType })
    }

    /** The jump button opens the question drawer: it counts right, wrong and skipped, and a tapped number opens that question. */
    @Test fun paletteOpensAQuestion() {
        val screen = attemptedSolutions()
        screen.findViewById<View>(`in`.quaralix.prep.R.id.fab).performClick()
        val skipped = screen.findViewById<TextView>(`in`.quaralix.prep.R.id.labelC)
        assertTrue("the drawer counts the skipped questions", AccountHomeSteps.waitFor { skipped.text.toString() == "2" })
        val grid = screen.findViewById<View>(`in`.quaralix.prep.R.id.viewPager)
        assertTrue(AccountHomeSteps.waitFor { ForumSupport.layOut(screen.findViewById(`in`.quaralix.prep.R.id.drawer), 2000); "3" in ScreenText.texts(grid) })
        var number: View = ScreenText.views(grid).filterIsInstance<TextView>().first { it.text.toString() == "3" }
        while (!number.hasOnClickListeners()) number = number.parent as View
        number.performClick()
        val pager = screen.findViewById<ViewPager>(`in`.quaralix.prep.R.id.questionPager)
        assertTrue("the palette opens Q. 3", AccountHomeSteps.waitFor { pager.currentItem == 2 })
    }

    /** A course's "S" row (LiveClassFragment) opens the solution screen with the keys it reads: it loads and shows the solutions. */
    @Test @Config(qualifiers = "w360dp-h2000dp") // a tall screen: the course's session rows all fit below its price panel
    fun aCourseSolutionRowShowsTheSolutions() {
        AccountHomeSteps.signIn(port)
        val course = Robolectric.buildActivity(EdgeLiveAllSessionsActivity::class.java, routed(JSONObject()
            .put("liveclass_url", "https://www.prepportal.example/android/livecourse.cgi?id=po-foundation").put("heading", "Bank PO Foundation"))).setup().get()
        ScreenText.waitFor(course.window.decorView) { "Recordings" in it }
        val tabs = ScreenText.views(course.window.decorView).filterIsInstance<TabLayout>().first()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == "Recordings" }.select()
        ScreenText.waitFor(course.window.decorView) { "Worked solutions" in it }
        var row: View = ScreenText.views(course.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Worked solutions" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val next = shadowOf(course).nextStartedActivity
        assertEquals(SolutionModuleActivity::class.java.name, next.component!!.className)

        val screen = Robolectric.buildActivity(SolutionModuleActivity::class.java, next).setup().get()
        val shown = ScreenText.waitFor(screen.window.decorView) { "Q. 1" in it }
        assertTrue("Solutions show: $shown", shown.containsAll(listOf("Percentages test", "Q. 1", " / 4")))
    }
}
