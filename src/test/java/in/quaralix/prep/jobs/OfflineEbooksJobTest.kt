package `in`.quaralix.prep.jobs

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity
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
import java.net.URL
import `in`.quaralix.prep.jobs.ScreenText.texts

/** Offline e-books: the screen lists the e-books saved in the app's Documents folder; a tap opens one. */
@RunWith(RobolectricTestRunner::class)
class OfflineEbooksJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    // FileProvider keeps each authority's roots in a static map: drop those of an earlier test's files dir
    @Before fun freshFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    @Test
    fun listsAndOpensADownloadedEbook() {
        val app = RuntimeEnvironment.getApplication()
        // an e-book saved as the download manager keeps it
        val docs = File(app.filesDir, "Documents").apply { mkdirs() }
        File(docs, "Quant Formula Sheet====1a2b=OB.pdf").writeBytes(URL("http://127.0.0.1:$port/android/ebooks/quant-formulas.pdf").readBytes())

        // as NotificationRouter starts it for an "is_offline_downloads" push
        val intent = Intent(app, EbooksOfflineDownloadsActivity::class.java)
            .putExtra("com.from", "onesignal").putExtra("title", "My Downloads")
        val activity = Robolectric.buildActivity(EbooksOfflineDownloadsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(root)
            if ("Quant Formula Sheet" in shown) break
            Thread.sleep(100)
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("My Downloads", "Quant Formula Sheet")))

        val list = activity.listBinding.list
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var next: Intent? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            Thread.sleep(100)
        }
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertEquals("content", next.data!!.scheme)
        assertEquals("Quant Formula Sheet====1a2b=OB.pdf", next.data!!.lastPathSegment)
    }
}
