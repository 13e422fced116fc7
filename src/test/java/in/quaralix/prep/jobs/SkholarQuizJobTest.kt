package `in`.quaralix.prep.jobs

import android.view.View
import app.notifications.NotificationRouter
import backend.StubBackend
import org.json.JSONObject
import databinding.QuizSolutionBinding
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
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
import java.net.URL

/** The daily quiz (api.cgi task=quizdates / quiz): answer the day's question, submit, see the score and the solution; the backend keeps the result. */
@RunWith(RobolectricTestRunner::class)
class SkholarQuizJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun solvesTheDailyQuizAndSeesTheSolution() {
        val app = RuntimeEnvironment.getApplication()
        val token = AccountHomeSteps.signIn(port)
        // a push with is_skholar, type 1, section dq: NotificationRouter starts the daily quiz
        NotificationRouter().routeNotification(app, JSONObject("""{"is_skholar":"1","type":"1","section":"dq"}"""))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ZenraNixSolutionActivity::class.java.name, intent.component!!.className)
        val quiz = Robolectric.buildActivity(ZenraNixSolutionActivity::class.java, intent).setup().get()
        val b = quiz.binding as QuizSolutionBinding
        val root = quiz.window.decorView
        // the latest day opens first
        var shown = ScreenText.waitFor(root) { "Quiz of 2026-12-12" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("Daily Quiz", "2026-12-10", "Quiz of 2026-12-12", "Start")))

        b.startButton.performClick()
        shown = ScreenText.waitFor(root) { it.any { "Census work to begin" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("1/1", "True or false: Census work to begin")))
        assertEquals(View.GONE, b.solutionText.visibility)
        // the three buttons under the question each read their word on one line
        for (button in listOf(b.previousButton, b.nextButton, b.submitButton)) assertEquals("${button.text}", 1, button.layout.lineCount)

        b.optionsLayout.getChildAt(0).performClick() // "True"
        b.submitButton.performClick()
        shown = ScreenText.waitFor(root) { it.any { "House listing" in it } }
        assertTrue(shown.toString(), shown.any { "1/1" in it && it != "1/1" }) // the score line
        assertTrue(shown.toString(), shown.any { "House listing for the census begins in April" in it })

        // the backend keeps the result: the day's card now offers a review with the score
        val dates = URL("http://127.0.0.1:$port/api.cgi?task=quizdates&section=dq&uauth=$token").readText()
        assertTrue(dates, Regex("\"qdate\":\"2026-12-12\"[^}]*\"buttontext\":\"Review\",\"resulttext\":\"Score 1\"").containsMatchIn(dates))
    }
}
