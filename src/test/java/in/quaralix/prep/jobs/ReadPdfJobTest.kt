package `in`.quaralix.prep.jobs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.view.View
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import backend.StubBackend
import android.speech.tts.TextToSpeech
import com.artifex.mupdf.viewer.DocumentActivity
import com.artifex.mupdf.viewer.SearchTaskResult
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.pdf.comments.CommentsListActivity
import `in`.quaralix.prep.ui.component.pdf.highlight.HighlightListActivity
import `in`.quaralix.prep.ui.component.pdf.PlaybackService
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
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.net.URL
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** The PDF reader opens a downloaded e-book: its title shows, the document's pages load into the reader's page view, a typed keyword opens the document search, which finds the page holding it, the read-aloud voice is set and previewed (the page text itself comes from pdfium, native: a device), and the highlight and note lists open; a word long-pressed in the editable view is highlighted or noted, both are kept for the book, listed when it is opened again, and a listed note opens on its page. */
@RunWith(RobolectricTestRunner::class)
class ReadPdfJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    /** Opens the reader on the stub's e-book as app/files/OpenPdfCoroutine does and waits for its pages. */
    private fun openReader(): PDFReaderActivity {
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
        return reader
    }

    @Test
    fun opensTheDocumentAndSearchesIt() {
        val reader = openReader()
        // search: the keyword typed in the reader's search box opens the document search with it
        reader.pdfBinding.searchInput.setText("shortcuts")
        reader.pdfBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val search = shadowOf(reader).nextStartedActivity
        assertEquals(DocumentActivity::class.java.name, search.component!!.className)
        assertEquals("shortcuts", search.getStringExtra("search_keyword"))

        // the document search finds the page whose text holds the keyword
        SearchTaskResult.set(null)
        val document = Robolectric.buildActivity(DocumentActivity::class.java, search).setup().get()
        waitFor { SearchTaskResult.get() != null }
        assertEquals(0, SearchTaskResult.get()!!.pageNumber)
        assertEquals("shortcuts", SearchTaskResult.get()!!.txt)
        // a word the document lacks finds nothing
        document.search("monetary")
        waitFor { SearchTaskResult.get() == null }
        assertNull(SearchTaskResult.get())
    }

    @Test
    fun setsTheReadAloudVoice() {
        val reader = openReader()
        val footer = reader.pdfBinding.footerBinding
        // the read-aloud card opens with the stored (here default) voice, and its settings panel
        reader.pdfBinding.badgeIcon.performClick()
        footer.startIcon.performClick()
        assertEquals(View.VISIBLE, footer.playbackCard.visibility)
        assertEquals(View.VISIBLE, footer.ttsPanel.visibility)
        assertEquals(10, footer.pitchSeekBar.progress)

        // dragging the speed bar to 8 labels it and, on release, speaks a preview at that speed
        footer.speechSeekBar.progress = 8
        assertEquals("Adjust Voice Speed - 80% ", footer.speedLabel.text.toString())
        shadowOf(footer.speechSeekBar).onSeekBarChangeListener.onStopTrackingTouch(footer.speechSeekBar)
        // the speech engine is a device: Robolectric's stand-in reports it ready
        val tts: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()!!
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        waitFor { shadowOf(tts).lastSpokenText != null }
        assertTrue(shadowOf(tts).lastSpokenText, shadowOf(tts).lastSpokenText.startsWith("This is how the reader feels"))

        // Save keeps the voice for reading aloud and closes the panel
        footer.speedUpLayout.performClick()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
        assertEquals(8, prefs.getInt("pdf.speech", 0))
        assertEquals(10, prefs.getInt("pdf.pitch", 0))
        assertEquals(View.GONE, footer.ttsPanel.visibility)
    }

    @Test
    fun opensTheHighlightAndNoteLists() {
        val reader = openReader()
        // the highlights button opens the list of the reader's highlights (none made yet)
        reader.pdfBinding.secondaryFab.performClick()
        val toHighlights = shadowOf(reader).nextStartedActivityForResult
        assertEquals(HighlightListActivity::class.java.name, toHighlights.intent.component!!.className)
        val highlights = Robolectric.buildActivity(HighlightListActivity::class.java, toHighlights.intent).setup().get()
        assertEquals("No highlights yet", highlights.findViewById<TextView>(R.id.annotation_empty_text).text.toString())
        assertEquals(View.VISIBLE, highlights.findViewById<TextView>(R.id.annotation_empty_text).visibility)
        highlights.onBackPressed()
        assertTrue(highlights.isFinishing)

        // the notes button opens the list of the reader's notes
        reader.pdfBinding.primaryFab.performClick()
        val toNotes = shadowOf(reader).nextStartedActivityForResult
        assertEquals(CommentsListActivity::class.java.name, toNotes.intent.component!!.className)
        val notes = Robolectric.buildActivity(CommentsListActivity::class.java, toNotes.intent).setup().get()
        assertEquals("No notes yet", notes.findViewById<TextView>(R.id.annotation_empty_text).text.toString())
    }

    /** A long press on the editable view at a point of its first page (in page points). */
    private fun longPress(page: View, x: Float, y: Float) {
        val scale = page.width / 612f
        val t = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x * scale, y * scale, 0))
    }

    @Test
    fun highlightsAndNotesAPassageAndOpensTheNote() {
        val reader = openReader()
        val page = reader.pdfBinding.secondaryPdfView
        // the highlights button brings up the editable view (edit mode is on) with its still empty list
        reader.pdfBinding.secondaryFab.performClick()
        shadowOf(reader).nextStartedActivityForResult
        assertEquals(View.VISIBLE, page.visibility)
        waitFor { page.width > 0 }

        // a long press on the title's first word selects it; Highlight keeps it
        val helper = reader.pdfHelper!!
        longPress(page, 70f, 36f)
        waitFor { helper.popupWindow?.isShowing == true }
        assertEquals("Reasoning", page.selection!!.text)
        helper.popupWindow!!.contentView.findViewById<View>(R.id.first_action).performClick()
        // Note asks for the note's text and keeps it with the passage
        longPress(page, 70f, 36f)
        waitFor { helper.popupWindow?.isShowing == true }
        helper.popupWindow!!.contentView.findViewById<View>(R.id.second_action).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ScreenText.views(ask.window!!.decorView).filterIsInstance<EditText>().first().setText("Revise the syllogism rules")
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { reader.pdfViewModel.pdfData.comments.isNotEmpty() }

        // the book opened again lists both from storage
        val again = openReader()
        waitFor { again.pdfViewModel.pdfData.comments.isNotEmpty() }
        again.pdfBinding.secondaryFab.performClick()
        val toHighlights = shadowOf(again).nextStartedActivityForResult
        val highlights = Robolectric.buildActivity(HighlightListActivity::class.java, toHighlights.intent).setup().get()
        assertTrue(ScreenText.waitFor(highlights.window.decorView) { "Page 1" in it }.containsAll(listOf("Reasoning", "Page 1")))
        again.pdfBinding.primaryFab.performClick()
        val toNotes = shadowOf(again).nextStartedActivityForResult
        val notes = Robolectric.buildActivity(CommentsListActivity::class.java, toNotes.intent).setup().get()
        val rows = ScreenText.waitFor(notes.window.decorView) { "Page 1" in it }
        assertTrue(rows.toString(), rows.containsAll(listOf("Reasoning", "Revise the syllogism rules", "Page 1")))

        // a tapped note goes back to the reader, which shows it on its page
        notes.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.annotation_list).getChildAt(0).performClick()
        shadowOf(again).receiveResult(toNotes.intent, Activity.RESULT_OK, shadowOf(notes).resultIntent)
        waitFor { ShadowDialog.getLatestDialog() !== ask }
        val shown = ScreenText.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Note on page 1", "\u201CReasoning\u201D\n\nRevise the syllogism rules")))
    }

    @Test
    fun aHighlightDeletedFromItsListStaysDeleted() {
        val reader = openReader()
        val page = reader.pdfBinding.secondaryPdfView
        waitFor { reader.pdfViewModel.allAnnotationsLiveData.value is Resource.Success }
        val before = reader.pdfViewModel.pdfData.highlights.size
        reader.pdfBinding.secondaryFab.performClick()
        shadowOf(reader).nextStartedActivityForResult
        waitFor { page.width > 0 }
        longPress(page, 70f, 36f)
        waitFor { reader.pdfHelper!!.popupWindow?.isShowing == true }
        reader.pdfHelper!!.popupWindow!!.contentView.findViewById<View>(R.id.first_action).performClick()
        waitFor { reader.pdfViewModel.pdfData.highlights.size > before }

        // the new highlight's delete button in its list, then back: the reader gets its id
        reader.pdfBinding.secondaryFab.performClick()
        val toHighlights = shadowOf(reader).nextStartedActivityForResult
        val highlights = Robolectric.buildActivity(HighlightListActivity::class.java, toHighlights.intent).setup().get()
        ScreenText.waitFor(highlights.window.decorView) { "Page 1" in it }
        val rows = highlights.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.annotation_list)
        rows.getChildAt(rows.childCount - 1).findViewById<View>(R.id.annotation_delete).performClick()
        highlights.onBackPressed()
        shadowOf(reader).receiveResult(toHighlights.intent, Activity.RESULT_OK, shadowOf(highlights).resultIntent)
        waitFor { reader.pdfViewModel.deleteHighlightsResponse.value is Resource.Success }

        // the book opened again has it no more
        val again = openReader()
        waitFor { again.pdfViewModel.allAnnotationsLiveData.value is Resource.Success }
        assertEquals(before, again.pdfViewModel.pdfData.highlights.size)
    }
}
