package `in`.quaralix.prep.jobs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import backend.StubBackend
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.pdf.PlaybackService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** The PDF reader's rules with the editable view off: its search field, back, night mode, the read-aloud page check and voice reset. */
@RunWith(RobolectricTestRunner::class)
class PdfReaderRulesTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    private fun openReader(): PDFReaderActivity {
        val app = RuntimeEnvironment.getApplication()
        val file = File(File(app.filesDir, "Documents").apply { mkdirs() }, "Quant Formula Sheet====9=OB.pdf")
        file.writeBytes(URL("http://127.0.0.1:$port/android/ebooks/quant-formulas.pdf").readBytes())
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PlaybackService::class.java))
        val intent = Intent(app, PDFReaderActivity::class.java)
            .putExtra("title", "Quant Formula Sheet").setAction(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/pdf").putExtra("password", "")
        val reader = Robolectric.buildActivity(PDFReaderActivity::class.java, intent).setup().get()
        // the document decodes off the main thread: its pages land in this test, not the next one
        AccountHomeSteps.waitFor { reader.pdfBinding.pdfView.pageCount > 0 }
        return reader
    }

    @Test
    fun editableViewOffLeavesItUnloaded() {
        val reader = openReader()
        ShadowLooper.idleMainLooper()
        assertFalse(reader.isEditorEnabled)
        assertEquals(View.GONE, reader.pdfBinding.circularProgress.visibility)
        assertEquals(View.GONE, reader.pdfBinding.overlayView.visibility)
        assertNull(reader.pdfHelper)
        assertEquals(0, reader.pdfBinding.secondaryPdfView.pageCount)
    }

    @Test
    fun searchFieldAndBack() {
        val reader = openReader()
        val b = reader.pdfBinding
        // the first tap only reveals the search field; an empty query starts nothing
        b.iconThree.performClick()
        assertEquals(View.VISIBLE, b.searchInput.visibility)
        assertEquals(View.GONE, b.hintText.visibility)
        b.iconThree.performClick()
        assertNull(shadowOf(reader).nextStartedActivity)
        // back closes the open field first, and only then leaves the reader
        b.iconTwo.performClick()
        assertEquals(View.GONE, b.searchInput.visibility)
        assertEquals(View.VISIBLE, b.hintText.visibility)
        assertFalse(reader.isFinishing)
        b.iconTwo.performClick()
        assertTrue(reader.isFinishing)
    }

    @Test
    fun nightModeToggles() {
        val reader = openReader()
        reader.pdfBinding.closeIcon.performClick()
        assertTrue(reader.nightModeEnabled)
        reader.pdfBinding.closeIcon.performClick()
        assertFalse(reader.nightModeEnabled)
    }

    @Test
    fun readAloudPageMustBeANumberInTheBook() {
        val reader = openReader()
        val footer = reader.pdfBinding.footerBinding
        footer.pageInput.setText("two")
        footer.speakButton.performClick()
        assertEquals("Invalid Page Number", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        footer.pageInput.setText("0")
        footer.speakButton.performClick()
        assertEquals("Invalid Page Number", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        footer.pageInput.setText("${reader.pdfBinding.pdfView.pageCount + 1}")
        footer.speakButton.performClick()
        assertEquals("Invalid Page Number", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun voiceResetStoresTheDefaults() {
        val reader = openReader()
        val footer = reader.pdfBinding.footerBinding
        footer.pitchSeekBar.progress = 3
        footer.infoLayout.performClick()
        assertEquals(10, footer.pitchSeekBar.progress)
        assertEquals(6, footer.speechSeekBar.progress)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
        assertEquals(10, prefs.getInt("pdf.pitch", 0))
        assertEquals(6, prefs.getInt("pdf.speech", 0))
    }
}
