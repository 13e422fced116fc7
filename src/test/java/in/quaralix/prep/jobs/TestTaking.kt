package `in`.quaralix.prep.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.Constants
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder

/** Steps the test-taking job tests share: the loader's start, the first answer of a mock test, the summary of an attempt and its Solutions. */
object TestTaking {
    /** Taps the loader's start once it shows; returns the test screen it starts (checked to be the test module). */
    fun start(loader: Activity): Intent {
        val start = loader.findViewById<View>(`in`.quaralix.prep.R.id.button)
        waitFor { (start.parent as View).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, (start.parent as View).visibility)
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(loader).nextStartedActivity
        assertEquals(TestModuleActivity::class.java.name, next.component!!.className)
        return next
    }

    /** Signs in, opens the "Bank PO Prelims Mock 1" card's loader, starts the test and taps Q. 1's second option
     * ("36", the right one); returns the session token and the test screen. */
    fun answerFirstQuestion(port: Int, email: String = "demo@example.com"): Pair<String, TestModuleActivity> {
        val token = AccountHomeSteps.signIn(port, email)
        val module = open("bank-po-1", "Bank PO Prelims Mock 1", "Q. 1", "32", "36", "40", "42")
        val options = module.findViewById<ViewGroup>(`in`.quaralix.prep.R.id.questionPager)
            .findViewById<RecyclerView>(`in`.quaralix.prep.R.id.recyclerView)
        val row = options.getChildAt(1)
        tapIn(options, row)
        return token to module
    }

    /** Opens the loader of the test [id] as its card does, starts it and waits until the test screen [shows] its texts. */
    fun open(id: String, name: String, vararg shows: String): TestModuleActivity {
        val open = Intent(RuntimeEnvironment.getApplication(), TestLoaderActivity::class.java)
            .putExtra("com.bundle.exam.name", name).putExtra(Constants.SOURCE_KEY, id).putExtra(Constants.FLAG_KEY, true)
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, open).setup().get()
        val module = Robolectric.buildActivity(TestModuleActivity::class.java, start(loader)).setup().get()
        var shown = emptyList<String>()
        waitFor { shown = texts(module.window.decorView); shown.containsAll(shows.toList()) }
        assertTrue("TestModule shows: $shown", shown.containsAll(shows.toList()))
        return module
    }

    /** Signs in [email], submits an attempt of [test] ([name]) as the module posts it (by default Mock 1: Q1 right, option 2;
     * Q2 wrong, option 1) and opens its summary with the intent TestModuleActivity.navigateToSummary builds. */
    fun summaryOfAnAttempt(port: Int, email: String = "demo@example.com", test: String = "bank-po-1", name: String = "Bank PO Prelims Mock 1",
                           answers: String = """{"1":{"q":"1001","o":"2"},"2":{"q":"1002","o":"1"}}"""): SummaryAnalyticsActivity {
        val token = AccountHomeSteps.signIn(port, email)
        URL("http://127.0.0.1:$port/submit.cgi?qpi=$test&data=${URLEncoder.encode(answers, "UTF-8")}&uauth=$token").readText()

        val open = Intent(RuntimeEnvironment.getApplication(), SummaryAnalyticsActivity::class.java)
            .putExtra("summerUrl", "https://www.prepportal.example/android/analysis.cgi?id=$test")
            .putExtra(Constants.KEY_IS_TEST, true).putExtra("from_test", "from_test").putExtra("exam_name", name)
        return Robolectric.buildActivity(SummaryAnalyticsActivity::class.java, open).setup().get()
    }

    /** Signs up [email] (a user of its own: other tests open Mock 2 untaken as the demo user), submits an attempt of [test] (by default
     * "Bank PO Prelims Mock 2": Q1 right, option 4; Q2 wrong, option 2) and opens its summary as TestModuleActivity.navigateToSummary does:
     * the analytics screen (analysisv4 0) hands on to the summary with a Solutions button. */
    fun summaryWithSolutions(port: Int, email: String, test: String = "bank-po-2", name: String = "Bank PO Prelims Mock 2",
                             answers: String = """{"1":{"q":"2001","o":"4"},"2":{"q":"2002","o":"2"}}"""): SummaryActivity {
        val analytics = summaryOfAnAttempt(port, email, test, name, answers)
        var next: Intent? = null
        waitFor { next = shadowOf(analytics).nextStartedActivity; next != null }
        assertEquals(SummaryActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(SummaryActivity::class.java, next).setup().get()
    }

    /** Draws [summary], checks its Solutions button is on the screen and taps it as a finger would; returns the screen it starts. */
    fun tapSolutions(summary: SummaryActivity): Intent {
        val screen = summary.window.decorView
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        val button = summary.findViewById<View>(`in`.quaralix.prep.R.id.summary_solutions_button)
        val at = Rect()
        assertTrue("Solutions shown at $at", button.isShown && button.getGlobalVisibleRect(at) && at.width() > 0 && at.height() > 0)
        val t = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(summary).nextStartedActivity
    }
}
