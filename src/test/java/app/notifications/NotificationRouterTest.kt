package app.notifications

import android.app.Activity
import android.content.Intent
import `in`.quaralix.prep.App
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.ebookdownloads.EbookDownloadsActivity
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import `in`.quaralix.prep.ui.component.mock.AIMentorMockFrameActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The router's precedence, defaults and flag rules, payload by payload. */
@RunWith(RobolectricTestRunner::class)
class NotificationRouterTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(payload: String): Intent? {
        NotificationRouter().routeNotification(app, JSONObject(payload))
        return shadowOf(app).nextStartedActivity
    }

    private fun openFrom(activity: Activity, payload: String): Intent? {
        NotificationRouter().routeNotification(activity, JSONObject(payload))
        return shadowOf(activity).nextStartedActivity
    }

    @After fun notReady() { (app as App).ready = false }

    @Test fun precedenceAndScreenChoice() {
        // external_link outranks feed_id and is opened as a plain link
        val link = open("""{"external_link":"https://www.example.com/results","feed_id":"3.0"}""")!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://www.example.com/results", link.dataString)

        val blog = open("""{"feed_id":"3.0"}""")!!
        assertEquals(FeedDetailViewActivity::class.java.name, blog.component!!.className)
        assertEquals("Exam Strategy", blog.getStringExtra("toolbar title"))
        assertEquals(EbookDownloadsActivity::class.java.name, open("""{"feed_id":"e-books"}""")!!.component!!.className)

        // a summary url wins over the test; without a title the screen is called "Test"
        val summary = open("""{"is_direct_test_summary":"1","is_direct_summary_url":"https://x.example/summary.cgi?id=7"}""")!!
        assertEquals(SummaryAnalyticsActivity::class.java.name, summary.component!!.className)
        assertEquals("Test", summary.getStringExtra("exam_name"))
        assertEquals("https://x.example/summary.cgi?id=7", summary.getStringExtra("summerUrl"))

        val quiz = open("""{"is_skholar":"1","type":"1","section":"dq"}""")!!
        assertEquals(ZenraNixSolutionActivity::class.java.name, quiz.component!!.className)
        assertEquals("Daily Quiz", quiz.getStringExtra("_EXTRA_SECTION_TITLE"))
    }

    @Test fun mockTypesAndFlags() {
        val list = open("""{"type":"2","nav_url":"https://x.example/mocks.cgi","heading":"SSC","tab_name":"Free"}""")!!
        assertEquals(MockFrameActivity::class.java.name, list.component!!.className)
        assertEquals("Free", list.getStringExtra("banner_name"))
        assertTrue(list.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // opened from inside the mock fragment (its activity): the same task
        val inner = openFrom(Robolectric.buildActivity(Activity::class.java).setup().get(), """{"type":"1","nav_url":"https://x.example/mocks.cgi","fragmentname":"mockFragment"}""")!!
        assertEquals("mocktest_section_list", inner.getStringExtra("com.title.bundle.frame"))
        assertEquals(0, inner.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        val mentor = open("""{"type":"5","nav_url":"https://x.example/v.cgi","is_AI_mentor":"1"}""")!!
        assertEquals(AIMentorMockFrameActivity::class.java.name, mentor.component!!.className)
        assertTrue(mentor.getBooleanExtra("isAIMentor", false))

        assertNull(open("""{"type":"9","nav_url":"https://x.example/none"}""")) // no such type
    }

    @Test fun defaultsAndGuards() {
        // a bad gk_position falls back to 0; the list url defaults to the news list
        val gk = open("""{"is_gk":"1","gk_date":"2026-12-10","gk_position":"abc"}""")!!
        assertEquals(CurrentAffairsActivity::class.java.name, gk.component!!.className)
        assertEquals(0, gk.getIntExtra("gkPosition", -1))
        assertTrue(gk.getStringExtra("url")!!.endsWith("/newslist.cgi"))

        // quiz extras only with all three quiz urls
        val cards = open("""{"flashcard_url":"https://x.example/f.cgi","flashcard_quiz_url":"https://x.example/q.cgi"}""")!!
        assertEquals(FlashCardsActivity::class.java.name, cards.component!!.className)
        assertFalse(cards.hasExtra("quiz_url"))
        assertEquals("Flash Cards", cards.getStringExtra("name"))
        // each payload url reaches the extra FlashCardsActivity reads it under
        val full = open("""{"flashcard_url":"https://x.example/f.cgi","flashcard_detail_url":"https://x.example/card.cgi?carddate=",
            "flashcard_quiz_url":"https://x.example/q.cgi","flashcard_quiz_detail_url":"https://x.example/fetchquiz.cgi",
            "flashcard_quiz_submit_url":"https://x.example/submit.cgi"}""")!!
        assertEquals("https://x.example/card.cgi?carddate=", full.getStringExtra("flash_detail_url"))
        assertEquals("https://x.example/fetchquiz.cgi", full.getStringExtra("quiz_detail_url"))
        assertEquals("https://x.example/submit.cgi", full.getStringExtra("quiz_submit_url"))

        // a navigation push opens Home only while the app is not already showing it
        (app as App).ready = true
        assertNull(open("""{"is_navigation":"1","nav_tab_str":"Tests"}"""))
    }
}
