package `in`.quaralix.prep.jobs

import android.graphics.drawable.ColorDrawable
import android.view.View
import app.binding.ActivityArticleListBinding
import app.notifications.NotificationRouter
import backend.StubBackend
import databinding.QuizSolutionBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.skholar.ui.component.articleslist.ArticleListActivity
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
import org.json.JSONObject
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
import org.robolectric.Shadows.shadowOf

/** Skholar rules: a quiz answer tapped again is cleared, back mid-quiz does not leave, a done quiz reopens on its key; an empty article list retries. */
@RunWith(RobolectricTestRunner::class)
class SkholarRulesTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun route(payload: String) =
        NotificationRouter().routeNotification(app, JSONObject(payload)).let { shadowOf(app).nextStartedActivity }

    private fun openQuizOfFirstDay(): Pair<ZenraNixSolutionActivity, QuizSolutionBinding> {
        val quiz = Robolectric.buildActivity(ZenraNixSolutionActivity::class.java, route("""{"is_skholar":"1","type":"1","section":"dq"}""")).setup().get()
        val b = quiz.binding as QuizSolutionBinding
        ScreenText.waitFor(quiz.window.decorView) { "Quiz of 2026-12-12" in it }
        b.dateRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 2026-12-10: two questions
        ScreenText.waitFor(quiz.window.decorView) { "Quiz of 2026-12-10" in it }
        b.startButton.performClick()
        ScreenText.waitFor(quiz.window.decorView) { "1/2" in it }
        return quiz to b
    }

    private fun colour(b: QuizSolutionBinding, option: Int) = (b.optionsLayout.getChildAt(option).background as ColorDrawable).color

    @Test fun quizAnswersBackAndReview() {
        AccountHomeSteps.signIn(port)
        val (quiz, b) = openQuizOfFirstDay()
        b.optionsLayout.getChildAt(0).performClick()
        assertEquals(0, quiz.quiz!!.nQuizData!![0].selectedOption)
        b.optionsLayout.getChildAt(0).performClick() // the same option again clears the answer
        assertEquals(-1, quiz.quiz!!.nQuizData!![0].selectedOption)

        quiz.onBackPressed() // mid-quiz, back asks first
        assertFalse(quiz.isFinishing)

        b.optionsLayout.getChildAt(1).performClick() // "False": wrong
        b.nextButton.performClick()
        b.optionsLayout.getChildAt(0).performClick() // "True": right
        b.submitButton.performClick()
        val shown = ScreenText.waitFor(quiz.window.decorView) { t -> t.any { "1/2" in it && it != "1/2" } }
        assertTrue(shown.toString(), shown.any { "1/2" in it && it != "1/2" })

        // opened again, the day offers a review: the key and the user's wrong choice, no Submit
        val (again, b2) = openQuizOfFirstDay()
        assertEquals(View.GONE, b2.submitButton.visibility)
        assertEquals(View.VISIBLE, b2.solutionText.visibility)
        assertTrue(b2.solutionText.text.toString(), "Monetary Policy Committee" in b2.solutionText.text)
        assertEquals(again.getColor(R.color.reading_correct), colour(b2, 0))
        assertEquals(again.getColor(R.color.reading_wrong), colour(b2, 1))
    }

    @Test fun emptyArticleListRetries() {
        // a stale session: the section answers with no articles, so the empty panel shows
        app.getSharedPreferences("LoginPref", 0).edit().putBoolean("IsLoggedIn", true).putString("token", "stale").commit()
        val list = Robolectric.buildActivity(ArticleListActivity::class.java, route("""{"is_skholar":"1","type":"2","section":"editorial"}""")).setup().get()
        val b = list.binding as ActivityArticleListBinding
        AccountHomeSteps.waitFor { b.noDataView.container.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.noDataView.container.visibility)
        assertTrue(list.articleList.isEmpty())

        // signed in again, a tap on the panel loads the section
        AccountHomeSteps.signIn(port)
        b.noDataView.container.performClick()
        val shown = ScreenText.waitFor(list.window.decorView) { "RBI keeps repo rate unchanged" in it }
        assertTrue(shown.toString(), "RBI keeps repo rate unchanged" in shown)
        assertEquals(View.GONE, b.noDataView.container.visibility)
    }
}
