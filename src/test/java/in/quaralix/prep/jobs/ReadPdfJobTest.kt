package `in`.quaralix.prep.jobs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.inputmethod.EditorInfo
import backend.StubBackend
import com.artifex.mupdf.viewer.DocumentActivity
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.pdf.PlaybackService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The PDF reader opens a downloaded e-book: its title shows, the document's pages load into the reader's page view, and a typed keyword opens the document search. */
@RunWith(RobolectricTestRunner::class)
class ReadPdfJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    @Test
    fun opensTheDocument() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(File(app.filesDir, "Documents").apply { mkdirs() }, "Reasoning Shortcuts====9=OB.pdf")
        file.writeBytes(URL("http://127.0.0.1:$port/android/ebooks/reasoning-shortcuts.pdf").readBytes())
        // the reader's editable view is on and its introduction was seen
        app.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE).edit()
            .putInt("pdf.opener.pref.edit", 1).putBoolean("is_info_layer_shown_id", true).commit()

        // read-aloud's media session service is not run here: the reader's controller is refused and the reader goes on without it
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlaybackService::class.java))
        // as app/files/OpenPdfCoroutine starts the reader for an offline e-book
        val intent = Intent(app, PDFReaderActivity::class.java)
            .putExtra("title", "Reasoning Shortcuts").setAction(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/pdf")
            .putExtra("password", "").putExtra("pdf_org_path", file.path)
        val reader = Robolectric.buildActivity(PDFReaderActivity::class.java, intent).setup().get()
        assertEquals("Reasoning Shortcuts", reader.pdfBinding.hintText.text.toString())
        val pages = reader.pdfBinding.secondaryPdfView
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (pages.pageCount > 0) break
            Thread.sleep(100)
        }
        assertEquals(1, pages.pageCount)

        // search: the keyword typed in the reader's search box opens the document search with it
        reader.pdfBinding.searchInput.setText("shortcuts")
        reader.pdfBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val search = shadowOf(reader).nextStartedActivity
        assertEquals(DocumentActivity::class.java.name, search.component!!.className)
        assertEquals("shortcuts", search.getStringExtra("search_keyword"))
    }
}
