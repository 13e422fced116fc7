package `in`.quaralix.prep.jobs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.config.Constants
import app.home2.OfflineTestMain
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import mock.MockFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.net.URLEncoder

/**
 * The daily free test cards (home.cgi's testsdailyfree, on Home's "lesson" tab, MockFragment), drawn: "Start Test" (and "Solutions" of a test
 * taken) reads on its button; "Start Test" starts the test; while offline it opens OfflineTestMain, whose retry says so until the device is
 * online and then starts the test.
 */
@RunWith(RobolectricTestRunner::class)
class DailyFreeTestJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun online(context: Context, on: Boolean) = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .setActiveNetworkInfo(if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun startsADailyFreeTestOnceOnline() {
        // a user who has taken Mock 2 (its card offers its Solutions), as the module submits it
        val token = AccountHomeSteps.signIn(port, "daily-free@example.com")
        URL("http://127.0.0.1:$port/submit.cgi?qpi=bank-po-2&data=${URLEncoder.encode("""{"1":{"q":"2001","o":"4"}}""", "UTF-8")}&uauth=$token").readText()
        val home = Robolectric.buildActivity(`in`.quaralix.prep.ui.component.home.HomeActivity::class.java).setup().get()
        assertTrue(AccountHomeSteps.waitFor { ScreenText.texts(home.window.decorView).contains("Mock Tests") })
        tapTab(home, "My Tests")
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is MockFragment })
        val sections = shownTab(home)!!.requireView()
        assertTrue(AccountHomeSteps.waitFor { ScreenText.texts(sections).containsAll(listOf("Start Test", "Solutions")) })
        // each card's button word reads on the button as drawn (the commonest pixel of its box)
        val window = home.window.decorView
        val drawn = android.graphics.Bitmap.createBitmap(window.width, window.height, android.graphics.Bitmap.Config.ARGB_8888).also { window.draw(android.graphics.Canvas(it)) }
        for (b in ScreenText.views(sections).filterIsInstance<Button>().filter { it.text.toString() in listOf("Start Test", "Solutions") }) {
            val at = android.graphics.Rect().also { b.getGlobalVisibleRect(it) }
            val behind = (at.left until at.right).flatMap { x -> (at.top until at.bottom).map { y -> drawn.getPixel(x, y) } }.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
            assertTrue("${b.text} reads on its button", ScreenText.reads(b.currentTextColor, behind))
        }

        // online, "Start Test" starts the test from Home
        online(home, true)
        ScreenText.tap(ScreenText.views(sections).filterIsInstance<Button>().first { it.text.toString() == "Start Test" })
        assertEquals(TestLoaderActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        online(home, false)
        ScreenText.views(sections).filterIsInstance<Button>().first { it.text.toString() == "Start Test" }.performClick()
        val offline = shadowOf(home).nextStartedActivity
        assertEquals(OfflineTestMain::class.java.name, offline.component!!.className)
        val testUrl = offline.getStringExtra("fcm")!!
        assertTrue(testUrl, testUrl.startsWith("https://www.prepportal.example/android/test.cgi?id=bank-po-"))

        val screen = Robolectric.buildActivity(OfflineTestMain::class.java, offline).setup().get()
        online(screen, false)
        screen.findViewById<View>(`in`.quaralix.prep.R.id.offlineRetry).performClick()
        assertEquals("No internet connection. Tap to retry.", screen.findViewById<TextView>(`in`.quaralix.prep.R.id.offlineMessage).text.toString())
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        online(screen, true)
        screen.findViewById<View>(`in`.quaralix.prep.R.id.offlineRetry).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val test = shadowOf(screen).nextStartedActivity
        assertEquals(TestLoaderActivity::class.java.name, test.component!!.className)
        assertEquals(testUrl, test.getStringExtra(Constants.SOURCE_KEY))
        assertTrue(screen.isFinishing)
    }
}
