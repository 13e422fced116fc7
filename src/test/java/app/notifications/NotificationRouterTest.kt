package app.notifications

import android.app.Activity
import android.content.Intent
import app.config.Constants
import `in`.quaralix.prep.App
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity
import `in`.quaralix.prep.ui.component.aimentoring.AIMentorActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.playstorerating.RatingActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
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

    /** The keys no job test routes: each opens its screen with the extras that screen reads. */
    @Test fun eachKeyOpensItsScreenWithItsExtras() {
        val u = "https://x.example/"
        val table = listOf<Triple<String, Class<*>, Map<String, Any?>>>(
            Triple("""{"youtube_video_id":"dQw4w9WgXcQ","item_title":"Ratios","youtube_channel_id":"ch1","youtube_course_id":"c9"}""",
                YoutubeVideoListActivity::class.java, mapOf("video_id" to "dQw4w9WgXcQ", "video_name" to "Ratios", "channel_id" to "ch1", "course_id" to "c9")),
            Triple("""{"is_youtube_channel":"1"}""", YoutubeChannelListActivity::class.java, mapOf("com.from" to "onesignal")),
            Triple("""{"is_note_download_list":"1"}""", NotesDownloadListActivity::class.java, mapOf("com.feed.titles" to "Saved Notes")),
            Triple("""{"youtube_fullscreen_id":"https://youtu.be/dQw4w9WgXcQ"}""", NormalYoutubePlayerActivity::class.java, mapOf("videourl" to "https://youtu.be/dQw4w9WgXcQ")),
            Triple("""{"ivs_offline_url":"${u}v.m3u8"}""", NativeVideoPlayerActivity::class.java, mapOf("stream_url" to "${u}v.m3u8")),
            Triple("""{"edge_category":"1","liveclass_url":"${u}live.cgi","heading":"Banking"}""",
                EdgeLiveClassNewActivity::class.java, mapOf("url" to "${u}live.cgi", "com.feed.titles" to "Banking")),
            Triple("""{"gk_exam_date":"2026-12-10"}""", TestLoaderActivity::class.java, mapOf(Constants.SECOND_KEY to "2026-12-10", Constants.PRESENCE_KEY to true,
                Constants.FIRST_KEY to "https://discuss.prep.example/cgi/AndroidApi/fetchquiz.cgi", Constants.THIRD_KEY to "https://discuss.prep.example/cgi/newsquizresultsubmit.cgi")),
            Triple("""{"zone":"SSC","zone_url":"${u}z.cgi","zone_home_url":"${u}zh.cgi"}""", ZoneActivity::class.java, mapOf("zonename" to "SSC", "zone_url" to "${u}zh.cgi")),
            Triple("""{"plan_url":"${u}plans.cgi","heading":"SSC Plans"}""", TestUpgradeActivity::class.java, mapOf("plan.type" to "${u}plans.cgi", "spec_name" to "SSC Plans")),
            Triple("""{"is_rating":"1"}""", RatingActivity::class.java, mapOf("com.from" to "onesignal")),
            Triple("""{"ai_url":"${u}ai.cgi"}""", AIMentorActivity::class.java, mapOf("url" to "${u}ai.cgi", "com.feed.titles" to "Ai Coaching")),
            Triple("""{"podcast_url":"${u}pod.cgi"}""", PodCastListActivity::class.java, mapOf("com.podcast.url.dynamic" to "${u}pod.cgi")),
            Triple("""{"is_offline_downloads":true,"heading":"My Downloads"}""", EbooksOfflineDownloadsActivity::class.java, mapOf("title" to "My Downloads")),
            Triple("""{"spoken_english_url":"${u}spoken.cgi"}""", BrineRexActivity::class.java, mapOf("url" to "${u}spoken.cgi")),
            Triple("""{"type":"3","nav_url":"${u}m.cgi","heading":"Puzzles"}""", MockFrameActivity::class.java,
                mapOf("mock_test_url" to "${u}m.cgi", "otherTest" to true, "nameOfOtherText" to "Puzzles")),
            Triple("""{"is_skholar":"1","type":"1","section":"dn"}""", NewsActivity::class.java, mapOf("_EXTRA_SECTION" to "dn", "_EXTRA_SECTION_TITLE" to "Daily News")))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get() // a screen's action (the native player is started without NEW_TASK)
        for ((payload, screen, extras) in table) {
            val i = openFrom(from, payload)!!
            assertEquals(payload, screen.name, i.component!!.className)
            for ((k, v) in extras) assertEquals("$payload $k", v, i.extras!!.get(k))
        }
        // a store link in "url" leaves the app
        assertEquals("market://details?id=x", open("""{"url":"market://details?id=x"}""")!!.dataString)
    }
}
