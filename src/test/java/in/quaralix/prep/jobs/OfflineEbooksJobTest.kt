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
import `in`.quaralix.prep.jobs.ForumSupport.waitFor
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.pdf.PlaybackService
import android.content.ComponentName
import android.content.Context
import android.speech.tts.TextToSpeech
import com.artifex.mupdf.viewer.TextToSpeechHelper
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font

/** Offline e-books: the screen lists the e-books saved in the app's Documents folder; a tap opens one (a password-protected one in the app's reader, which reads its page aloud). */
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

    @Test
    fun aProtectedBookOpensInTheReaderWhichReadsItAloud() {
        val app = RuntimeEnvironment.getApplication()
        PDFBoxResourceLoader.init(app)
        // a book downloaded with its password (recorded under its path): with the in-app reader chosen, the list opens such a book in it
        val file = File(File(app.filesDir, "Documents").apply { mkdirs() }, "Blood Relations====7=OB.pdf")
        PDDocument().use { doc ->
            val page = PDPage().also { doc.addPage(it) }
            PDPageContentStream(doc, page).use { it.beginText(); it.setFont(PDType1Font.HELVETICA, 18f); it.newLineAtOffset(50f, 700f); it.showText("Family tree puzzles"); it.endText() }
            doc.protect(StandardProtectionPolicy("owner", "kin42", AccessPermission()))
            doc.save(file)
        }
        app.getSharedPreferences("in.pdf.quaralix.download.record", Context.MODE_PRIVATE).edit().putString(file.path, "kin42").commit()
        app.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE).edit().putInt("pdf.opener.pref", 1).putBoolean("is_info_layer_shown_id", true).commit()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlaybackService::class.java))

        // a tap on the listed book opens the reader on its content:// address
        val list = Robolectric.buildActivity(EbooksOfflineDownloadsActivity::class.java).setup().get()
        assertTrue(waitFor { list.listBinding.list.findViewHolderForAdapterPosition(0) != null })
        list.listBinding.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var next: Intent? = null
        waitFor { shadowOf(list).nextStartedActivity?.also { next = it } != null }
        assertEquals("content", next!!.data!!.scheme)
        val reader = Robolectric.buildActivity(PDFReaderActivity::class.java, next).setup().get()
        assertTrue(waitFor { reader.pdfBinding.pdfView.pageCount > 0 })

        // read aloud makes the page's text into the voice note
        reader.pdfBinding.badgeIcon.performClick()
        reader.pdfBinding.footerBinding.speakButton.performClick()
        val tts = shadowOf(TextToSpeechHelper.getInstance(reader).tts)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // the engine is one per process: it may still hold an earlier test's text until this page's text (read off the main thread) reaches it
        waitFor { tts.lastSynthesizeToFileText?.trim() == "Family tree puzzles" }
        assertEquals("Family tree puzzles", tts.lastSynthesizeToFileText?.trim())
    }
}
