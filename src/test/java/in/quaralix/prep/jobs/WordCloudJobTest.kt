package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.StubBackend
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.remote.ServiceGenerator
import `in`.quaralix.prep.data.remote.service.QuaralixService
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudDetailsActivity
import kotlinx.coroutines.runBlocking
import app.notifications.NotificationRouter
import org.json.JSONObject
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

/** Word cloud: the screen loads cloud.cgi (word counts per month, from the stored news) and shows the month and its words. */
@RunWith(RobolectricTestRunner::class)
class WordCloudJobTest {

    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun showsTheMonthsAndTheirWords() {
        val app = RuntimeEnvironment.getApplication() as App
        val login = runBlocking {
            ServiceGenerator().createService(QuaralixService::class.java).getOnLoginData(
                "https://mocks2.testprep.example/banking/android/alt.cgi", mapOf("e" to "demo@example.com", "p" to "demo123"), 225).body()!!
        }
        app.getSharedPreferences("LoginPref", 0).edit().putString("token", login.uauth).commit()
        // as CurrentAffairsClickHandler (action 4) starts it
        val intent = Intent(app, WordCloudActivity::class.java)
            .putExtra("Title", "Word Cloud")
            .putExtra("url", "https://discuss.example/cgi/AndroidApi/cloud.cgi")
        val activity = showsTheWordsOf(intent)
        // a tap on a word opens its details under the word
        ScreenText.views(activity.window.decorView).first { (it as? android.widget.TextView)?.text?.toString() == "unchanged" }.performClick()
        val open = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals(WordCloudDetailsActivity::class.java.name, open.component!!.className)
        assertEquals("2026-12", open.getStringExtra("word_cloud_click_month"))
        val details = Robolectric.buildActivity(WordCloudDetailsActivity::class.java, open).setup().get()
        assertTrue(texts(details.window.decorView).toString(), "unchanged" in texts(details.window.decorView))
        // its details: the month's news that uses the word (cloud.cgi?word=unchanged&date=2026-12)
        ForumSupport.waitFor { texts(details.window.decorView).contains("RBI keeps repo rate unchanged") }
        assertTrue(texts(details.window.decorView).toString(), texts(details.window.decorView).contains("RBI keeps repo rate unchanged"))
        // a finger on the bar's Reload (its overflow) fetches the details again: news the stand-in stored since then shows
        @Suppress("UNCHECKED_CAST") val news = Class.forName("backend.StubBackend").getDeclaredField("NEWS").apply { isAccessible = true }.get(null) as MutableMap<String, List<Array<String>>>
        news["2026-12-13"] = listOf(arrayOf("CRR left unchanged", "The cash reserve ratio stays where it was."))
        try {
            ScreenText.tap(ScreenText.views(details.window.decorView).first { it.javaClass.simpleName.contains("OverflowMenuButton") })
            val menu = shadowOf(app).latestPopupWindow!!.contentView.rootView
            ScreenText.tap(ScreenText.views(menu).first { (it as? android.widget.TextView)?.text?.toString() == "Reload" })
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the menu's list clicks its row after the pressed-state delay
            ForumSupport.waitFor { texts(details.window.decorView).contains("CRR left unchanged") }
            assertTrue(texts(details.window.decorView).toString(), texts(details.window.decorView).contains("CRR left unchanged"))
        } finally { news.remove("2026-12-13") }
        // its bar's back arrow draws its picture, and a finger's tap on it closes the details
        val back = (details.binding as app.binding.ContainerBinding).emptyState.errorIcon
        assertTrue(back.drawable != null)
        ScreenText.tap(back)
        assertTrue(details.isFinishing)
        // the cloud's coloured bar: its title reads on it, and its back arrow closes the screen
        val bar = (activity.binding as app.binding.PagerRecyclerBinding).emptyState
        val behind = (bar.rootView.background as android.graphics.drawable.ColorDrawable).color
        assertTrue("bar #${Integer.toHexString(behind)}", ScreenText.apart(behind, android.graphics.Color.WHITE) && ScreenText.reads(bar.tvTitle.currentTextColor, behind))
        ScreenText.tap(bar.errorIcon)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWordCloudPushOpensTheWordCloud() {
        AccountHomeSteps.signIn(StubBackend.start())
        NotificationRouter().routeNotification(RuntimeEnvironment.getApplication(), JSONObject("""{"word_cloud_id":"12"}"""))
        showsTheWordsOf(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun aWordCloudPushAsksForTheCloudItNames() {
        NotificationRouter().routeNotification(RuntimeEnvironment.getApplication(), JSONObject("""{"word_cloud_id":"12"}"""))
        assertEquals("https://discuss.example/cgi/AndroidApi/cloud.cgi?id=12", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("url"))
    }

    private fun showsTheWordsOf(intent: Intent): WordCloudActivity {
        val activity = Robolectric.buildActivity(WordCloudActivity::class.java, intent).setup().get()
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(activity.window.decorView)
            if ("unchanged" in shown) break
            Thread.sleep(100)
        }
        println(shown)
        assertEquals(listOf("2026-12"), activity.months)
        assertTrue(shown.toString(), "unchanged" in shown && "monetary" in shown)
        return activity
    }
}
