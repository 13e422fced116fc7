package `in`.quaralix.prep.jobs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.Constants
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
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
import java.net.URL
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** The pause icon during a test (TestModuleClickListener kind 2) offers the pause dialog, whose "Pause Test" sends the answers so far to pause.cgi; the next load of the test carries them back (pdata). */
@RunWith(RobolectricTestRunner::class)
class PauseTestJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun pauseKeepsTheAnswers() {
        val token = AccountHomeSteps.signIn(port)

        val open = Intent(RuntimeEnvironment.getApplication(), TestLoaderActivity::class.java)
            .putExtra("com.bundle.exam.name", "Bank PO Prelims Mock 1")
            .putExtra(Constants.SOURCE_KEY, "bank-po-1").putExtra(Constants.FLAG_KEY, true)
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, open).setup().get()
        val start = loader.findViewById<View>(`in`.quaralix.prep.R.id.button)
        waitFor { (start.parent as View).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, (start.parent as View).visibility)
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(loader).nextStartedActivity
        assertEquals(TestModuleActivity::class.java.name, next.component!!.className)

        val module = Robolectric.buildActivity(TestModuleActivity::class.java, next).setup().get()
        var shown = emptyList<String>()
        waitFor { shown = texts(module.window.decorView); shown.containsAll(listOf("Q. 1", "32", "36", "40", "42")) }
        assertTrue("TestModule shows: $shown", shown.containsAll(listOf("Q. 1", "32", "36", "40", "42")))

        // tap the second option ("36", the right one), then Submit and confirm
        val options = module.findViewById<ViewGroup>(`in`.quaralix.prep.R.id.questionPager)
            .findViewById<RecyclerView>(`in`.quaralix.prep.R.id.recyclerView)
        val row = options.getChildAt(1)
        val x = row.left + row.width / 2f; val y = row.top + row.height / 2f; val t = SystemClock.uptimeMillis()
        options.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        options.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        module.findViewById<View>(`in`.quaralix.prep.R.id.filterIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val pause = dialog.findViewById<TextView>(`in`.quaralix.prep.R.id.continue_button)!!
        assertEquals("Pause Test", pause.text.toString())
        pause.performClick()
        var test = ""
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            test = URL("http://127.0.0.1:$port/test.cgi?id=bank-po-1&uauth=$token").readText()
            if ("pdata" in test) break
            Thread.sleep(100)
        }
        assertTrue(test, "\"pdata\"" in test)
    }
}
