package `in`.quaralix.prep.jobs

import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Drawer "Terms" and "Privacy Policy" on Home open the terms screen, which loads each page (offline, the copy bundled with the app). */
@RunWith(RobolectricTestRunner::class)
class TermsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun drawerOpensTermsAndPrivacyPages() {
        val home = openHome(port)
        for ((row, page) in listOf("Terms" to "terms.php", "Privacy Policy" to "privacy.php")) {
            tapDrawerRow(home, row)
            val next = shadowOf(home).nextStartedActivity
            assertEquals(TermsAndPrivacyActivity::class.java.name, next.component!!.className)
            val screen = Robolectric.buildActivity(TermsAndPrivacyActivity::class.java, next).setup().get()
            assertEquals(row, screen.termsBinding.text.text.toString())
            assertEquals("https://www.testprep.example/android/$page", shadowOf(screen.termsBinding.webView).lastLoadedUrl)
            // offline the page fails to load: the copy bundled with the app is shown instead
            val web = screen.termsBinding.webView
            web.webViewClient.onReceivedError(web, object : android.webkit.WebResourceRequest {
                override fun getUrl() = android.net.Uri.parse(shadowOf(web).lastLoadedUrl)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }, object : android.webkit.WebResourceError() {
                override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
                override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
            })
            val copy = shadowOf(web).lastLoadedUrl.removePrefix("file:///android_asset/")
            assertTrue(copy, screen.assets.open(copy).reader().readText().contains("<h2>$row</h2>"))
        }
    }
}
