package `in`.quaralix.prep.jobs

import android.webkit.CookieManager
import app.notifications.NotificationRouter
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import org.json.JSONObject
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

/** A web-page action (type 8) opens the in-app web view, which loads the page under the action's heading. */
@RunWith(RobolectricTestRunner::class)
class WebPageJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun webActionLoadsThePage() {
        AccountHomeSteps.signIn(port)
        val app = RuntimeEnvironment.getApplication()
        val page = "https://www.prepportal.example/android/lesson.cgi?title=Ratios"
        NotificationRouter().routeNotification(app, JSONObject().put("type", "8").put("nav_url", page).put("heading", "Ratios"))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(NormalWebViewActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(NormalWebViewActivity::class.java, next).setup().get()
        assertEquals("Ratios", screen.supportActionBar!!.title.toString())
        assertEquals(page, shadowOf(screen.webBinding.webView).lastLoadedUrl)
        // links on the page open in it; the session cookie goes to the page's own site only
        val web = screen.webBinding.webView
        CookieManager.getInstance().removeAllCookies(null)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "$page&part=2")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www.example/ratios")
        assertEquals("https://www.example/ratios", shadowOf(web).lastLoadedUrl)
        assertTrue(CookieManager.getInstance().getCookie(page).contains("uauth="))
        assertEquals(null, CookieManager.getInstance().getCookie("https://www.example/ratios"))
    }
}
