package `in`.quaralix.prep.jobs

import android.app.DownloadManager
import android.content.Context
import android.widget.TextView
import app.binding.DownloadEbooksBinding
import app.notifications.NotificationRouter
import backend.StubBackend
import org.json.JSONObject
import `in`.quaralix.prep.skholar.ui.component.ebooks.DownloadEbooks
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A Skholar section's e-books (api.cgi task=ebooks); a tap hands the file to the download manager. */
@RunWith(RobolectricTestRunner::class)
class SkholarEbooksJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun up() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun down() = StubBackend.stop()
    }

    @Test fun listsASectionsEbooksAndDownloadsOne() {
        val app = RuntimeEnvironment.getApplication()
        AccountHomeSteps.signIn(port)
        // a push with is_skholar, type 3: NotificationRouter starts the section's e-books
        NotificationRouter().routeNotification(app, JSONObject("""{"is_skholar":"1","type":"3","section":"Aptitude"}"""))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DownloadEbooks::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(DownloadEbooks::class.java, intent).setup().get()
        val b = screen.binding as DownloadEbooksBinding
        val shown = ScreenText.waitFor(screen.window.decorView) { "Quant Formula Sheet" in it }
        assertTrue(shown.toString(), shown.containsAll(listOf("Downloads", "Quant Formula Sheet")))
        assertTrue(shown.toString(), "Banking Awareness Notes" !in shown) // another section's book

        // a finger's tap on the book's title lands on its card
        ScreenText.tap(ScreenText.views(b.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView).first { (it as? TextView)?.text?.toString() == "Quant Formula Sheet" })
        val manager = shadowOf(screen.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, manager.requestCount)
        val request = shadowOf((0L..3L).mapNotNull { manager.getRequest(it) }.single())
        assertTrue(request.uri.toString(), request.uri.toString().endsWith("/ebooks/quant-formulas.pdf"))
        assertEquals("Quant Formula Sheet", request.title.toString())
    }
}
