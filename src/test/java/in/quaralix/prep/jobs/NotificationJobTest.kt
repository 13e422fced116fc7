package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.Constants
import app.notifications.NotificationRouter
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push payload opened from the notification shade goes through NotificationRouter with the
 * application context; each key lands on its screen with its extras. The drawer's type-1 server
 * actions (here the built-in "Saved Videos" row) go through the same router.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = backend.StubBackend.start() }
        @AfterClass @JvmStatic fun down() = backend.StubBackend.stop()
    }

    private fun open(payload: String): Intent? {
        val app = RuntimeEnvironment.getApplication()
        NotificationRouter().routeNotification(app, JSONObject(payload))
        return shadowOf(app).nextStartedActivity
    }

    @Test fun payloadsLandOnTheirScreens() {
        val test = open("""{"is_direct_test_summary":"0","is_direct_test_url":"http://127.0.0.1:$port/test.cgi?id=bank-po-1","is_direct_test_title":"Bank PO Prelims Mock 1"}""")!!
        assertEquals(TestLoaderActivity::class.java.name, test.component!!.className)
        assertEquals("Bank PO Prelims Mock 1", test.getStringExtra("com.bundle.exam.name"))
        assertEquals("http://127.0.0.1:$port/test.cgi?id=bank-po-1", test.getStringExtra(Constants.EXTRA_TEST_URL))
        assertTrue(test.getBooleanExtra(Constants.EXTRA_DIRECT_TEST, false))
        assertTrue(test.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        AccountHomeSteps.signIn(port)
        val loader = Robolectric.buildActivity(TestLoaderActivity::class.java, test).setup().get()
        val start = loader.findViewById<View>(`in`.quaralix.prep.R.id.button)
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if ((start.parent as View).visibility == View.VISIBLE) break; Thread.sleep(100) }
        assertEquals(View.VISIBLE, (start.parent as View).visibility) // the pushed test is loaded, ready to start

        val web = open("""{"type":"8","nav_url":"https://www.example.com/syllabus","heading":"Syllabus","is_zoomable":false}""")!!
        assertEquals(NormalWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.example.com/syllabus", web.getStringExtra("web_url"))
        assertEquals("Syllabus", web.getStringExtra("action_header"))
        assertEquals(false, web.getBooleanExtra("is_zoomable", true))

        val zone = open("""{"zone":"SSC","zone_url":"http://127.0.0.1:$port/zone.cgi?z=SSC"}""")!!
        assertEquals(ZoneActivity::class.java.name, zone.component!!.className)
        assertEquals("SSC", zone.getStringExtra("zonename"))
        assertEquals("http://127.0.0.1:$port/zone.cgi?z=SSC", zone.getStringExtra("zone_url"))

        // A lesson page pushed while no screen is open: started from the application, in a new task.
        val lesson = open("""{"lesson_webview_url":"http://127.0.0.1:$port/lesson.cgi?title=Tenses","lesson_webview_name":"Tenses"}""")!!
        assertEquals(LessonWebViewActivity::class.java.name, lesson.component!!.className)
        assertEquals("Tenses", lesson.getStringExtra("nameOfOtherText"))
        assertTrue(lesson.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val tab = open("""{"is_navigation":"1","nav_tab_str":"Tests"}""")!!
        assertEquals(HomeActivity::class.java.name, tab.component!!.className)
        assertEquals("Tests", tab.getStringExtra("com.home.nav.push"))

        // An "update" payload of an older app version opens nothing.
        assertNull(open("""{"update":"1","podcast_url":"http://127.0.0.1:$port/podcastlist.cgi"}"""))

        // The drawer: "Saved Videos" carries the action {"download_offline_videos":"1"}.
        val home = DrawerJobTest.openHome(port)
        val list = home.homeBinding.menuRecyclerView
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 4000)
        DrawerJobTest.tapRow(list, "Saved Videos")
        val saved = shadowOf(home).nextStartedActivity
        assertEquals(VideoDownloadListActivity::class.java.name, saved.component!!.className)
    }

    /** A share push and a tab push are handed to the open Home: it offers the share sheet, then shows the named tab. */
    @Test fun shareAndTabPushesReachTheOpenHome() {
        val home = openHome(port)
        NotificationRouter().routeNotification(RuntimeEnvironment.getApplication(),
            JSONObject("""{"is_share":"1","share_subject":"SSC mock 5 is live","share_text":"Try it: https://www.example.com/m5"}"""))
        var sheet: Intent? = null
        assertTrue(AccountHomeSteps.waitFor { sheet = shadowOf(home).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } ?: sheet; sheet != null })
        val send = sheet!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("SSC mock 5 is live", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Try it: https://www.example.com/m5", send.getStringExtra(Intent.EXTRA_TEXT))

        NotificationRouter().routeNotification(RuntimeEnvironment.getApplication(), JSONObject("""{"hometab_switch_id":"Discuss"}"""))
        assertTrue(AccountHomeSteps.waitFor { shownTab(home) is discussion.DiscussFragment })
    }
}
