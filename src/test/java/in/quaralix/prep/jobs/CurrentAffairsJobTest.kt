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
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.RatingBar
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import org.robolectric.shadows.ShadowDialog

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

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theRatingCardSendsTheFeedbackOfItsDialogAndLeaves() {
        val app = RuntimeEnvironment.getApplication() as App
        AccountHomeSteps.signIn(StubBackend.start())
        // the rating card comes second among the day's news (newslist.cgi's ratingposition 1), shown once a day
        LargeDataHandler.largeDataHandler = null // a fresh start: no day's news cached by the other case
        val intent = Intent(app, CurrentAffairsActivity::class.java)
            .putExtra("url", "https://discuss.exam-prep.example/cgi/AndroidApi/newslist.cgi")
        val activity = Robolectric.buildActivity(CurrentAffairsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        AccountHomeSteps.waitFor { root.findViewById<RatingBar>(R.id.rating_bar) != null }
        // three stars, then the card's submit bar: the feedback dialog asks what to improve
        root.findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        root.findViewById<android.view.View>(R.id.rating_submit).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(2131362585)!!.setText("More economy news")
        dialog.findViewById<android.view.View>(2131362496)!!.performClick()
        val f = Class.forName("backend.StubBackend").getDeclaredField("DEVICE_DATA").apply { isAccessible = true }
        val stored = { (f.get(null) as Map<String, Map<String, String>>)["demo@example.com"]?.get("text") }
        AccountHomeSteps.waitFor { stored() == "More economy news" }
        assertEquals("More economy news", stored())
        // the card leaves the day's news once its feedback is sent
        assertTrue(AccountHomeSteps.waitFor { root.findViewById<RatingBar>(R.id.rating_bar) == null })
    }
}
