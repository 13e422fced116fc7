package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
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

/** A web-hosted test row (TestListClickListener's "AV" row) opens WebActivity: the page loads under the test's name, and back asks before leaving. */
@RunWith(RobolectricTestRunner::class)
class WebTestJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun opensTheTestPageAndAsksBeforeLeaving() {
        AccountHomeSteps.signIn(port)
        val url = "https://www.prepportal.example/android/test.cgi?id=bank-po-1"
        val open = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("web_url", url).putExtra("ForceReload", true).putExtra("action_header", "Bank PO Prelims Mock 1")
        val screen = Robolectric.buildActivity(WebActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ScreenText.texts(screen.window.decorView).contains("Bank PO Prelims Mock 1"))
        val web = ScreenText.views(screen.window.decorView).filterIsInstance<WebView>().single()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        assertTrue(ScreenText.texts(ask.window!!.decorView).contains("This test is still open."))
    }
}
