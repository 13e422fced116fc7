package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubBackend
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.texts

/** Flash cards: the months come from cardlist.cgi and a month's cards from fetchcard.cgi. */
@RunWith(RobolectricTestRunner::class)
class FlashCardsJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    @Test fun showsWhatTheBackendHolds() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        val intent = Intent(app, FlashCardsActivity::class.java)
            // as NotificationRouter starts it for a push with is_flashcard
            .putExtra("com.from", "onesignal").putExtra("com.feed.titles", "Flash card")
        val activity = Robolectric.buildActivity(FlashCardsActivity::class.java, intent).setup().get()
        // the stored cards: two for 2026-11 and two for 2026-12; the page shows one month's
        val words = listOf("Ubiquitous", "Candid", "Prudent", "Lucid")
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(activity.window.decorView)
            if (shown.any { it in words }) break
            Thread.sleep(100)
        }
        println(shown)
        assertTrue("no card in $shown", shown.any { it in words })
    }
}
