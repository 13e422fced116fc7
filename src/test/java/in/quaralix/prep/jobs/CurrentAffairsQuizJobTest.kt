package `in`.quaralix.prep.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ActivityCurrentAffairsV2Binding
import app.binding.ActivitySolutionModuleBinding
import app.config.Constants
import app.config.DateSelectionListener
import app.datepicker.DatePickerDialog
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import backend.StubBackend
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** The quiz of the day: current affairs' quiz button opens the loader (fetchquiz.cgi for the shown date); Start shows its questions under the date bar, answered and submitted by finger. */
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsQuizJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    /** The news screen as a push opens it, once its dates are in. */
    private fun openNews(): CurrentAffairsActivity {
        val app = RuntimeEnvironment.getApplication()
        val news = Robolectric.buildActivity(CurrentAffairsActivity::class.java,
            Intent(app, CurrentAffairsActivity::class.java).putExtra("com.from", "onesignal")
                .putExtra("url", "https://discuss.exam-prep.example/cgi/AndroidApi/newslist.cgi").putExtra("Title", "Current Affairs"))
            .setup().get()
        waitFor { news.newsDates != null }
        // on the day with two news items (the list is newest first, the screen opens on the latest)
        (news.getBinding() as ActivityCurrentAffairsV2Binding).newsPager.currentItem = news.newsDates!!.indexOf("2026-12-10")
        return news
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun quizOfTheShownDate() {
        AccountHomeSteps.signIn(port, "gk-submit@example.com")
        // the quiz dates come from this news screen, not from one another test opened before
        LargeDataHandler.getInstance()!!.newsDatesList = null

        val news = openNews()
        val date = news.newsDates!![(news.getBinding() as ActivityCurrentAffairsV2Binding).newsPager.currentItem]
        (news.getBinding() as ActivityCurrentAffairsV2Binding).webButton.performClick()
        val open = shadowOf(news).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, open.component!!.className)

        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, open).setup().get()
        val next = TestTaking.start(loader)

        val module = Robolectric.buildActivity(TestModuleActivity::class.java, next).setup().get()
        var shown = emptyList<String>()
        // the stub makes one true/false question per news item of the date (2026-12-10 has two)
        val want = listOf("Daily Quiz", "Q. 1", "Q. 2", "True", "False", "Submit")
        waitFor { shown = texts(module.window.decorView); shown.containsAll(want) }
        println("quiz for $date shows: $shown")
        assertTrue("quiz shows: $shown", shown.containsAll(want))
        assertTrue("quiz shows: $shown", shown.contains(date.substring(8)))
        // the question text is html in each page's WebView (not a TextView): "True or false: <the day's headline>"
        fun webViews(v: View): List<android.webkit.WebView> = if (v is android.webkit.WebView) listOf(v)
            else if (v is ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
        val questions = webViews(module.window.decorView).mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }
        println("question pages: $questions")
        assertTrue("questions: $questions", questions.any { "True or false: " in it })

        // "True" for the first question, then Submit (both under the date bar, on the default screen, tapped by finger) and its
        // confirmation: the summary dialog, and the backend keeps the answer
        val options = module.findViewById<ViewGroup>(`in`.quaralix.prep.R.id.questionPager).findViewById<androidx.recyclerview.widget.RecyclerView>(`in`.quaralix.prep.R.id.recyclerView)
        ScreenText.tap(options.getChildAt(0))
        ScreenText.tap((module.binding as app.binding.ActivityTestModuleBinding).submitButton)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val said = { texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        waitFor { said().contains("Summary") }
        assertTrue("${said()}", said().containsAll(listOf("Summary", "Go to solutions")) && said().any { it.startsWith("You have scored 1 out of 2") })
        val f = Class.forName("backend.StubBackend").getDeclaredField("GK_ATTEMPTS").apply { isAccessible = true }
        val stored = (f.get(null) as Map<*, *>)["gk-submit@example.com|$date"] as Map<*, *>
        assertEquals(1, (stored["answers"] as Map<*, *>)["$date-1"])
        assertEquals(1, stored["total"])
    }

    /** A quiz the user has done: the quiz button's loader opens its solutions (not the quiz again), for the shown date. */
    @Test fun doneQuizOpensItsSolutions() {
        val token = AccountHomeSteps.signIn(port, "gk-done@example.com")
        // the quiz dates come from this news screen, not from one another test opened before
        LargeDataHandler.getInstance()!!.newsDatesList = null
        val news = openNews()
        val date = news.newsDates!![(news.getBinding() as ActivityCurrentAffairsV2Binding).newsPager.currentItem]
        // the user's attempt of that date's quiz is in, as the quiz screen sends it: first question answered with option 1
        val submit = java.net.URL("http://127.0.0.1:$port/newsquizresultsubmit.cgi?uauth=$token").openConnection() as java.net.HttpURLConnection
        submit.requestMethod = "POST"; submit.doOutput = true; submit.setRequestProperty("Content-Type", "application/json")
        submit.outputStream.use { it.write("""{"quizid":${Math.abs(date.hashCode())},"timetaken":20,"quizinfo":{"0":"0;1;-1;20"}}""".toByteArray()) }
        assertTrue(submit.inputStream.bufferedReader().readText().contains("\"status\":\"1\""))

        (news.getBinding() as ActivityCurrentAffairsV2Binding).webButton.performClick()
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, shadowOf(news).nextStartedActivity).setup().get()
        var next: Intent? = null
        waitFor { next = shadowOf(loader).nextStartedActivity; next != null }
        assertEquals(SolutionModuleActivity::class.java.name, next!!.component!!.className)

        val screen = Robolectric.buildActivity(SolutionModuleActivity::class.java, next).setup().get()
        var shown = emptyList<String>()
        // the answered question is marked right, the other skipped
        val solved = listOf("Daily Quiz", date.substring(8), "True", "False", "Correct", "Skipped")
        waitFor { shown = texts(screen.window.decorView); shown.containsAll(solved) }
        println("done quiz for $date shows: $shown")
        assertTrue("solutions show: $shown", shown.containsAll(solved))
        // the screen stays with the news dates in its date bar; a date picked in its calendar opens that date's quiz
        assertFalse("the solution screen closed itself", screen.isFinishing)
        assertEquals(news.newsDates, screen.tabDates)
        (screen.getBinding() as ActivitySolutionModuleBinding).stateHolder.actionLayout.performClick()
        val other = news.newsDates!!.first { it != date }
        ((ShadowDialog.getLatestDialog() as DatePickerDialog).listener as DateSelectionListener).onDateSelected(other)
        val again = shadowOf(screen).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, again.component!!.className)
        assertEquals(other, again.getStringExtra(Constants.QUIZ_DATE))
        assertEquals(next!!.getStringExtra(Constants.KEY_EXAM_ID), again.getStringExtra(Constants.KEY_FETCH_URL))
    }
}
