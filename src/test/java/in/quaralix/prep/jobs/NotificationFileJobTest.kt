package `in`.quaralix.prep.jobs

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.notifications.NotificationRouter
import backend.StubBackend
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
import org.json.JSONObject
import androidx.core.content.FileProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A push announcing a file: the router opens the download screen, which fetches the file and then opens it in a PDF viewer. */
@RunWith(RobolectricTestRunner::class)
class NotificationFileJobTest {
    companion object {
        @BeforeClass @JvmStatic fun start() { StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    // FileProvider keeps each authority's roots in a static map: drop those of an earlier test's files dir
    @Before fun freshFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @Test
    fun downloadsAndOpensTheAnnouncedFile() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        NotificationRouter().routeNotification(app, JSONObject()
            .put("url_download", "https://www.prepportal.example/android/ebooks/banking-awareness.pdf")
            .put("url_ext", "pdf").put("filename", "Banking Awareness Notes"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(OneSignalNotificationHandleActivity::class.java.name, started.component!!.className)

        val screen = Robolectric.buildActivity(OneSignalNotificationHandleActivity::class.java, started).setup().get()
        var next: Intent? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the file opens 800 ms after it is complete
            next = shadowOf(screen).nextStartedActivity
            if (next != null) break
            Thread.sleep(100)
        }
        val saved = File(app.filesDir, "Documents").listFiles()!!.single()
        assertTrue(saved.name, saved.name.startsWith("Banking Awareness Notes====") && saved.readText().startsWith("%PDF"))
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertEquals("application/pdf", next.type)
    }
}
