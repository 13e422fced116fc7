package `in`.quaralix.prep.jobs

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.notifications.NotificationRouter
import androidx.emoji2.text.EmojiCompat
import androidx.startup.InitializationProvider
import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import org.json.JSONObject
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

/** Rules the lesson jobs rest on: a lesson push needs a name, and offline without a saved copy the lesson shows its retry header;
 *  the course chat and notes rest on the manifest's androidx.startup provider setting EmojiCompat up. */
@RunWith(RobolectricTestRunner::class)
class CoursesRulesTest {
    @Test fun lessonPushWithoutNameOpensNothing() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NotificationRouter().routeNotification(from, JSONObject()
            .put("lesson_webview_url", "https://www.prepportal.example/android/lesson.cgi?title=Percentages"))
        assertNull(shadowOf(from).nextStartedActivity)
    }

    @Test fun offlineWithoutSavedNoteShowsRetryHeader() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val intent = android.content.Intent(app, LessonWebViewActivity::class.java)
            .putExtra("main_type", "quant").putExtra("url", "https://www.prepportal.example/android/lesson.cgi?title=Never+Saved")
            .putExtra("nameOfOtherText", "Never Saved")
        val screen = Robolectric.buildActivity(LessonWebViewActivity::class.java, intent).setup().get()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
        assertEquals(View.VISIBLE, screen.screenBinding.headerLayout.visibility)
        assertEquals("", screen.webData)
    }

    /** What the system does at process start (Robolectric starts no manifest provider by itself). */
    @Test fun startupProviderSetsUpEmojiCompat() {
        EmojiCompat.reset(null as EmojiCompat?)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "in.quaralix.prep.androidx-startup")
        assertTrue(EmojiCompat.isConfigured())
    }
}
