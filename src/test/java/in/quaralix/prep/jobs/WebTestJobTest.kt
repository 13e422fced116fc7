package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity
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
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** A web-hosted test row of a test list (TestListClickListener's "AV" row) opens WebActivity: the page loads under the test's name, and back asks before leaving; OK leaves. */
@RunWith(RobolectricTestRunner::class)
class WebTestJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun opensTheTestPageAndAsksBeforeLeaving() {
        AccountHomeSteps.signIn(port)
        // the exam's test list (mocktests.cgi) offers the web-hosted test
        val list = Intent(RuntimeEnvironment.getApplication(), MockFrameActivity::class.java)
            .putExtra("mock_test_url", "https://www.prepportal.example/android/mocktests.cgi?id=Railways")
            .putExtra("bundle.mock.type", "Railways").putExtra("com.title.bundle.language", "Railways").putExtra("com.title.bundle.frame", "mock_test")
        val frame = Robolectric.buildActivity(MockFrameActivity::class.java, list).setup().get()
        ScreenText.waitFor(frame.window.decorView) { "RRB NTPC Web Mock" in it }
        var row: View = ScreenText.views(frame.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "RRB NTPC Web Mock" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val open = shadowOf(frame).nextStartedActivity
        assertEquals(WebActivity::class.java.name, open.component!!.className)
        val url = open.getStringExtra("web_url")!!
        val screen = Robolectric.buildActivity(WebActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ScreenText.texts(screen.window.decorView).contains("RRB NTPC Web Mock"))
        val web = ScreenText.views(screen.window.decorView).filterIsInstance<WebView>().single()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // the backend serves the test's page
        assertTrue(URL(url).readText().contains("Which number completes the series 3, 9, 27, ?"))

        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        assertTrue(ScreenText.texts(ask.window!!.decorView).contains("This test is still open."))
        // OK leaves the page
        ScreenText.views(ask.window!!.decorView).filterIsInstance<Button>().first { it.text.toString() == "OK" }.performClick()
        assertTrue(screen.isFinishing)
    }
}
