/*
 * Shows a PDF in a reader view, with a second edit view for highlights and notes, and reads pages
 * aloud through a text-to-speech helper whose audio is played by a Media3 controller.
 * setupObservers wires clicks and seek bars to numbered listener objects and opens the document at
 * the last saved page. When the editing preference is on, initPdfView turns the document into a
 * local file, loads it into the edit view and asks for the stored annotations. Page text,
 * annotation lists and annotation changes come back from PDFViewModel as LiveData, and the
 * handlers keep pdfData's comment and highlight lists in step before redrawing. The controller is
 * connected in onStart and released in onStop, and the reading page is saved in onPause under the
 * title and read back on the next open.
 */
package `in`.quaralix.prep.ui.component.pdf

import androidx.activity.result.ActivityResult
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.pdf.AnnotationListResponse
import `in`.quaralix.prep.data.dto.pdf.DeleteAnnotationResponse
import `in`.quaralix.prep.data.dto.pdf.PDFSinglePageDataResponse
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import app.binding.PdfEditorBinding
import app.binding.FooterBinding
import holders.InflatedLinearBinding
import app.dispatch.HiltInjectedActivity
import reader.PdfEditView
import app.dispatch.PdfResultHandler
import app.dispatch.UiThreadInvoker
import reader.SpeechDoneCallback
import reader.SpeechErrorCallback
import app.dispatch.PdfReaderTask
import app.dispatch.PdfReaderClickListener
import app.dispatch.SeekBarListener
import app.dispatch.PairIgnoreLambda
import app.dispatch.EditorActionRouter
import app.dispatch.LoadSinglePageTask
import app.dispatch.LoadAnnotationsTask
import app.dispatch.AddCommentCoroutine
import app.dispatch.AddHighlightCoroutine
import androidx.appcompat.app.AlertDialog
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates
import app.player.PlayerEventListener
import pdfhelper.PDFHelper
import app.ui.dispatch.ActionHandler
import app.dispatch.ClickListener2
import pdfload.PdfLoadListener
import pdfpage.PdfPageListener
import com.github.barteksc.pdfviewer.tools.pdf.viewer.source.FileSource
import observers.LiveDataObserver
import keyboard.KeyboardUtils
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.views.CircularIndicatorProgressBar
import com.artifex.mupdf.viewer.DocumentActivity
import com.artifex.mupdf.viewer.TextToSpeechHelper
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import com.google.android.material.snackbar.Snackbar
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.ListenableFuture
import com.nambimobile.widgets.efab.ExpandableFab
import com.nambimobile.widgets.efab.ExpandableFabLayout
import com.nambimobile.widgets.efab.FabOption
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import android.animation.LayoutTransition
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * Implements PdfEditView, so addHighlight and addComment below receive the passages selected in
 * the edit view; the binding and view model are created by the base class and cast to this
 * screen's types by the getters.
 */
class PDFReaderActivity : HiltInjectedActivity(0), PdfEditView {
    /** The reader layout's binding (the base keeps it as a plain ViewBinding). */
    val pdfBinding: PdfEditorBinding get() = binding as PdfEditorBinding
    /**
     * The cast holds because getViewModelClass returns PDFViewModel, so the base class builds that
     * type.
     */
    val pdfViewModel: PDFViewModel get() = viewModel as PDFViewModel

    /**
     * Created only in initPdfView, so it stays null when editing is off; onDestroy releases it
     * through a null-safe call.
     */
    var pdfHelper: PDFHelper? = null
    var pdfUri: Uri? = null
    /**
     * Set from the stored pdf.opener.pref.edit value in setupObservers through isEditorEnabled;
     * onPause, setNightMode, getCurrentPageNumber and showEditView use it to choose between the
     * reader and the edit view.
     */
    var isEditModeEnabled: Boolean = false
    var mediaController: MediaController? = null
    private var pendingController: ListenableFuture<MediaController>? = null
    /**
     * Hash of the title extra, computed in setupObservers; annotations are loaded and saved under
     * this key, so two documents with the same title share their notes.
     */
    var titleHash: Long = 0L
    var isPaused = false
    var nightModeEnabled: Boolean = false
    var hideHandler: Handler? = null
    var isFullscreen: Boolean = false
    /**
     * Runs on the IO dispatcher and is handed to the edit view in initPdfView; it is cancelled
     * in onDestroy, so work launched on it ends with the activity.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    var pdfPassword = ""
    /**
     * Stays -1 until goToPage accepts an input; it then holds the 0-based index of the page whose
     * text was requested.
     */
    var searchResultPage: Int = -1

    /**
     * Used by hideSystemUi: the status and navigation bars are hidden, content is laid out behind
     * them, and with IMMERSIVE_STICKY a swipe shows the bars only for a moment.
     */
    val immersiveUiFlags =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

    /**
     * showSystemUi sets only LAYOUT_STABLE, which clears every hiding flag above and brings the
     * bars back.
     */
    val normalUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    /**
     * onDestroy and hideSearchPanel remove this task from hideHandler, so a pending run cannot
     * touch the layout after either of them.
     */
    val hideControlsRunnable: PdfReaderTask = PdfReaderTask(this, 0)
    /**
     * Delay in milliseconds before the task that revealControls posts is run.
     */
    val hideDelayMillis: Long = 300
    /**
     * Both handlers post to the main looper, so their tasks may touch views; revealControls uses
     * mainHandler.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val secondaryHandler = Handler(Looper.getMainLooper())
    /**
     * Delegates to isEditModeEnabled, so reading or writing either name touches the same field.
     */
    var isEditorEnabled: Boolean by this::isEditModeEnabled
    var pdfCategory: String = "All"

    /**
     * The Activity Result API needs launchers registered before the activity starts, hence field
     * initialisers; all three use PdfResultHandler and differ only in its mode (0, 1, 2).
     */
    val pickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PdfResultHandler(this, 0))
    val storageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PdfResultHandler(this, 1))
    val searchLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PdfResultHandler(this, 2))

    /**
     * Added as a listener on the media controller once its future completes in onStart.
     */
    val immediateHandler = PlayerEventListener(this, 1)
    /**
     * Both are handed on in initPdfView: pdfListener to the edit view, pdfCallback to the new
     * PDFHelper.
     */
    val pdfListener = ActionHandler(this, 6)
    val pdfCallback = ClickListener2(this, 6)

    companion object {
        const val defaultFlags = 0

        @JvmStatic
        fun revealControls(activity: PDFReaderActivity) {
            with(activity.pdfBinding) {
                if (secondaryPdfView.visibility == View.GONE) {
                    overlayView.visibility = View.GONE
                    loadingView.visibility = View.VISIBLE
                    val handler = activity.mainHandler
                    val hideDelay = activity.hideDelayMillis
                    handler.postDelayed(PdfReaderTask(activity, 2), hideDelay)
                }
            }
        }

        @JvmStatic
        fun createMediaItem(activity: PDFReaderActivity, artworkUri: Uri): MediaItem {
            val absolutePath = File(
                activity.filesDir.absolutePath +
                        "/pdfAudio/audio.wav"
            ).absolutePath

            val uri = Uri.parse(absolutePath)

            // The intent must carry extras; the !! throws otherwise.
            val extras = activity.intent.extras!!
            val mediaMetadata = MediaMetadata.Builder()
                .setTitle(extras.getString("title"))
                .setArtist("Reading Page No : " + (activity.pdfBinding.pdfView.currentPage + 1))
                .setIsBrowsable(false)
                .setIsPlayable(true)
                .setArtworkUri(artworkUri)
                .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC)
                .build()

            return MediaItem.Builder()
                .setMediaId("id")
                .setUri(uri)
                .setMediaMetadata(mediaMetadata)
                .build()
        }
    }

    override fun getViewModelClass() = PDFViewModel::class.java

    /**
     * Back closes the read-aloud panel first, then the playback card, and only with both hidden
     * does the activity finish, after a toast pointing to the notification panel when the
     * controller reports playback.
     */
    override fun onBackPressed() {
        if (this.pdfBinding.footerBinding.ttsPanel.visibility == View.VISIBLE) {
            stopPlayback()
        } else if (this.pdfBinding.footerBinding.playbackCard.visibility == View.VISIBLE) {
            hideSearchPanel()
        } else {
            // Any exception from the controller check is swallowed, so the back press still
            // reaches super.
            try {
                if (mediaController != null && mediaController!!.isPlaying)
                    Toast.makeText(applicationContext, "Voice Note is playing! check notification panel", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
            }
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = this.window
        // The window background, status bar colour and system-bar flag are set before
        // super.onCreate, as the existing note below explains.
        val background = resources.getDrawable(2131231156, theme)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(android.R.color.transparent)
        window.setBackgroundDrawable(background)
        // The window background, status bar colour and system-bar flag are set before
        // super.onCreate so they are in place before the base class inflates and attaches the
        // pdfBinding.
        super.onCreate(savedInstanceState)
    }

    /**
     * Pending hide callbacks are dropped, the helper is released and the IO scope cancelled, so
     * work started here does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            hideHandler?.removeCallbacks(hideControlsRunnable)
        } catch (e: Exception) {
        }
        pdfHelper?.release(false)
        coroutineScope.cancel()
    }

    /**
     * Saves the 0-based page of whichever view is showing under the title key, which
     * setupObservers reads back as the default page; commit writes at once rather than in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        try {
            this.pdfBinding.let { binding ->
                val currentPageNumber: Int =
                    if (pdfBinding.pdfView.getVisibility() == View.VISIBLE) {
                        pdfBinding.pdfView.getCurrentPage()
                    } else if (isEditModeEnabled && pdfBinding.secondaryPdfView.getVisibility() == View.VISIBLE) {
                        pdfBinding.secondaryPdfView.currentPage
                    } else {
                        // The let block is inline, so this return leaves onPause without saving
                        // when neither view is visible.
                        return
                    }
                val sharedPreferences = applicationContext.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = sharedPreferences.edit()
                editor.putInt(super.getIntent().getExtras()!!.getString("title"), currentPageNumber)
                editor.commit()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onStart() {
        super.onStart()

        try {
            // The controller is built asynchronously; mediaController stays null until the future
            // completes, so every use must allow for null or a not-yet-connected controller. Its
            // player events (progress, duration, play icon, errors) go to immediateHandler.
            val sessionToken = SessionToken(this, ComponentName(this, PlaybackService::class.java))
            val controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
            pendingController = controllerFuture
            // The cancel check keeps a future released by onStop from assigning a controller after
            // the activity has stopped.
            controllerFuture.addListener({ if (!controllerFuture.isCancelled) mediaController = controllerFuture.get().also { it.addListener(immediateHandler) } }, MoreExecutors.directExecutor())
        }
        catch (e: java.lang.Exception)
        {

        }
    }

    /**
     * Releases the pending future and any connected controller, so no session connection is held
     * while stopped; onStart builds a fresh one.
     */
    override fun onStop() {
        pendingController?.let { MediaController.releaseFuture(it) }
        pendingController = null
        mediaController?.release()
        mediaController = null
        super.onStop()
    }

    override fun setupObservers() {
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        super.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The category defaults to All and is sent with every new highlight and comment.
        if (super.getIntent() != null && super.getIntent().getExtras() != null && super.getIntent()
                .getExtras()!!.containsKey("pdf.category")
        ) {
            pdfCategory = super.getIntent().getExtras()!!.getString("pdf.category", "All")
        }

        // Each seek bar and footer button gets a listener instance with its own mode number;
        // applyVoiceSettings later reads the pitch and speech bars on a 0 to 10 scale.
        pdfBinding.footerBinding.pitchSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))
        pdfBinding.footerBinding.speechSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 2))
        pdfBinding.footerBinding.speedUpLayout.setOnClickListener(PdfReaderClickListener(this, 6))
        pdfBinding.footerBinding.speedDownLayout.setOnClickListener(PdfReaderClickListener(this, 7))
        pdfBinding.footerBinding.speakButton.setOnClickListener(PdfReaderClickListener(this, 8))
        pdfBinding.footerBinding.stopIcon.setOnClickListener(PdfReaderClickListener(this, 9))
        pdfBinding.footerBinding.startIcon.setOnClickListener(PdfReaderClickListener(this, 10))
        pdfBinding.footerBinding.pageLabel.setOnClickListener(PdfReaderClickListener(this, 11))
        pdfBinding.footerBinding.playIcon.setOnClickListener(PdfReaderClickListener(this, 12))
        pdfBinding.footerBinding.rewindIcon.setOnClickListener(PdfReaderClickListener(this, 13))
        pdfBinding.footerBinding.forwardIcon.setOnClickListener(PdfReaderClickListener(this, 14))
        pdfBinding.footerBinding.progressSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))

        // The optional password is used for both views and passed on to DocumentActivity searches.
        pdfUri = super.getIntent().data
        if (super.getIntent().getExtras() != null) {
            val password = super.getIntent().getExtras()!!.getString("password")
            password?.let {
                pdfPassword = password
            }
        }

        // The title extra is required: it is shown as the hint, hashed into titleHash and used as
        // the saved-page key.
        pdfBinding.hintText.text = super.getIntent().getExtras()!!.getString("title")
        val title = super.getIntent().extras!!.getString("title")!!
        // A polynomial hash with multiplier 31 kept in a Long: for "ab" it is 31*97+98 = 3105,
        // equal to String.hashCode, but longer titles wrap at 64 bits instead of 32; a zero result
        // falls back to the Int hashCode.
        titleHash = try {
            var hash = 0L
            for (c in title) {
                hash = 31 * hash + c.code
            }
            if (hash != 0L) hash else title.hashCode().toLong()
        } catch (_: Exception) {
            title.hashCode().toLong()
        }
        // The page is the one onPause last stored for this title, 0 when none is stored; a
        // pdf_force_page extra overrides it.
        val lastPageNumber = applicationContext.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE).edit().run {
            var lastPage = applicationContext.getSharedPreferences("in.pdf.quaralix", Context.MODE_PRIVATE).getInt(super.getIntent().extras!!.getString("title"), 0)
            if (super.getIntent().extras!!.containsKey("pdf_force_page")) {
                lastPage = super.getIntent().extras!!.getInt("pdf_force_page")
            }
            lastPage
        }
        // Playback progress is kept as a percentage; all three bars get the same thumb and fill
        // colour over a gray track.
        pdfBinding.footerBinding.progressSeekBar.max = 100
        pdfBinding.footerBinding.playbackCard.visibility = View.GONE
        pdfBinding.footerBinding.progressSeekBar.thumbTintList = android.content.res.ColorStateList.valueOf(
            ContextCompat.getColor(super.getApplicationContext(), 2131100618)
        )
        pdfBinding.footerBinding.progressSeekBar.progressTintList = android.content.res.ColorStateList.valueOf(
            ContextCompat.getColor(super.getApplicationContext(), 2131100618)
        )
        pdfBinding.footerBinding.progressSeekBar.progressBackgroundTintList =
            android.content.res.ColorStateList.valueOf(Color.GRAY)

        pdfBinding.footerBinding.speechSeekBar.thumbTintList = android.content.res.ColorStateList.valueOf(
            ContextCompat.getColor(super.getApplicationContext(), 2131100618)
        )
        pdfBinding.footerBinding.speechSeekBar.progressTintList = android.content.res.ColorStateList.valueOf(
            ContextCompat.getColor(super.getApplicationContext(), 2131100618)
        )
        pdfBinding.footerBinding.speechSeekBar.progressBackgroundTintList =
            android.content.res.ColorStateList.valueOf(Color.GRAY)

        pdfBinding.footerBinding.pitchSeekBar.thumbTintList = android.content.res.ColorStateList.valueOf(
            ContextCompat.getColor(super.getApplicationContext(), 2131100618)
        )
        pdfBinding.footerBinding.pitchSeekBar.progressTintList = android.content.res.ColorStateList.valueOf(
            ContextCompat.getColor(super.getApplicationContext(), 2131100618)
        )
        pdfBinding.footerBinding.pitchSeekBar.progressBackgroundTintList =
            android.content.res.ColorStateList.valueOf(Color.GRAY)

        // The reader view opens at the restored page with vertical scrolling, double-tap zoom and
        // no gap between pages; page errors, load errors and load completion all go to listener
        // mode 8.
        pdfBinding.pdfView.fromUri(pdfUri)
            .onPageError(PdfLoadListener(this, 8))
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(lastPageNumber)
            .enableAnnotationRendering(true)
            .password(pdfPassword)
            .onPageChange(PdfPageListener(10))
            .enableAntialiasing(true)
            .nightMode(nightModeEnabled)
            .onError(PdfLoadListener(this, 8))
            .onLoad(PdfLoadListener(this, 8))
            .spacing(0)
            .load()

        pdfBinding.topBarOverlay.setOnClickListener(PdfReaderClickListener(this, 0))

        // Empty click listeners make the info layer and playback card clickable, so taps on them
        // do not fall through to the views below.
        pdfBinding.infoLayer.container.setOnClickListener { }

        pdfBinding.infoLayer.actionButton.setOnClickListener(PdfReaderClickListener(this, 20))

        pdfBinding.footerBinding.playbackCard.setOnClickListener { }

        pdfBinding.primaryFab.setOnClickListener(PdfReaderClickListener(this, 21))

        pdfBinding.secondaryFab.setOnClickListener(PdfReaderClickListener(this, 1))

        pdfBinding.iconTwo.setOnClickListener(PdfReaderClickListener(this, 2))

        pdfBinding.closeIcon.setOnClickListener(PdfReaderClickListener(this, 3))

        pdfBinding.iconThree.setOnClickListener(PdfReaderClickListener(this , 4))

        pdfBinding.footerBinding.infoLayout.setOnClickListener(PdfReaderClickListener(this , 5))

        pdfBinding.searchInput.setOnEditorActionListener(EditorActionRouter(this , 0))

        pdfBinding.badgeIcon.setOnClickListener(PdfReaderClickListener(this, 15))

        pdfBinding.iconOne.setOnClickListener(PdfReaderClickListener(this , 16))

        pdfBinding.overlayView.setOnClickListener(PdfReaderClickListener(this , 17))

        pdfBinding.toolIconThree.setOnClickListener(PdfReaderClickListener(this , 18))

        pdfBinding.iconFour.setOnClickListener(PdfReaderClickListener(this, 19))

        // Editing is on only when the stored value is exactly 1; a missing key reads as 0.
        isEditorEnabled = if (super.getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getInt("pdf.opener.pref.edit", 0)==1) true else false

        if (isEditorEnabled) {
            // PDFBox's Android resources are set up once per process, before the edit view needs
            // them.
            if (!PDFBoxResourceLoader.isReady())
                PDFBoxResourceLoader.init(super.getApplicationContext())

            // The edit view is built at once only after the info layer has been marked as seen;
            // otherwise the info layer is shown instead.
            if (super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getBoolean("is_info_layer_shown_id",
                    false)
            ) {
                initPdfView()
            } else
                pdfBinding.infoLayer.container.setVisibility(View.VISIBLE)
        } else {
            // Without editing, the edit view's progress ring and the overlay are hidden.
            pdfBinding.circularProgress.setVisibility(View.GONE)
            pdfBinding.overlayView.setVisibility(View.GONE)
        }
    }

    /**
     * Builds the editing path: styles the progress ring, hands the IO scope and listener to the
     * edit view, creates PDFHelper, turns the intent URI into a local File, loads it into the edit
     * view and requests the stored annotations.
     */
    fun initPdfView() {
        val primaryColor = ContextCompat.getColor(this, 2131100622)
        val secondaryColor = ContextCompat.getColor(this, 2131100620)
        pdfBinding.circularProgress.setColors(primaryColor, secondaryColor)
        pdfBinding.circularProgress.setProgressWidth(14)
        val editView = pdfBinding.secondaryPdfView
        editView.J0 = coroutineScope
        editView.I0 = pdfListener
        val helper = PDFHelper(this, pdfCallback)
        pdfHelper = helper
        helper.editView = pdfBinding.secondaryPdfView

        val data = intent.data
        val context = applicationContext
        val uri = data!!
        var file: File? = null
        // Only content and file schemes produce a file here.
        when (uri.scheme) {
            "content" -> {
                // Content URIs are copied into the cache so the editor can open them as a file.
                var fileName: String? = if (uri.scheme == "content") {
                    // The provider's display name is preferred; with no row, or a null cursor, the
                    // last segment of uri.path is used, so a path ending in docs/a.pdf gives
                    // a.pdf.
                    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                if (fileName == null) {
                    fileName = uri.path
                    val separatorIndex = fileName?.lastIndexOf('/') ?: -1
                    if (separatorIndex != -1) {
                        fileName = fileName?.substring(separatorIndex + 1)
                    }
                }
                if (fileName != null) {
                    // File(fileName).name drops any directory part so the copy lands directly in
                    // cacheDir; a cached file of the same name is overwritten.
                    val cacheFile = File(context.cacheDir, File(fileName).name)
                    try {
                        context.contentResolver.openInputStream(uri).use { inputStream ->
                            FileOutputStream(cacheFile).use { outputStream ->
                                val buffer = ByteArray(1024)
                                // Copies in 1 KB chunks until read returns -1; if anything throws,
                                // the trace is printed and file is left unset.
                                while (true) {
                                    val read = inputStream?.read(buffer)
                                    if (read != null && read == -1) {
                                        break
                                    }
                                    outputStream.write(buffer, 0, read ?: -1)
                                }
                            }
                        }
                        file = cacheFile
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "file" -> {
                file = File(uri.path!!)
            }
        }

        val targetView = pdfBinding.secondaryPdfView
        val pdfFile = file!!
        targetView.T = pdfFile
        // The edit view always opens at page 0 with the reader's night mode and password.
        val configurator = PDFView.Configurator(targetView, FileSource(pdfFile, 0))
        configurator.defaultPage = 0
        configurator.nightMode = nightModeEnabled
        configurator.password = pdfPassword
        configurator.load()
        // the notes and highlights stored for this document (keyed by the title's hash)
        pdfViewModel.viewModelScope.launch { LoadAnnotationsTask(pdfViewModel, titleHash) }
    }

    /**
     * Only the view currently shown changes; in edit mode that is the edit view while it is
     * visible.
     */
    fun setNightMode(nightMode: Boolean) {
        if (isEditModeEnabled)
            if (pdfBinding.secondaryPdfView.visibility == View.VISIBLE)
                pdfBinding.secondaryPdfView.setNightMode(nightMode)
            else
                pdfBinding.pdfView.setNightMode(nightMode)
        else
            pdfBinding.pdfView.setNightMode(nightMode)
    }

    /**
     * Looks up a descendant by id and throws NullPointerException naming the resource when it is
     * absent, so a layout mismatch fails while the binding is built.
     */
    private fun requireChild(root: View, id: Int): View {
        return ViewBindings.findChildViewById<View>(root, id) ?: run {
            val name = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $name")
        }
    }

    /**
     * Inflates the layout without a parent and builds the binding view by view; the root itself is
     * the RelativeLayout middleLayout, and every lookup goes through requireChild, so one missing
     * id stops creation.
     */
    override fun createBinding(): PdfEditorBinding {
        val root = layoutInflater.inflate(2131558467, null, false)

        val topLayout = requireChild(root, 2131361942) as LinearLayout
        val middleLayout = root as RelativeLayout
        val loadingView = requireChild(root, 2131362162)
        val footerRoot = requireChild(root, 2131362173)

        val stopIcon = requireChild(footerRoot, 2131361967) as ImageView
        val playbackCard = footerRoot as CardView
        val pageLabel = requireChild(footerRoot, 2131362278) as TextView
        val elapsedText = requireChild(footerRoot, 2131362420) as TextView
        val rewindIcon = requireChild(footerRoot, 2131362702) as ImageView
        val pageInput = requireChild(footerRoot, 2131363340) as EditText
        requireChild(footerRoot, 2131363341) as LinearLayout
        val pitchSeekBar = requireChild(footerRoot, 2131363395) as SeekBar
        val pitchText = requireChild(footerRoot, 2131363396) as TextView
        val playIcon = requireChild(footerRoot, 2131363406) as ImageView
        val progressSeekBar = requireChild(footerRoot, 2131363410) as SeekBar
        val playbackBar = requireChild(footerRoot, 2131363419) as LinearLayout
        val loadingLayout = requireChild(footerRoot, 2131363454) as LinearLayout
        val forwardIcon = requireChild(footerRoot, 2131363530) as ImageView
        val startIcon = requireChild(footerRoot, 2131363869) as ImageView
        val speedDownLayout = requireChild(footerRoot, 2131363870) as RelativeLayout
        val speedUpLayout = requireChild(footerRoot, 2131363871) as RelativeLayout
        val ttsPanel = requireChild(footerRoot, 2131363872) as LinearLayout
        val footerInfoLayout = requireChild(footerRoot, 2131363873) as RelativeLayout
        val speakButton = requireChild(footerRoot, 2131363946) as TextView
        val durationText = requireChild(footerRoot, 2131364165) as TextView
        val voiceNoteLayout = requireChild(footerRoot, 2131364189) as RelativeLayout
        val speechSeekBar = requireChild(footerRoot, 2131364583) as SeekBar
        val speechText = requireChild(footerRoot, 2131364586) as TextView
        // The footer root CardView is passed twice, as the footer's root and as playbackCard.
        val footer = FooterBinding(playbackCard, stopIcon, playbackCard, pageLabel, elapsedText, rewindIcon, pageInput, pitchSeekBar, pitchText, playIcon, progressSeekBar, playbackBar, loadingLayout, forwardIcon, startIcon, speedDownLayout, speedUpLayout, ttsPanel, footerInfoLayout, speakButton, durationText, voiceNoteLayout, speechSeekBar, speechText)

        val bottomPanel = requireChild(root, 2131362171) as LinearLayout
        val iconOne = requireChild(root, 2131362183) as ImageView
        val topBarOverlay = requireChild(root, 2131362335) as ImageView
        val toolIconThree = requireChild(root, 2131362350) as ImageView
        val primaryFab = requireChild(root, 2131362351) as FabOption
        val pdfView = requireChild(root, 2131362424) as com.github.barteksc.pdfviewer.PDFView
        val closeIcon = requireChild(root, 2131362458) as ImageView
        val divider = requireChild(root, 2131362512)
        val dividerBottom = requireChild(root, 2131362513)
        val expandableFab = requireChild(root, 2131362656) as ExpandableFabLayout
        requireChild(root, 2131362658) as ExpandableFab
        val secondaryFab = requireChild(root, 2131362766) as FabOption
        val infoLayerView = requireChild(root, 2131362829)
        val infoLayerRoot = infoLayerView as RelativeLayout
        requireChild(infoLayerView, 2131362421) as ImageView
        val actionButton = requireChild(infoLayerView, 2131362715) as Button
        // The info layer's RelativeLayout is passed as both its root and its container.
        val infoLayer = InflatedLinearBinding(infoLayerRoot, infoLayerRoot, actionButton, 15)
        val overlayView = requireChild(root, 2131362873) as ImageView
        val iconTwo = requireChild(root, 2131362874) as ImageView
        val iconThree = requireChild(root, 2131362876) as ImageView
        requireChild(root, 2131362877) as LinearLayout
        val iconFour = requireChild(root, 2131363009) as ImageView
        val searchLabel = requireChild(root, 2131363339) as TextView
        val infoLayout = requireChild(root, 2131363345) as RelativeLayout
        val progressText = requireChild(root, 2131363344) as TextView
        val circularProgress = requireChild(root, 2131363380) as CircularIndicatorProgressBar
        val secondaryPdfView = requireChild(root, 2131363378) as PDFView
        val badgeIcon = requireChild(root, 2131363402) as ImageView
        val searchInput = requireChild(root, 2131363834) as AppCompatEditText
        val hintText = requireChild(root, 2131364127) as TextView
        val bottomBar = requireChild(root, 2131364143) as LinearLayout
        return PdfEditorBinding(middleLayout, topLayout, middleLayout, loadingView, footer, bottomPanel, iconOne, topBarOverlay, toolIconThree, primaryFab, pdfView, closeIcon, divider, dividerBottom,
            expandableFab, secondaryFab, infoLayer, overlayView, iconTwo, iconThree, iconFour, searchLabel, infoLayout, progressText, circularProgress, secondaryPdfView, badgeIcon, searchInput, hintText, bottomBar)
    }

    /**
     * Hides both bottom bars and enters immersive mode; showSystemUi reverses all three changes.
     */
    fun hideSystemUi() {
        pdfBinding.bottomBar.visibility = View.GONE
        pdfBinding.bottomPanel.visibility = View.GONE
        window.decorView.systemUiVisibility = immersiveUiFlags
    }

    fun showSystemUi() {
        pdfBinding.bottomBar.visibility = View.VISIBLE
        pdfBinding.bottomPanel.visibility = View.VISIBLE
        window.decorView.systemUiVisibility = normalUiFlags
    }

    /**
     * With the panel gone, infoLayout is anchored to the parent's bottom; showBottomBar puts it
     * back above the panel, using the id bottomPanel is looked up by. Each swaps both rules so
     * only one holds, and reassigning layoutParams requests a new layout.
     */
    fun hideBottomBar() {
        pdfBinding.bottomPanel.visibility = View.GONE
        val layoutParams = pdfBinding.infoLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.removeRule(RelativeLayout.ABOVE)
        pdfBinding.infoLayout.layoutParams = layoutParams
    }

    fun showBottomBar() {
        pdfBinding.bottomPanel.visibility = View.VISIBLE
        val layoutParams = pdfBinding.infoLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ABOVE, 2131362171)
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        pdfBinding.infoLayout.layoutParams = layoutParams
    }

    /**
     * Formats milliseconds as HH:MM:SS: 3,725,000 ms is 3725 s, so 62 min and 5 s, then 1 h and 2
     * min, shown as 01:02:05; negative times show 00:00:00.
     */
    fun setElapsedTime(timeMs: Long) {
        if (timeMs < 0) {
            pdfBinding.footerBinding.elapsedText.text = "00:00:00"
            return
        }
        val totalSeconds = timeMs / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val hours = minutes / 60
        val minutes1 = minutes % 60
        pdfBinding.footerBinding.elapsedText.text = "${String.format("%02d", hours)}:" +
                "${String.format("%02d", minutes1)}:" +
                String.format("%02d", seconds)
    }

    /**
     * Same arithmetic on the controller's duration, so 90,000 ms shows 00:01:30; it needs a
     * non-null controller.
     */
    fun updateDurationText() {
        pdfBinding.footerBinding.durationText.text = "${String.format("%02d", mediaController!!.duration / 1000 / 60 / 60)}:" +
                "${String.format("%02d", (mediaController!!.duration / 1000 / 60) % 60)}:" +
                "${String.format("%02d", (mediaController!!.duration / 1000) % 60)}"
    }

    /**
     * Each view model LiveData is tied to one handler below, with this activity as lifecycle
     * owner.
     */
    override fun setupListeners() {
        LiveDataObserver.observe(this, pdfViewModel.singlePageTextLiveData, ::handleSinglePageTextResponse)
        LiveDataObserver.observe(this, pdfViewModel.highlightPdfLiveData, ::handleHighlightPdfResponse)
        LiveDataObserver.observe(this, pdfViewModel.allAnnotationsLiveData, ::handleGetAllAnnotation)
        LiveDataObserver.observe(this, pdfViewModel.addCommentLiveData, ::handleAddComment)
        LiveDataObserver.observe(this, pdfViewModel.updateCommentLiveData, ::handleUpdateComment)
        LiveDataObserver.observe(this, pdfViewModel.deleteCommentLiveData, ::handleDeleteComment)
    }

    /**
     * Toggles the expandable FAB: true shows it only in edit mode and only while it is gone, false
     * always hides it.
     */
    fun setPlaybackBarVisible(b: Boolean) {
        if (b) {
            if ((pdfBinding.expandableFab.visibility == View.GONE) && isEditModeEnabled) {
                pdfBinding.expandableFab.visibility = View.VISIBLE
            }
        } else {
            pdfBinding.expandableFab.visibility = View.GONE
        }
    }

    /**
     * Only in edit mode and only while the edit view is hidden: the reader's x and y offsets and
     * current page are passed to the edit view, which replaces it. Layout transitions are off
     * during the swap so it is not animated, then CHANGING transitions are enabled; outside edit
     * mode a snackbar is shown.
     */
    fun showEditView() {
        if (isEditModeEnabled) {
            if (pdfBinding.secondaryPdfView.visibility == View.GONE)
                with(pdfBinding) {
                    middleLayout.layoutTransition = null
                    PDFView.o(secondaryPdfView, pdfView.currentXOffset, pdfView.currentYOffset)
                    secondaryPdfView.r(pdfView.currentPage)
                    secondaryPdfView.visibility = View.VISIBLE
                    pdfView.visibility = View.GONE
                    middleLayout.layoutTransition = LayoutTransition().apply {
                        enableTransitionType(LayoutTransition.CHANGING)
                    }
                }
        } else
        {
            Snackbar.make(pdfBinding.bottomPanel, getString(2131951729), Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Gives the 0-based page of the view that is showing.
     */
    fun getCurrentPageNumber(): Int {
        return if (isEditModeEnabled && pdfBinding.secondaryPdfView.visibility == View.VISIBLE)
            pdfBinding.secondaryPdfView.currentPage
        else
            pdfBinding.pdfView.currentPage
    }

    /**
     * Restores the start icon, closes the read-aloud panel and stops speech; the playback bar
     * stays only if the controller is playing, while the voice-note layout is shown either way.
     */
    fun stopPlayback() {
        pdfBinding.footerBinding.stopIcon.visibility = View.GONE
        pdfBinding.footerBinding.startIcon.visibility = View.VISIBLE
        pdfBinding.footerBinding.ttsPanel.visibility = View.GONE
        if (mediaController?.isPlaying == true) {
            pdfBinding.footerBinding.playbackBar.visibility = View.VISIBLE
            pdfBinding.footerBinding.voiceNoteLayout.visibility = View.VISIBLE
        } else {
            pdfBinding.footerBinding.playbackBar.visibility = View.GONE
            pdfBinding.footerBinding.voiceNoteLayout.visibility = View.VISIBLE
        }
        TextToSpeechHelper.Companion.getInstance(this@PDFReaderActivity)
            .registerLifecycle(this@PDFReaderActivity)
            .stop()
    }

    /**
     * Hands the search to DocumentActivity with the typed keyword, document URI and password; the
     * result returns through searchLauncher, mode 2. The input is cleared, hidden and its keyboard
     * dismissed, and the title hint returns.
     */
    fun openSearchInDocument() {
        val intent = Intent(applicationContext, DocumentActivity::class.java)
        intent.putExtra("title","search")
        intent.putExtra("password", pdfPassword)
        val keyword = pdfBinding.searchInput.text.toString()
        intent.putExtra("search_keyword", keyword)
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(pdfUri, "application/pdf")
        searchLauncher.launch(intent)
        pdfBinding.searchInput.setText("")
        pdfBinding.searchInput.visibility = View.GONE
        KeyboardUtils.hideKeyboard(pdfBinding.searchInput)
        pdfBinding.hintText.visibility = View.VISIBLE
    }

    /**
     * Does nothing until the controller exists and is connected. playWhenReady is set before
     * prepare, so playback starts as soon as the item is ready; any exception is swallowed.
     */
    fun showPlaybackCard() {
        try {
            val mediaController = mediaController ?: return
            if (!mediaController.isConnected) return

            val mediaUri = Uri.parse("android.resource://in.quaralix.jaiib/2131231643")
            val mediaItem = createMediaItem(this@PDFReaderActivity, mediaUri)
            mediaController.setMediaItem(mediaItem)
            mediaController.playWhenReady = true
            mediaController.prepare()
            pdfBinding.footerBinding.playIcon.setImageResource(2131231446)
            pdfBinding.footerBinding.playbackBar.visibility = View.VISIBLE
            if(pdfBinding.footerBinding.playbackCard.visibility == View.GONE)
                pdfBinding.footerBinding.playbackCard.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Closes the playback card and loading row and drops a pending hide task.
     */
    fun hideSearchPanel() {
        try {
            pdfBinding.footerBinding.playbackCard.visibility = View.GONE
            pdfBinding.footerBinding.loadingLayout.visibility = View.GONE
            hideHandler?.removeCallbacks(hideControlsRunnable)
        } catch (e: java.lang.Exception) {
        }
    }

    fun playText(textPlay: String?) {
        // Only text longer than four characters is read. A playing voice note is stopped first so
        // the two do not overlap, and startTts gets z false, so the text is saved as audio rather
        // than spoken.
        if (textPlay!!.isNotEmpty() && textPlay.length > 4 && textPlay.isNotEmpty()) {
            try {
                if (mediaController != null && mediaController!!.isConnected) {
                    if (mediaController!!.isPlaying) {
                        mediaController!!.stop();
                    }
                }
                startTts(this, this, textPlay, false)
            } catch (e: Exception) {
                Toast.makeText(applicationContext, "Playback doesn't support in this device.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reads pitch and speed from stored 0 to 10 values and starts the helper; z chooses speak
     * (aloud now) or saveAsAudio, and the same z goes to the done and error callbacks.
     */
    fun startTts(activity: Activity, v: LifecycleOwner, s: String, z: Boolean) {
        val hasPitch = try {
            super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).contains("pdf.pitch")
        } catch (e: Exception) {
            false
        }
        // Stored 1 to 9 maps to 0.1 to 0.9 (7 gives 0.7), 0 to 0.0, anything else to 1.0; with no
        // stored value pitch is 1.0.
        val pitch: Float = if (hasPitch) {
            if (super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getInt("pdf.pitch", 0) in 1..9) {
                (("0." + super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getInt("pdf.pitch", 0)).toFloat())
            } else if (super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getInt("pdf.pitch", 0)==0) {
                0.0f
            } else {
                super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getInt("pdf.pitch", 0)
                1.0f
            }
        } else {
            1.0f
        }
        val hasSpeed = try {
            super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).contains("pdf.speech")
        } catch (e: Exception) {
            false
        }
        // Speed maps 1 to 9 the same way, 0 to 0.0 and 10 to 1.0; any other value, or none stored,
        // gives 0.6.
        val speed: Float = if(hasSpeed) {
            if(super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getInt("pdf.speech", 0) in 1..9) {
                (("0."+super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getInt("pdf.speech", 0)).toFloat())
            }else if(super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getInt("pdf.speech", 0)==0){
                0.0f
            } else if(super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE).getInt("pdf.speech", 0)==10){
                1.0f
            }
            else
            {
                0.6f
            }
        } else {
            0.6f
        }
        // Both zero would be silent, so a toast is shown and nothing starts; values saved by
        // applyVoiceSettings are at least 1, so this needs a 0 stored by other means.
        if(pitch == 0.0f && speed == 0.0f)
            Toast.makeText(super.getApplicationContext(),"Pitch and speed values are 0 try after changing the values",Toast.LENGTH_SHORT).show()
        else {
            (if (z) TextToSpeechHelper.Companion.getInstance(activity)
                .registerLifecycle(v)
                .stop().setPitchAndSpeed(pitch, speed).speak(s)
            else TextToSpeechHelper.Companion.getInstance(activity)
                .registerLifecycle(v)
                .stop().setPitchAndSpeed(pitch, speed).saveAsAudio(s))
                .highlight()
                .onHighlight { text -> }
                .onDone(SpeechDoneCallback(z, this))
                .onStart(UiThreadInvoker(this, 1))
                .onError(SpeechErrorCallback(z, this, s))
        }
    }

    /**
     * Maps both bars to 0.0 to 1.0 (progress 4 gives 0.4, 10 gives 1.0) and raises 0 to 0.1. With
     * temp false it previews the voice with a fixed sentence, unless a voice note is playing; with
     * temp true it stores the progress values.
     */
    fun applyVoiceSettings(temp: Boolean) {
        var pitch = 0f
        var speed = 0f
        pitch = if (pdfBinding.footerBinding.pitchSeekBar.progress in 1..9) {
            (("0." + pdfBinding.footerBinding.pitchSeekBar.progress).toFloat())
        } else if (pdfBinding.footerBinding.pitchSeekBar.progress==10) {
            1.0f
        }
        else {
            0.0f
        }
        speed = if(pdfBinding.footerBinding.speechSeekBar.progress in 1..9) {
            (("0."+pdfBinding.footerBinding.speechSeekBar.progress).toFloat())
        }else if(pdfBinding.footerBinding.speechSeekBar.progress==10){
            1.0f
        }
        else
        {
            0.0f
        }
        if(pitch == 0f)
            pitch= 0.1f

        if(speed == 0f)
            speed= 0.1f

        if (!temp) {
            if(mediaController?.isPlaying != true) {
                TextToSpeechHelper.Companion.getInstance(this@PDFReaderActivity)
                    .registerLifecycle(this@PDFReaderActivity)
                    .stop()
                    .setPitchAndSpeed(pitch, speed).speak("This is how the reader feels like after changing the speech values")
                    .onStart(UiThreadInvoker(this, 0))
            }
        }
        else
        {
            if(pdfBinding.footerBinding.pitchSeekBar.progress==0) {
                // A bar at 0 is stored as 1, which startTts reads as 0.1, matching the preview's
                // floor.
                super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE)
                    .edit(commit = true) {
                        putInt("pdf.pitch", 1)
                    }
            }
            else {
                super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE)
                    .edit(commit = true) {
                        putInt("pdf.pitch", pdfBinding.footerBinding.pitchSeekBar.progress)
                    }
            }
            if(pdfBinding.footerBinding.speechSeekBar.progress==0) {
                super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE)
                    .edit(commit = true) {
                        putInt("pdf.speech", 1)
                    }
            }
            else {
                super.getApplicationContext().getSharedPreferences("in.pdf.quaralix",Context.MODE_PRIVATE)
                    .edit(commit = true) {
                        putInt("pdf.speech", pdfBinding.footerBinding.speechSeekBar.progress)
                    }
            }
        }
    }

    /**
     * Takes a 1-based page from the footer input and requests that page's text for reading aloud.
     */
    fun goToPage() {
        try {
            // The input is 1-based and converted to a 0-based index; a non-number throws and is
            // swallowed. The upper check requires pageIndex to be below pageCount.
            val pageIndex = pdfBinding.footerBinding.pageInput.text.toString().toInt() - 1
            // Input 5 gives index 4, accepted when pageCount is at least 5; 0 or a page past the
            // end shows a toast.
            if (pageIndex >= 0 && pageIndex < pdfBinding.pdfView.pageCount) {
                searchResultPage = pageIndex
                val model = pdfViewModel
                val data = intent.data!!
                val password = pdfPassword
                // The page text is loaded in the view model's scope (by its 1-based number), and the
                // result comes back through singlePageTextLiveData.
                model.viewModelScope.launch { LoadSinglePageTask(model, data, pageIndex + 1, password) }
            } else {
                Toast.makeText(this, "Invalid Page Number", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Results observed in setupListeners. The annotation lists in pdfViewModel.pdfData follow what
    // the database answers, so the comment and highlight screens list what is stored.

    /** The text of the page chosen in the read-aloud panel is spoken. */
    fun handleSinglePageTextResponse(resource: Resource<*>) {
        val page = resource.data as? PDFSinglePageDataResponse ?: return
        playText(page.responseList)
    }

    /**
     * Any highlight with the same id is removed first, so a resent highlight is listed once, then
     * the views redraw.
     */
    fun handleHighlightPdfResponse(resource: Resource<*>) {
        val highlight = resource.data as? HighlightModel ?: return
        pdfViewModel.pdfData.highlights.removeAll { it.id == highlight.id }
        pdfViewModel.pdfData.highlights.add(highlight)
        showAnnotations()
    }

    /**
     * Both lists are replaced wholesale by the stored set before redrawing.
     */
    fun handleGetAllAnnotation(resource: Resource<*>) {
        val annotations = resource.data as? AnnotationListResponse ?: return
        with(pdfViewModel.pdfData) {
            comments.clear()
            comments.addAll(annotations.comments)
            highlights.clear()
            highlights.addAll(annotations.highlights)
        }
        showAnnotations()
    }

    /**
     * A new comment is appended without an id check.
     */
    fun handleAddComment(resource: Resource<*>) {
        val comment = resource.data as? CommentModel ?: return
        pdfViewModel.pdfData.comments.add(comment)
        showAnnotations()
    }

    /** The edit view draws the reader's notes and highlights on their pages. */
    fun showAnnotations() = pdfBinding.secondaryPdfView.d(pdfViewModel.pdfData.comments + pdfViewModel.pdfData.highlights)

    /** A passage selected in the edit view (page 0-based, place in page points) is kept as a highlight. */
    override fun addHighlight(page: Int, snippet: String, area: Coordinates) {
        val model = pdfViewModel
        model.viewModelScope.launch {
            // The page is stored 1-based and the colour is always #FFEB3B, along with the title
            // hash, category and document URI.
            AddHighlightCoroutine.run(model, titleHash, snippet, "#FFEB3B", page + 1, area, pdfCategory, pdfUri.toString())
        }
    }

    /** A note on a selected passage: its text is asked for, then kept with the passage. */
    override fun addComment(page: Int, snippet: String, area: Coordinates) {
        // Cancel saves nothing; Save stores the typed text with the passage, page 1-based, title
        // hash, category and document URI.
        val input = EditText(this)
        AlertDialog.Builder(this).setTitle("Add a note").setView(input).setNegativeButton("Cancel", null)
            .setPositiveButton("Save") { _, _ ->
                val model = pdfViewModel
                model.viewModelScope.launch {
                    AddCommentCoroutine.run(model, titleHash, snippet, input.text.toString(), page + 1, area, pdfCategory, pdfUri.toString())
                }
            }.show()
    }

    /** An edited comment replaces the one with its id. */
    fun handleUpdateComment(resource: Resource<*>) {
        val comment = resource.data as? CommentModel ?: return
        val comments = pdfViewModel.pdfData.comments
        val index = comments.indexOfFirst { it.id == comment.id }
        // An id not yet listed is appended, so an update for an unknown comment still shows.
        if (index >= 0) comments[index] = comment else comments.add(comment)
        showAnnotations()
    }

    fun handleDeleteComment(resource: Resource<*>) {
        val deleted = resource.data as? DeleteAnnotationResponse ?: return
        // Every comment whose id is in deletedIds is removed; highlights are left as they are.
        pdfViewModel.pdfData.comments.removeAll { it.id in deleted.deletedIds }
        showAnnotations()
    }

    // The results of the comment list, highlight list and page picker screens (see PdfResultHandler).
    fun onCommentListActivityResult(result: ActivityResult) = PdfResultHandler(this, 0).onActivityResult(result)

    /**
     * Each runs a new PdfResultHandler in the same mode as the matching launcher field: 0 picker,
     * 1 storage, 2 search.
     */
    fun onHighlightListActivityResult(result: ActivityResult) = PdfResultHandler(this, 1).onActivityResult(result)

    fun onPageListenerActivityResult(result: ActivityResult) = PdfResultHandler(this, 2).onActivityResult(result)
}
