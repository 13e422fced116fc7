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
import com.artifex.mupdf.viewer.TextToSpeechHelper
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.pdf.PDFHTMLActivity
import app.binding.ActivityPdfHtmlBinding
import `in`.quaralix.prep.ui.component.pdf.comments.CommentsListActivity
import `in`.quaralix.prep.ui.component.pdf.highlight.HighlightListActivity
import `in`.quaralix.prep.ui.component.pdf.PlaybackService
import androidx.media3.session.MediaSessionService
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
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import java.io.File
import java.net.URL
import `in`.quaralix.prep.jobs.ForumSupport.waitFor

/** The PDF reader opens a downloaded e-book: its title shows, the document's pages load into the reader's page views, the read-only one's page sheet counts them and goes to the page typed, which Read then reads aloud; a typed keyword opens the document search, which finds the page holding it and, back in the reader, shows that page; Read makes the chosen page's text into the voice note the reader plays (pdfium, native, stands in through stubs/shadows' ShadowPdfiumCore); the read-aloud voice is set and previewed, and the highlight and note lists open; a word long-pressed in the editable view is highlighted or noted, both are kept for the book, listed when it is opened again, and a listed note opens on its page. */
@RunWith(RobolectricTestRunner::class)
class ReadPdfJobTest {
    companion object {
        var port = 0
        @BeforeClass @JvmStatic fun start() { port = StubBackend.start() }
        @AfterClass @JvmStatic fun stop() { StubBackend.stop() }
    }

    /** The stub's e-book, downloaded as the offline list keeps it. */
    private fun stubBook(): File {
        val app = RuntimeEnvironment.getApplication()
        val file = File(File(app.filesDir, "Documents").apply { mkdirs() }, "Reasoning Shortcuts====9=OB.pdf")
        file.writeBytes(URL("http://127.0.0.1:$port/android/ebooks/reasoning-shortcuts.pdf").readBytes())
        return file
    }

    /** A book of our own, one page for each text. */
    private fun book(vararg pages: String): File {
        val app = RuntimeEnvironment.getApplication()
        PDFBoxResourceLoader.init(app)
        val file = File(File(app.filesDir, "Documents").apply { mkdirs() }, "Puzzles====9=OB.pdf")
        PDDocument().use { doc ->
            for (text in pages) {
                val page = PDPage().also { doc.addPage(it) }
                PDPageContentStream(doc, page).use { it.beginText(); it.setFont(PDType1Font.HELVETICA, 18f); it.newLineAtOffset(50f, 700f); it.showText(text); it.endText() }
            }
            doc.save(file)
        }
        return file
    }

    /** Opens the reader on a downloaded e-book as app/files/OpenPdfCoroutine does and waits for its pages. */
    private fun openReader(title: String = "Reasoning Shortcuts", file: File = stubBook(), playback: Boolean = false): PDFReaderActivity {
        val app = RuntimeEnvironment.getApplication()
        // the reader's editable view is on and its introduction was seen
        app.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE).edit()
            .putInt("pdf.opener.pref.edit", 1).putBoolean("is_info_layer_shown_id", true).commit()

        val session = ComponentName(app, PlaybackService::class.java)
        if (playback) {
            // read-aloud's media session service runs, and the reader's controller connects to it
            val service = Robolectric.buildService(PlaybackService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(session, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        } else {
            // read-aloud's media session service is not run here: the reader's controller is refused and the reader goes on without it
            shadowOf(app).declareComponentUnbindable(session)
        }
        // as app/files/OpenPdfCoroutine starts the reader for an offline e-book
        val intent = Intent(app, PDFReaderActivity::class.java)
            .putExtra("title", title).setAction(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/pdf")
            .putExtra("password", "").putExtra("pdf_org_path", file.path)
        val reader = Robolectric.buildActivity(PDFReaderActivity::class.java, intent).setup().get()
        assertEquals(title, reader.pdfBinding.hintText.text.toString())
        val pages = reader.pdfBinding.secondaryPdfView
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (pages.pageCount > 0) break
            Thread.sleep(100)
        }
        assertTrue(pages.pageCount > 0)
        return reader
    }

    @Test
    fun searchesTheDocumentAndShowsThePageFound() {
        val reader = openReader("Puzzles", book("Syllogisms", "Coding and decoding", "Seating arrangement"))
        assertEquals(3, reader.pdfBinding.secondaryPdfView.pageCount)
        // the editable view shows the book (edit mode is on)
        reader.pdfBinding.secondaryFab.performClick()
        shadowOf(reader).nextStartedActivityForResult
        waitFor { reader.pdfBinding.secondaryPdfView.height > 0 }
        // search: the keyword typed in the reader's search box opens the document search with it
        reader.pdfBinding.searchInput.setText("seating")
        reader.pdfBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val search = shadowOf(reader).nextStartedActivityForResult
        assertEquals(DocumentActivity::class.java.name, search.intent.component!!.className)
        assertEquals("seating", search.intent.getStringExtra("search_keyword"))

        // the document search finds the page whose text holds the keyword
        SearchTaskResult.set(null)
        val document = Robolectric.buildActivity(DocumentActivity::class.java, search.intent).setup().get()
        waitFor { SearchTaskResult.get() != null }
        assertEquals(2, SearchTaskResult.get()!!.pageNumber)
        assertEquals("seating", SearchTaskResult.get()!!.txt)
        // back in the reader, the page found is shown
        document.finish()
        shadowOf(reader).receiveResult(search.intent, shadowOf(document).resultCode, shadowOf(document).resultIntent)
        assertEquals(2, reader.getCurrentPageNumber())
        // a word the book lacks finds nothing
        document.search("monetary")
        waitFor { SearchTaskResult.get() == null }
        assertNull(SearchTaskResult.get())
    }

    @Test
    fun theTextViewHandsTheReaderThePageItIsLeftOn() {
        val reader = openReader("Puzzles", book(*Array(12) { "Puzzle set ${it + 1}" }))
        reader.pdfBinding.secondaryFab.performClick()
        shadowOf(reader).nextStartedActivityForResult
        waitFor { reader.pdfBinding.secondaryPdfView.height > 0 }
        // the text view lists the pages' text
        reader.pdfBinding.toolIconThree.performClick()
        val toText = shadowOf(reader).nextStartedActivityForResult
        val text = Robolectric.buildActivity(PDFHTMLActivity::class.java, toText.intent).setup().get()
        val pdfText = text.getViewBinding() as ActivityPdfHtmlBinding
        waitFor { text.pageCount == 12 }
        ForumSupport.layOut(pdfText.contentView, 300)
        assertTrue(ScreenText.texts(pdfText.contentView).toString(), "Page 1\n\nPuzzle set 1" in ScreenText.texts(pdfText.contentView).map { it.trim() })
        // its page sheet goes to page 8; back, the reader shows that page
        pdfText.gotoPageButton.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.page_number_input).setText("8")
        sheet.findViewById<View>(R.id.page_jump_go).performClick()
        ForumSupport.layOut(pdfText.contentView, 300)
        pdfText.backButton.performClick()
        shadowOf(reader).receiveResult(toText.intent, shadowOf(text).resultCode, shadowOf(text).resultIntent)
        assertEquals(7, reader.getCurrentPageNumber())
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun readsThePageAloud() {
        val reader = openReader(playback = true)
        waitFor { reader.mediaController?.isConnected == true }
        val footer = reader.pdfBinding.footerBinding
        // the bar shows the book's title alone; each button of the reader draws an icon of its own (the menu button too)
        assertEquals(listOf("Reasoning Shortcuts"), ScreenText.texts(reader.pdfBinding.topPanel))
        val buttons = ScreenText.views(reader.window.decorView).filter { it is ImageView && it.isShown && it.hasOnClickListeners() }.map { it as ImageView }
        assertTrue(buttons.size >= 8 && buttons.all { it.drawable != null })
        val looks = buttons.map { v -> IntArray(v.width * v.height).also { Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).apply { v.draw(Canvas(this)) }.getPixels(it, 0, v.width, 0, 0, v.width, v.height) }.toList() }
        assertEquals(buttons.size, looks.toSet().size)
        // the read-aloud card opens on the page shown (its button tapped by finger), and Read makes that page's text into the voice note the card plays
        ScreenText.tap(reader.pdfBinding.badgeIcon)
        assertEquals("1", footer.pageInput.text.toString())
        footer.speakButton.performClick()
        // the speech engine is a device: Robolectric's stand-in reports it ready and keeps what it was given
        val tts = shadowOf(TextToSpeechHelper.getInstance(reader).tts)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // the engine is one per process: it may still hold an earlier test's text until this page's text (read off the main thread) reaches it
        waitFor { tts.lastSynthesizeToFileText?.trim() == "Reasoning Shortcuts" }
        assertEquals("Reasoning Shortcuts", tts.lastSynthesizeToFileText.trim())
        assertTrue(tts.lastSynthesizeToFile.path, tts.lastSynthesizeToFile.path.endsWith("/files/pdfAudio/audio.wav"))

        // while the engine writes it, the preparing row shows; once written, the voice note plays by itself
        tts.utteranceProgressListener.onStart("tts-file")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, footer.loadingLayout.visibility)
        // what the engine writes, in this reader's files (the helper is one per process and may hold an earlier test's)
        File(reader.filesDir, "pdfAudio/audio.wav").apply { parentFile!!.mkdirs() }.writeBytes(wav(seconds = 2))
        tts.utteranceProgressListener.onDone("tts-file")
        val player = reader.mediaController!!
        waitFor { player.mediaItemCount > 0 }
        assertEquals(View.GONE, footer.loadingLayout.visibility)
        assertEquals(View.VISIBLE, footer.playbackBar.visibility)
        assertTrue(player.playWhenReady)
        assertEquals("Reading Page No : 1", player.mediaMetadata.artist.toString())
        // the player's events reach the reader: ready, it shows the voice note's length (the player works on the clock)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (footer.durationText.text.toString() == "00:00:02") break
            Thread.sleep(50)
        }
        assertEquals("00:00:02", footer.durationText.text.toString())
    }

    @Test
    fun theReadOnlyViewGoesToThePageTypedAndReadsIt() {
        val reader = openReader("Puzzles", book(*Array(12) { "Puzzle set ${it + 1}" }))
        // the read-only view (shown while the editable one is hidden) opens the book's pages
        waitFor { reader.pdfBinding.pdfView.pageCount > 0 }
        assertEquals(12, reader.pdfBinding.pdfView.pageCount)
        // its page sheet counts them and goes to the page typed
        reader.pdfBinding.iconFour.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("(1 - 12)", sheet.findViewById<TextView>(R.id.page_count_text).text.toString())
        sheet.findViewById<EditText>(R.id.page_number_input).setText("8")
        sheet.findViewById<View>(R.id.page_jump_go).performClick()
        assertEquals(7, reader.getCurrentPageNumber())
        // the read-aloud card takes that page, and Read makes its text (and the next page's) into the voice note
        val footer = reader.pdfBinding.footerBinding
        reader.pdfBinding.badgeIcon.performClick()
        assertEquals("8", footer.pageInput.text.toString())
        footer.speakButton.performClick()
        val tts = shadowOf(TextToSpeechHelper.getInstance(reader).tts)
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        waitFor { tts.lastSynthesizeToFileText?.startsWith("Puzzle set 8") == true }
        assertEquals(listOf("Puzzle set 8", "Puzzle set 9"), tts.lastSynthesizeToFileText.lines().map { it.trim() }.filter { it.isNotEmpty() })
    }

    @Test
    fun thePageSheetRefusesANumberTooLongForAPage() {
        val reader = openReader("Puzzles", book("Syllogisms", "Coding and decoding"))
        waitFor { reader.pdfBinding.pdfView.pageCount > 0 }
        // eleven digits typed by mistake: Go answers with the sheet's toast, and the reader stays on its page
        reader.pdfBinding.iconFour.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.page_number_input).setText("12345678901")
        sheet.findViewById<View>(R.id.page_jump_go).performClick()
        assertEquals("Invalid Page Number", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(0, reader.getCurrentPageNumber())
    }

    /** A silent 8 kHz mono 16-bit WAV file of the given length. */
    private fun wav(seconds: Int): ByteArray {
        val data = 8000 * 2 * seconds
        val b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(data)
        return b.array()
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
        val tts = TextToSpeechHelper.getInstance(RuntimeEnvironment.getApplication()).tts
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
        // the + button, tapped by finger, opens its menu; a finger on the middle of its Highlights option, which opens
        // over the page tools at the right edge, opens the list of the reader's highlights (none made yet)
        ScreenText.tap(reader.findViewById(R.id.id_0362))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ScreenText.tap(reader.pdfBinding.secondaryFab)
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
