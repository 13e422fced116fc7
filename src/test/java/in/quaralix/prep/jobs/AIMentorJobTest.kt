package `in`.quaralix.prep.jobs

import android.content.Intent
import `in`.quaralix.prep.ui.component.aimentoring.AIMentorActivity
import java.net.URLEncoder
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** An AI-mentor push (NotificationRouter's ai_url intent) opens the mentor screen, which loads aimentor.cgi: feedback per topic from the user's scored attempts. */
@RunWith(RobolectricTestRunner::class)
class AIMentorJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    @Test fun showsFeedbackPerTopic() {
        val token = AccountHomeSteps.signIn(port)

        val data = URLEncoder.encode("""{"1":{"q":"1001","o":"2"}}""", "UTF-8")
        URL("http://127.0.0.1:$port/submit.cgi?qpi=bank-po-1&data=$data&uauth=$token").readText()

        val open = Intent(RuntimeEnvironment.getApplication(), AIMentorActivity::class.java)
            .putExtra("com.from", "onesignal").putExtra("com.feed.titles", "Ai Coaching")
            .putExtra("url", "https://www.prepportal.example/android/aimentor.cgi")
        val screen = Robolectric.buildActivity(AIMentorActivity::class.java, open).setup().get()
        val shown = ScreenText.waitFor(screen.window.decorView) { "Quantitative Aptitude" in it }
        assertTrue("Mentor shows: $shown", shown.containsAll(listOf("Ai Coaching", "Quantitative Aptitude")))
    }
}
