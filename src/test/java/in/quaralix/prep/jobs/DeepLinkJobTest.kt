package `in`.quaralix.prep.jobs

import android.content.Intent
import android.net.Uri
import app.config.Constants
import app.notifications.NotificationRouter
import `in`.quaralix.prep.ui.component.deeplink.LoginDeeplinkActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import org.json.JSONObject
import `in`.quaralix.prep.ui.component.deeplink.DeepLinkHandlerActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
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

/** An app link (VIEW https://www.examprep.example/adl?id=...) reaches the deep-link screen: signed out it opens Login; signed in it is looked up on the backend and routed to that test. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun open(link: String): DeepLinkHandlerActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        // the manifest's intent filter picks the screen
        assertEquals(DeepLinkHandlerActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, intent).setup().get()
    }

    @Test fun appLinkOpensItsTest() {
        val link = "https://www.examprep.example/adl?id=ssc-cgl-1"
        assertEquals(LoginActivity::class.java.name, shadowOf(open(link)).nextStartedActivity.component!!.className)

        AccountHomeSteps.signIn(port)
        val screen = open(link)
        AccountHomeSteps.waitFor { screen.isFinishing }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, next.component!!.className)
        assertEquals("SSC CGL Tier 1 Mock", next.getStringExtra("com.bundle.exam.name"))
        assertEquals("https://www.prepportal.example/android/test.cgi?id=ssc-cgl-1", next.getStringExtra(Constants.EXTRA_TEST_URL))
    }

    /** The app's own scheme opens Home; a pushed deep link with a mock's p/c/n opens that mock, any other link the in-app web page. */
    @Test fun deepLinksLandOnTheirScreens() {
        AccountHomeSteps.signIn(port)
        val app = RuntimeEnvironment.getApplication()
        val home = Intent(Intent.ACTION_VIEW, Uri.parse("examprep://home/home")).setPackage(app.packageName)
        assertEquals(LoginDeeplinkActivity::class.java.name, app.packageManager.resolveActivity(home, 0)!!.activityInfo.name)
        val entry = Robolectric.buildActivity(LoginDeeplinkActivity::class.java, home).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(entry).nextStartedActivity.component!!.className)

        fun pushed(link: String): Intent {
            NotificationRouter().routeNotification(app, JSONObject().put("deeplink", link))
            val open = shadowOf(app).nextStartedActivity
            assertEquals(DeepLinkHandlerActivity::class.java.name, open.component!!.className)
            return shadowOf(Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, open).setup().get()).nextStartedActivity
        }
        val mock = pushed("https://www.examprep.example/m?p=www.prepportal.example/android/mocktests.cgi&c=SSC&n=SSC%20")
        assertEquals(MockFrameActivity::class.java.name, mock.component!!.className)
        assertEquals("https://www.prepportal.example/android/mocktests.cgi?e=SSC", mock.getStringExtra("mock_test_url"))
        assertEquals("SSC ", mock.getStringExtra("com.title.bundle.language"))
        // the mock frame lists the link's category's tests
        val tests = ScreenText.waitFor(Robolectric.buildActivity(MockFrameActivity::class.java, mock).setup().get().window.decorView) { "SSC CGL Tier 1 Mock" in it }
        assertTrue("MockFrame shows: $tests", "SSC CGL Tier 1 Mock" in tests && tests.none { "Bank PO" in it })
        // a mock link naming a list on another site opens as a web page instead
        assertEquals(NormalWebViewActivity::class.java.name, pushed("https://www.examprep.example/m?p=www.example/mocktests.cgi&c=SSC&n=SSC%20").component!!.className)
        val page = pushed("https://www.examprep.example/results")
        assertEquals(NormalWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.examprep.example/results", page.getStringExtra("web_url"))
    }
}
