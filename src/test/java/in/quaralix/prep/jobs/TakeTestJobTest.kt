package `in`.quaralix.prep.jobs

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import `in`.quaralix.prep.jobs.ScreenText.texts
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** A home test card (ProductDataHandler.startNow's intent) opens the loader, which loads test.cgi; start shows the questions;
 * an option is tapped and submit.cgi scores it; the summary screen opens for it. */
@RunWith(RobolectricTestRunner::class)
class TakeTestJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun loadAnswerAndSubmit() {
        val (token, module) = TestTaking.answerFirstQuestion(port)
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
        // the server scored the tapped answer (1 right of 5, nothing wrong)
        val analysis = URL("http://127.0.0.1:$port/analysis.cgi?id=bank-po-1&uauth=$token").readText()
        assertTrue(analysis, "I scored 1.0 in Bank PO Prelims Mock 1" in analysis)
    }
}
