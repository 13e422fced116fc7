package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import `in`.quaralix.prep.jobs.ForumSupport.texts

/** Signed in (token stored as LoginActivity stores it): the splash opens Home, which shows the sections home.cgi sends. */
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun splashOpensHomeWithServerTabs() {
        AccountHomeSteps.signIn(port)

        val splash = Robolectric.buildActivity(SplashScreenHandlerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // Home applies its model 100 ms after it arrives
            shown = texts(home.window.decorView)
            if (shown.containsAll(listOf("Mock Tests", "Exam Zones"))) break
            Thread.sleep(100)
        }
        assertTrue("Home shows: $shown", shown.containsAll(listOf("Mock Tests", "Exam Zones", "Railways")))
        // the bottom tab bar takes the foot of the screen: the last section comes into view once the list scrolls down
        val sections = ScreenText.views(home.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.adapter is dashboard.HomeTabAdapter }
        sections.smoothScrollToPosition(sections.adapter!!.itemCount - 1)
        shown = ScreenText.waitFor(home.window.decorView) { "Discussions" in it }
        assertTrue("Home shows: $shown", "Discussions" in shown)
    }
}
