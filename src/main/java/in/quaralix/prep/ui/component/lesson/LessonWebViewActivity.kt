/*
 * Shows a lesson page, received as HTML, in a WebView and lets the user save it as an offline
 * note. setupObservers picks the source. When the device is online, it asks the view model's
 * repository for the page, and the response reaches showWebContent through lessonWebData. When
 * offline, it opens an already saved note folder in OfflineWebViewLoaderActivity. Saving builds a
 * folder under filesDir/lessonNotes from the "main_type" extra and the URL-encoded title. It
 * gathers image URLs from the HTML on an IO coroutine, then starts a LessonAssetDownloadCallback
 * chain that uses the download fields below. The component manager is created lazily, and it also
 * supplies the saved-state holder that onCreate sets up and onDestroy clears.
 */
package `in`.quaralix.prep.ui.component.lesson

import observers.LiveDataObserver
import app.base.BaseActivity
import app.config.DialogHelper
import app.config.TestNavigationListener
import supply.ValueProvider
import app.binding.WebViewBinding5
import app.activityinject.DialogCancelListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import org.jsoup.Jsoup
import app.ui.injection.ContextListener
import app.lesson.coroutine.LessonAssetDownloadCallback
import app.lesson.coroutine.LessonPermissionDialogListener
import app.lesson.coroutine.LessonWebClickListener
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import keyboard.KeyboardUtils
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import upload.UploadManager
import upload.UploadRequest
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.lesson.WebContentModel
import `in`.quaralix.prep.data.dto.lesson.WebContentModelResponse
import `in`.quaralix.prep.data.remote.EnumMappers
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonWebViewActivity() : BaseActivity(),
    TestNavigationListener, ValueProvider {
    /** This screen's binding and view model with their own types (the base keeps them untyped). */
    val screenBinding: WebViewBinding5 get() = binding as WebViewBinding5
    val screenModel: LessonWebviewViewModel get() = viewModel as LessonWebviewViewModel

    /**
     * Lock object used only around the first creation of componentManager.
     */
    private val lock = Any()
    @JvmField var injected = false
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    /**
     * Set in onCreate only when the application is a ValueProvider; otherwise it stays null and
     * the safe call in onDestroy does nothing.
     */
    private var activityState: SavedStateHandleHolder? = null
    /**
     * Created in initViews, and showWebContent calls show on it, so initViews must run before the
     * first page response is handled.
     */
    lateinit var snackBar: Snackbar
    /**
     * Set by the save menu action. saveNotes and startNoteDownload build paths from it, so it is
     * null until save has been chosen in this activity.
     */
    var notesDir: File? = null

    private var retryCount = 0
    var notesSaved = false
    /**
     * Decoded page HTML; while it is blank the save menu item stays hidden, and it is the text a
     * saved note writes.
     */
    var webData: String = ""
    /**
     * URL-encoded title from the "nameOfOtherText" extra, e.g. "Unit 1" becomes "Unit+1"; it forms
     * part of the note folder and file names and stays empty when the extra is missing.
     */
    var encodedTitle: String = ""
    /**
     * Image URLs gathered from the page; the contains check keeps entries unique, and nothing here
     * clears the list, so a second save in the same activity adds to the URLs of the first.
     */
    val imageUrls = ArrayList<String>()

    // Download chain of a note being saved (LessonAssetDownloadCallback): every image of the page
    // into notesFolder, one after the other, then the page text as <noteFileName>.txt.
    var downloadIndex = 0
    /**
     * Read-only views of this activity's state under the names the download chain uses.
     */
    val mediaUrls: List<Any> get() = imageUrls
    val notesFolder: File? get() = notesDir
    var noteFileName: String = ""
    var isNoteSaveStarted = false
    val noteContent: String get() = webData

    init {
        this.addOnContextAvailableListener(
            ContextListener(
                this,
                23
            )
        )
        LinkedHashMap<Any, Any>()
        this.webData = ""
        this.encodedTitle = ""
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Below API 23 the override configuration is not passed to the base class.
        if (Build.VERSION.SDK_INT < 23) return
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * View models are created through Hilt's activity factory, built around the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Asking for the value creates the component manager on first use.
     */
    override fun provideValue(): Any = componentManager().generatedComponent()

    // Creates the component manager once, guarded by double-checked locking
    fun componentManager(): ActivityComponentManager {
        // The first check skips locking once the manager exists. The second check, inside the
        // lock, stops two racing threads from each creating one. @Volatile makes the written
        // reference visible to other threads.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is wired only when the application provides values; an invalid holder
        // receives the default creation extras before it is used.
        if (this.application is ValueProvider) {
            activityState = componentManager().savedStateHandleHolder
            if (activityState!!.isInvalid) {
                activityState!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.lesson_webview_menu, menu)
        // Item 0 is shown only once webData holds page text; showWebContent calls
        // invalidateOptionsMenu so this runs again after the page loads.
        if (menu.size() != 0)
            if (!webData.isBlank()) menu.getItem(0).isVisible = true
            else menu.getItem(0).isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save_notes) {
            // Saving needs a connection, read from the active network info; offline,
            // reportError(-1) posts a message instead.
            val connectivityManager =
                this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            var `is` = false
            if (activeNetwork != null) `is` =
                activeNetwork.isConnected
            if (`is`) {
                try {
                    if (this.intent != null && this.intent.extras != null && this.intent.extras!!
                            .containsKey("main_type") && this.intent.extras!!
                            .getString("main_type") != null && !this.intent.extras!!
                            .getString("main_type")!!.isBlank()
                    ) {
                        // The folder is lessonNotes/<main_type>-<encodedTitle> when the extra is
                        // non-blank, otherwise lessonNotes/<encodedTitle>; e.g. main_type "math"
                        // and title "Unit 1" give filesDir/lessonNotes/math-Unit+1.
                        notesDir = File(
                            (this.filesDir.absolutePath + "/lessonNotes/" + this.intent.extras!!
                                .getString("main_type")).toString() + '-' + encodedTitle
                        )
                    } else notesDir = File(
                        this.filesDir.absolutePath + "/lessonNotes/" + encodedTitle
                    )
                    if (!notesDir!!.exists()) notesDir!!.mkdirs()
                    // overWite is false here, so an existing note first raises the confirm dialog.
                    saveNotes(encodedTitle, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                screenModel.reportError(-1)
            }
            // The save item is consumed here by returning false instead of passing it to super.
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPositionChanged(positionValue: Int) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1001 is handled, and only a denial builds the dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            if (requestCode == 1001) if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            else {
                // The dialog style follows the "nightmode" flag in the LoginPref preferences.
                val MyPREFERENCES = "LoginPref"
                val settings = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE)
                val editor = settings.edit()
                var builder: AlertDialog.Builder
                builder = if (settings.getBoolean("nightmode", false)) AlertDialog.Builder(
                    this,
                    R.style.dialog_night
                ) else AlertDialog.Builder(this, R.style.dialog)
                builder.setTitle("Access Denied")
                // When the system would show no rationale, the message points to the settings page
                // with a Settings button; otherwise it offers Retry. Each button gets its own
                // LessonPermissionDialogListener code.
                val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (!showRationale) {
                    builder.setMessage("Storage permission is required for Notes. Please enable storage permissions in settings page.")
                    builder.setPositiveButton(
                        "Settings",
                        LessonPermissionDialogListener(this, 0)
                    )
                } else {
                    builder.setMessage("Storage permission is required for Notes. Click on retry to grant access.")
                    builder.setPositiveButton(
                        "Retry",
                        LessonPermissionDialogListener(this, 1)
                    )
                }
                builder.setNegativeButton("Cancel", LessonPermissionDialogListener(this, 2))
                builder.setOnCancelListener(DialogCancelListener(this, 7))
                builder.show()
            }
        }
    }

    fun saveNotes(txtNumber: String, overWite: Boolean) {
        try {
            // The file path follows the folder rule: <notesDir>/<main_type>-<txtNumber>.txt or
            // <notesDir>/<txtNumber>.txt; e.g. "math" and "Unit+1" give .../math-Unit+1.txt.
            var filePath: String? = ""
            filePath =
                if (this.intent != null && this.intent.extras != null && this.intent.extras!!
                        .containsKey("main_type")
                ) {
                    if ((this.intent != null) && (this.intent.extras != null) && (this.intent.extras!!
                            .getString("main_type") != null) && !this.intent.extras!!
                            .getString("main_type")!!.isBlank()
                    ) notesDir?.absolutePath + "/" + this.intent.extras!!.getString("main_type") + '-' + txtNumber + ".txt"
                    else notesDir?.absolutePath + "/" + txtNumber + ".txt"
                } else notesDir?.absolutePath + "/" + txtNumber + ".txt"
            // Overwrite skips the existence check and goes straight to collecting images.
            if (overWite) {
                showLoadingDialog("Saving notes....")
                // Image collection parses HTML off the main thread. This scope is tied to the
                // activity, so it is cancelled on destroy.
                lifecycleScope.launch(Dispatchers.IO) {
                    collectImageSources(webData)
                    collectScriptImages(webData)
                    withContext(Dispatchers.Main) { startNoteDownload(txtNumber) }
                }
            } else {
                // For an existing file, a confirm alert is shown with this activity as listener;
                // onDismissed then calls saveNotes again with overWite true.
                if (File(filePath).exists()) {
                    val dialog = DialogHelper.getInstance()
                    dialog?.showConfirmAlert(
                        this,
                        this,
                        "Save Again?",
                        "Already saved note",
                        "Yes",
                        "No",
                        false,
                        false,
                        false
                    )

                } else {
                    // Same sequence as the overwrite branch: loading dialog, HTML parsing on IO,
                    // then the download chain on the main thread.
                    showLoadingDialog("Saving notes....")
                    lifecycleScope.launch(Dispatchers.IO) {
                        collectImageSources(webData)
                        collectScriptImages(webData)
                        withContext(Dispatchers.Main) { startNoteDownload(txtNumber) }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Starts the note's download chain; the callback steps from index -1 to the first image, or saves the text at once. */
    fun startNoteDownload(txtNumber: String) {
        // Resets the chain state so each save starts from the beginning, even after an earlier
        // save in this activity.
        noteFileName = txtNumber
        isNoteSaveStarted = false
        notesDir?.mkdirs()
        downloadIndex = -1
        LessonAssetDownloadCallback(this).onDownloadComplete(null, null, null)
    }

    /**
     * Closes the dialog that saveNotes opened with showLoadingDialog.
     */
    fun hideProgress() = dismissDialog()

    override fun onConfirm() {
    }

    override fun onCancelled() {
    }

    /**
     * Dismissing the "Save Again?" alert re-runs the save with overwrite on; onConfirm and
     * onCancelled do nothing.
     */
    override fun onDismissed() {
        saveNotes(encodedTitle, true)
    }

    fun loadUrlFromIntent() {
        // Without a "url" extra nothing is loaded. The request runs in viewModelScope, and each
        // emitted Resource is posted to lessonWebData, which feeds handleLessonWebDataResponse.
        this.intent?.extras?.getString("url")?.let { url ->
            val model = screenModel
            model.viewModelScope.launch {
                model.dataRepository.requestLessonWebData(url).collect { model.lessonWebData.postValue(it) }
            }
        }
    }

    override fun createBinding(): WebViewBinding5  {
        return WebViewBinding5.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<LessonWebviewViewModel> {
        return LessonWebviewViewModel::class.java
    }

    override fun setupObservers() {
        // The title and encodedTitle are set first because the offline branch below builds the
        // note path from encodedTitle.
        if (this.intent != null && this.intent.extras != null && this.intent.extras!!
                .containsKey("nameOfOtherText")
        ) {
            val nameOfOtherText = this.intent.extras!!.getString("nameOfOtherText")
            if (nameOfOtherText != null) {
                title = nameOfOtherText
                try {
                    encodedTitle = URLEncoder.encode(nameOfOtherText, "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        this.window.setFlags(8192, 8192)
        try {
            val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnected
            // Online, the page is always fetched from the network, even when a saved note exists.
            if (isConnected) {
                loadUrlFromIntent()
            } else {
                // Offline, the same folder and file path as the save action are rebuilt with
                // encodedTitle as the note name.
                var notesDir: File?
                notesDir =
                    if (this.intent != null && this.intent.extras != null && this.intent.extras!!
                            .containsKey("main_type")
                    ) {
                        if ((this.intent != null) && (this.intent.extras != null) && (this.intent.extras!!
                                .getString("main_type") != null) && !this.intent.extras!!
                                .getString("main_type")!!.isBlank()
                        ) File(
                            this.filesDir.absolutePath + "/lessonNotes/" + this.intent.extras!!
                                .getString("main_type") + '-' + encodedTitle
                        ) else File(
                            this.filesDir.absolutePath + "/lessonNotes/" + encodedTitle
                        )
                    } else File(this.filesDir.absolutePath + "/lessonNotes/" + encodedTitle)
                val filePath: String
                if (this.intent != null && this.intent.extras != null && this.intent.extras!!
                        .containsKey("main_type")
                ) {
                    if ((this.intent != null) && (this.intent.extras != null) && (this.intent.extras!!
                            .getString("main_type") != null) && !this.intent.extras!!
                            .getString("main_type")!!.isBlank()
                    ) filePath =
                        notesDir.absolutePath + "/" + this.intent.extras!!.getString("main_type") + '-' + encodedTitle + ".txt"
                    else filePath = notesDir.absolutePath + "/" + encodedTitle + ".txt"
                } else filePath = notesDir.absolutePath + "/" + encodedTitle + ".txt"
                // If a saved note is found, the offline viewer opens with the folder path and this
                // screen finishes; otherwise headerLayout is made visible.
                if (File(filePath).exists()) {
                    val intent =
                        Intent(applicationContext, OfflineWebViewLoaderActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra(
                        "filepath",
                        notesDir.absolutePath
                    )
                    startActivity(intent)
                    finish()
                } else {
                    screenBinding.headerLayout.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These click listeners are attached in both the online and the offline case, with codes 2
        // and 3.
        screenBinding.headerLayout.setOnClickListener(LessonWebClickListener(this, 2))
        screenBinding.actionView.setOnClickListener(LessonWebClickListener(this, 3))
    }
    override fun setupListeners() {
        // Page responses go to handleLessonWebDataResponse, and messageData, such as the offline
        // error, is shown through KeyboardUtils on the root view.
        LiveDataObserver.observe(this, screenModel.lessonWebData, ::handleLessonWebDataResponse)
        KeyboardUtils.observeMessages(screenBinding.root, this, screenModel.messageData)
    }

    override fun initViews() {
        // The up arrow is tinted with R.color.where_white using SRC_ATOP before it is set on the
        // toolbar.
        val upArrow = resources.getDrawable(R.drawable.arrow_left_white)
        upArrow!!.setColorFilter(
            resources
                .getColor(R.color.where_white),
            PorterDuff.Mode.SRC_ATOP
        )
        screenBinding.toolbar.navigationIcon = upArrow
        this.setSupportActionBar(screenBinding.toolbar)
        this.enableHomeButton()

        // This indefinite hint is shown by showWebContent; its "Got it" action uses listener code
        // 0.
        snackBar = Snackbar.make(findViewById(android.R.id.content), "Pinch to Zoom", Snackbar.LENGTH_INDEFINITE)
        snackBar.setBackgroundTint(resources.getColor(R.color.toolbarColor))
        snackBar.setAction("Got it", LessonWebClickListener(this, 0))

        screenBinding.toolbar.setNavigationOnClickListener(LessonWebClickListener(this, 1))

        screenBinding.webView.isHapticFeedbackEnabled = false
        // Built-in zoom controls go with the pinch-to-zoom hint.
        screenBinding.webView.settings.builtInZoomControls = true
    }


    /**
     * Takes src values exactly as written and skips duplicates; a parse error is logged, and URLs
     * added before it stay in the list.
     */
    fun collectImageSources(data: String) {
        try {
            val doc = Jsoup.parse(data)
            for (image in doc.select("img")) {
                val imgUrl = image.attr("src")
                if (!imageUrls.contains(imgUrl)) imageUrls.add(imgUrl)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Jsoup keeps script contents as data rather than elements, so each child node's HTML is
     * parsed again to find img tags written inside script text. A null input is treated as an
     * empty page.
     */
    fun collectScriptImages(data: String?) {
        val doc = Jsoup.parse(data ?: "")
        for (scriptBlock in doc.select("script")) {
            for (jw in scriptBlock.childNodes()) {
                val js = Jsoup.parse(jw.outerHtml())
                for (image in js.select("img")) {
                    // Unlike collectImageSources this uses the resolved URL when one exists, so a
                    // relative src and its absolute form may both be listed.
                    val imgUrl = image.absUrl("src").ifEmpty { image.attr("src") }
                    if (!this.imageUrls.contains(imgUrl)) this.imageUrls.add(imgUrl)
                }
            }
        }
    }

    /**
     * Starts only when UploadManager.factory is set. The request gets the tag as label and the
     * target file, with progress shown and errors hidden. Completion goes to a new
     * LessonAssetDownloadCallback for the next step of the chain.
     */
    private fun downloadToFile(taskTag: String, filePath: String) {
        try {
            if (UploadManager.factory != null) {
                val downloadLessonPdf = UploadManager.create(this)
                (downloadLessonPdf.target as UploadRequest).cacheable = false
                (downloadLessonPdf.target as UploadRequest).label = taskTag
                (downloadLessonPdf.target as UploadRequest).setFile(File(filePath))
                (downloadLessonPdf.target as UploadRequest).keepAlive = true
                (downloadLessonPdf.target as UploadRequest).quiet = false
                (downloadLessonPdf.target as UploadRequest).showProgress = true
                (downloadLessonPdf.target as UploadRequest).showErrors = false
                downloadLessonPdf.startLoading(LessonAssetDownloadCallback(this))
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Only the data is used; a response without data shows nothing, whatever its state.
     */
    private fun handleLessonWebDataResponse(status: Resource<WebContentModelResponse>) {
        status.data?.webContentModelResponse?.let { showWebContent(it) }
    }

    fun showWebContent(resultData: WebContentModel) {
        // URL decoding turns "%3Cp%3E" into "<p>" and '+' into a space; if decoding fails, webData
        // becomes empty, so the save item stays hidden.
        webData = resultData.webData
        try {
            webData = URLDecoder.decode(webData, "UTF-8")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            webData = ""
        }
        try {
            // Rebuilds the menu so the save item appears for the loaded page.
            if (!webData.isBlank()) invalidateOptionsMenu()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            // The HTML is sent to the WebView as Base64 bytes with "base64" encoding, not as raw
            // text.
            val encodedData =
                Base64.encodeToString(webData.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
            screenBinding.webView.loadData(encodedData, "text/html", "base64")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            screenBinding.webView.loadData(webData, "text/html", "base64")
        }

        if ((snackBar != null)) {
            // The hint appears on every load until the LoginPref "snackbarClosed" flag is true.
            if (!EnumMappers.getPrefBoolean(
                    applicationContext,
                    "LoginPref",
                    Context.MODE_PRIVATE,
                    "snackbarClosed",
                    false
                )
            ) snackBar.show()
        }
    }


    companion object{
        const val DEFAULT_VALUE = 0

        /**
         * fileUrl becomes the request label in downloadToFile; this static entry reaches the
         * private method through an activity instance.
         */
        @JvmStatic
        fun downloadFile(activity: LessonWebViewActivity, fileUrl: String, filePath: String) =
            activity.downloadToFile(fileUrl, filePath)
    }
}
