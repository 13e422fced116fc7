package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.StubBackend
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.ServiceGenerator
import `in`.quaralix.prep.data.remote.service.QuaralixService
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import `in`.quaralix.prep.jobs.ScreenText.texts

/** Current affairs: the screen loads the news dates (newslist.cgi) and shows a day's news (fetchnews.cgi). */
@RunWith(RobolectricTestRunner::class)
class CurrentAffairsJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun showsTheNewsDatesAndADaysNews() {
        val app = RuntimeEnvironment.getApplication() as App
        val login = runBlocking {
            ServiceGenerator().createService(QuaralixService::class.java).getOnLoginData(
                "https://mocks2.testprep.example/banking/android/alt.cgi", mapOf("e" to "demo@example.com", "p" to "demo123"), 225).body()!!
        }
        app.getSharedPreferences("LoginPref", 0).edit().putString("token", login.uauth).commit()
        // as HomeActivity.onCurrentAffairsClick starts it
        val intent = Intent(app, CurrentAffairsActivity::class.java)
            .putExtra("com.from", "onesignal")
            .putExtra("url", "https://discuss.exam-prep.example/cgi/AndroidApi/newslist.cgi")
            .putExtra("Title", "Current Affairs")
        val activity = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(activity.window.decorView)
            if (shown.any { "estimate" in it || "Census" in it || "RBI" in it }) break
            Thread.sleep(100)
        }
        println(shown)
        assertEquals(listOf("2026-12-10", "2026-12-11", "2026-12-12"), activity.newsDates)
        assertTrue(shown.toString(), shown.any { it in setOf("RBI keeps repo rate unchanged", "GDP growth estimate revised", "Census work to begin") })
    }
}
