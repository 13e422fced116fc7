/*
 * Handles the activity opened from a push notification, which acts on one of three payloads in its
 * intent extras: a file download, an update prompt or a web page. setupObservers (at launch) and
 * onNewIntent (for later notifications) check for "download_url" first. A download stores the file
 * details and goes through checkNotificationPermission and setDownloadUrl to DownloadManager. The
 * update prompt shows a toast and opens the store, and a "com.url.one_signal" page loads into the
 * WebView with a "uauth" cookie set for its URL. Progress arrives as ProgressModel events over
 * EventBus, registered in onResume and unregistered in onDestroy. openDownloadedFile copies a PDF
 * with its security removed into a TempFiles folder and opens it in a viewer through a
 * FileProvider URI.
 */
package `in`.quaralix.prep.ui.component.onesignalnotififctionhandler

import app.analytics.EventTracker
import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import callback.DismissCallback
import permission.PermissionUtils
import app.config.Constants
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.binding.ToolbarWebViewBinding
import downloader.DownloadManager
import org.greenrobot.eventbus.EventBus
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ProgressModel
import model.TextDecoder
import notificationhandler.ProgressTimer
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import progress.ProgressRunnable
import app.config.SessionManager
import org.greenrobot.eventbus.Subscribe
import viewutil.ViewFinder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Besides the screen logic, the class implements GeneratedComponentManager itself, lazily building
 * an ActivityComponentManager and handing its saved-state holder the default view model creation
 * extras in onCreate.
 */
class OneSignalNotificationHandleActivity : BaseActivity(),
    DismissCallback, GeneratedComponentManager<Any> {
    /** This screen's binding and view model (the base keeps them untyped). */
    val webBinding: ToolbarWebViewBinding get() = binding as ToolbarWebViewBinding
    val handlerViewModel: OneSignalNotificationHandlerViewModel get() = viewModel as OneSignalNotificationHandlerViewModel


    /**
     * Set in onCreate only when the application is itself a GeneratedComponentManager; otherwise
     * it stays null, which is why releaseResources clears it with a safe call.
     */
    private var activityState: SavedStateHandleHolder? = null
    /**
     * Volatile is needed by the double-checked locking in getComponentManager, so a thread that
     * sees a non-null value also sees a fully constructed manager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    /**
     * Makes sure the context-available listener below builds the component only on its first call.
     */
    private var componentInitialized = false

    /**
     * Registered during construction, before onCreate runs, so the component is built as soon as
     * the context becomes available, ahead of the rest of onCreate.
     */
    init {
        addOnContextAvailableListener {
            if (!componentInitialized) {
                componentInitialized = true
                generatedComponent()
            }
        }
    }

    /**
     * Holds the timer last started by updateProgress; onDestroy cancels it.
     */
    private var progressTimer: ProgressTimer? = null
    private var currentUrl: String? = null

    /**
     * Download details copied from the notification extras and passed to DownloadManager by
     * showDownloadNotification; empty or false when the extra is absent.
     */
    var isExternalStorage = false
    var downloadKey = ""
    private var fileName = ""
    private var downloadUrl: String = ""
    var isPermissionPending = false

    /**
     * The last page URL taken from a notification. loadPendingUrl reloads it on a retry; while it
     * is empty nothing is reloaded.
     */
    private var webUrl = ""

    init {
        // Result launchers have to be registered before the activity starts, hence the init block.
        // The callback ignores the result and only restarts the pending download if a URL is set.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (!downloadUrl.isBlank()) {
                setDownloadUrl(downloadUrl)
            }
        }
    }

    /**
     * Used by checkNotificationPermission on API 33 and above. The callback ignores whether the
     * user granted the permission, so the download starts either way; only notifications may be
     * missing.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
        setDownloadUrl(downloadUrl)
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the
     * second check inside the lock stops two threads from each creating a manager.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * super.onCreate runs first. The holder gets the default creation extras only when it reports
     * itself invalid, so a holder that already carries state is left as is.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app: Application = application
        if (app is GeneratedComponentManager<*>) {
            val creator = getComponentManager().getSavedStateHandleHolder()
            activityState = creator
            if (creator.isInvalid()) {
                creator.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Below API 23 an override configuration is dropped entirely; from API 23 on it passes through
     * to the superclass.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
    /**
     * Wraps the base factory in Hilt's activity factory, so view models from the default provider,
     * including the one named by getViewModelClass, can be built by Hilt, with the base factory as
     * fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    override fun getViewModelClass(): Class<OneSignalNotificationHandlerViewModel> {
        return OneSignalNotificationHandlerViewModel::class.java
    }

    override fun createBinding(): ToolbarWebViewBinding {
        return ToolbarWebViewBinding.inflate(layoutInflater)
    }
    /**
     * Deletes depth-first: children before their directory. It returns false if the path does not
     * exist or a child cannot be deleted, and stops at the first failure, leaving the remaining
     * siblings. extractPdfToTempFile ignores the result.
     */
    fun deleteRecursively(fileOrDirectory: File): Boolean {
        if (!fileOrDirectory.exists()) return false
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles()?.forEach {
                if (!deleteRecursively(it)) return false
            }
        }
        return fileOrDirectory.delete()
    }
    override fun onDismiss() {

    }
    override fun setupListeners() {

    }
    /**
     * Reads the launch intent once. A download payload wins over the other two, and any exception
     * in either branch is only printed.
     */
    override fun setupObservers() {
        try {
            if (EventTracker.getInstance() != null) {
                EventTracker.logSelectContent(applicationContext, "Notification", "view_page")
            }
            // Download branch: the optional extras are read only when their keys exist, so missing
            // ones keep their defaults (false or "").
            if (intent != null && intent.extras != null && intent.extras!!.containsKey("download_url")) {
                webBinding.headerBinding.noInternetLayout.visibility = View.GONE
                intent.extras?.getString("download_ext")
                if (intent.extras != null && intent.extras?.containsKey("is_external_storage")!!) intent.extras?.let {
                    isExternalStorage =
                        it.getBoolean("is_external_storage")
                }
                if (intent.extras != null && intent.extras?.containsKey("downloadkey")!!) intent.extras?.getString(
                    "downloadkey"
                )?.let { downloadKey = it }
                if (intent.extras != null && intent.extras?.containsKey("filename")!!) intent.extras?.getString(
                    "filename"
                )?.let { fileName = it }
                // If the "download_url" value is null, the !! throws, the outer catch prints it
                // and no download starts.
                downloadUrl = intent.extras?.getString("download_url")!!
                checkNotificationPermission()
            } else if (intent == null || intent.extras == null || !intent.extras!!.containsKey("com.update")) {
                try {
                    // Returning here leaves setupObservers entirely, so the retry listener further
                    // down is never attached.
                    if (webBinding.webView == null || webBinding.headerBinding.noInternetLayout == null) {
                        return
                    }
                    webBinding.webView!!.visibility = View.VISIBLE
                    webBinding.headerBinding.noInternetLayout.visibility = View.GONE
                    webBinding.webView!!.settings.javaScriptEnabled = true
                    // Overview mode together with a wide viewport lets pages wider than the screen
                    // open zoomed out to fit.
                    webBinding.webView!!.settings.loadWithOverviewMode = true
                    webBinding.webView!!.settings.useWideViewPort = true
                    webBinding.webView!!.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
                    webBinding.webView!!.isScrollbarFadingEnabled = false
                    webBinding.webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
                    webBinding.webView!!.settings.setAllowFileAccess(true)
                    webBinding.webView!!.settings.saveFormData = false
                    // Closes the loading dialog that is shown just before each loadUrl call.
                    webBinding.webView!!.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            dismissDialog()
                        }
                    }
                    if (intent != null && intent.extras != null) {
                        // Although named cookie, this value is the page URL: it is the cookie's
                        // domain, stored in webUrl and loaded.
                        val cookie = intent.extras?.let {
                            it.getString("com.url.one_signal")
                        }
                        if (cookie != null) {
                            val cookieManager = CookieManager.getInstance()
                            // The cookie is set for the URL before loading, so the page request
                            // carries it. With no session token, string concatenation gives the
                            // literal "uauth=null".
                            cookieManager?.setCookie(cookie,
                                "uauth=" + if (SessionManager.token != null)
                                    SessionManager.buildCookie(Constants.getUserData())
                                else null)
                            // Stored before the connectivity check, so that after a "No internet"
                            // result the retry tap can still load this URL.
                            webUrl = cookie
                            if (ViewFinder.isNetworkAvailable(this)) {
                                val loadingText = getString(R.string.loading_text)
                                showLoadingDialog(loadingText)
                                webBinding.webView!!.loadUrl(cookie)
                            } else {
                                ViewFinder.showToast(
                                    getApplicationContext(),
                                    "No internet connection"
                                )
                                if (webBinding.webView != null && webBinding.headerBinding.noInternetLayout != null) {
                                    webBinding.webView!!.visibility = View.GONE
                                    webBinding.headerBinding.noInternetLayout.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Update payload: after the toast, openPlayStore launches the store with request
                // code 100, and onActivityResult then finishes this screen.
                Toast.makeText(
                    applicationContext,
                    "Update app for getting this feature",
                    Toast.LENGTH_SHORT
                ).show()
                openPlayStore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Retry tap on the no-internet view: handleOneSignalUrl reloads from the current intent's
        // extras, then loadPendingUrl loads webUrl again.
        webBinding.headerBinding.noInternetLayout.setOnClickListener {
            intent?.let { handleOneSignalUrl(it) }
            loadPendingUrl()
        }
    }

    /**
     * setIntent makes later reads of intent, such as the retry tap, see this notification rather
     * than the launch one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Unlike setupObservers, missing extras here reset the download fields to false or "", so
        // values from an earlier notification do not carry over.
        if (intent != null && intent.extras != null && intent.extras?.containsKey("download_url")!!) {
            intent.extras?.let {
                isExternalStorage = it.getBoolean("is_external_storage", false)
                downloadKey = it.getString("downloadkey") ?: ""
                fileName = it.getString("filename") ?: ""
            }
            downloadUrl = intent.extras?.getString("download_url")!!
            checkNotificationPermission()
        } else if (intent != null && intent.extras != null && intent.extras?.containsKey("com.update")!!) {
            Toast.makeText(
                applicationContext,
                "Update app for getting this feature",
                Toast.LENGTH_SHORT
            ).show()
            openPlayStore()
        } else if (webBinding.webView != null && intent != null && intent.extras != null && intent.extras?.containsKey(
                "com.url.one_signal"
            )!!
        ) {
            handleOneSignalUrl(intent)
        }
    }
    /**
     * Checks connectivity with the legacy NetworkInfo API. When connected, it shows the loading
     * dialog and clears the WebView to about:blank before loading the new URL with a fresh "uauth"
     * cookie. When offline, it swaps the WebView for the no-internet view, which needs the WebView
     * to be non-null.
     */
    fun handleOneSignalUrl(intent: Intent) {
        val connectivityManager =
            this
                .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val loadingText = getString(R.string.loading_text)
            showLoadingDialog(loadingText)
            // Blanking first means the previous notification's page is not left showing while the
            // new one loads.
            webBinding.webView?.loadUrl("about:blank")
            val extras = intent.extras
            if (extras != null) {
                val url = extras.getString("com.url.one_signal")
                if (url != null) {
                    val cookieManager = CookieManager.getInstance()
                    cookieManager?.setCookie(
                        url,
                        "uauth=" + if (SessionManager.token != null) SessionManager.buildCookie(
                            Constants.getUserData()
                        ) else null
                    )
                    webUrl = url
                    webBinding.webView?.loadUrl(url)
                }
            }
        } else {
            webBinding.webView!!.visibility = View.GONE
            webBinding.headerBinding.noInternetLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Tints the back arrow, makes the toolbar the action bar with back navigation, and styles the
     * circular progress bar. The button retries the download through checkNotificationPermission.
     */
    override fun initViews() {
        val upArrow =
            this.resources
                .getDrawable(R.drawable.ic_arrow_back_ios_black_24dp)
        upArrow.setColorFilter(
            resources.getColor(R.color.layout_background_color),
            PorterDuff.Mode.SRC_ATOP
        )
        webBinding.toolbar?.navigationIcon = upArrow
        setSupportActionBar(webBinding.toolbar)
        enableHomeButton()
        webBinding.toolbar?.setNavigationOnClickListener { v -> onBackPressed() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Notification"
        // Setting the listener again replaces the one set above; both call onBackPressed.
        webBinding.toolbar.setNavigationOnClickListener { v -> onBackPressed() }
        webBinding.button.setOnClickListener { checkNotificationPermission() }
        webBinding.progressBar.setRoundedCap(true)
        webBinding.progressBar.setProgressWidth(30);
        webBinding.progressBar.setColors(
            ContextCompat.getColor(this, R.color.colorPrimary),
            ContextCompat.getColor(this, R.color.layout_background_color)
        );

    }
    /**
     * Registers on each resume. A second registration of the same subscriber makes EventBus throw,
     * and that exception is swallowed here. Unregistering happens only in onDestroy, so events
     * keep arriving while the screen is paused.
     */
    override fun onResume() {
        super.onResume()
        try {
            EventBus.getDefault().register(this)
        } catch (_: java.lang.Exception) {
        }
    }

    /**
     * releaseResources runs the superclass onDestroy first. The timer is cancelled and the
     * subscriber unregistered after that.
     */
    override fun onDestroy() {
        releaseResources()
        try {
            if (progressTimer != null) {
                progressTimer!!.cancel()
            }
        } catch (e: java.lang.Exception) {
        }
        try {
            EventBus.getDefault().unregister(this)
        } catch (_: java.lang.Exception) {
        }
    }
    /**
     * The only place the superclass onDestroy is invoked, so onDestroy depends on this call.
     * Calling it from anywhere else would run the framework's destroy steps early.
     */
    fun releaseResources() {
        super.onDestroy()
        activityState?.clear()
    }

    /**
     * With the default EventBus thread mode this runs on the posting thread, which is why the
     * progress update is posted through runOnUiThread.
     */
    @Subscribe
    fun updateProgress(progressModel: ProgressModel) {
        try {
            webBinding.contentLayout.visibility = View.VISIBLE
            runOnUiThread(ProgressRunnable(this, progressModel))
            // When the status equals 2, the loading dialog is dismissed on the main thread and a
            // ProgressTimer is started with this model. The reference is replaced without
            // cancelling any earlier timer.
            if (progressModel.status == 2) {
                try {
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            dismissDialog()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                progressTimer = ProgressTimer(this, progressModel)
                try {
                    progressTimer!!.start()
                } catch (_: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Looks up a stored password by file path and copies the PDF, decrypted, to a temp file off
     * the main thread. The copy opens through a FileProvider URI with read permission granted.
     * Request code 1003 routes the return to onActivityResult.
     */
    fun openDownloadedFile(path: String?, name: String) {
        try {
            runOnUiThread { dismissDialog() }
            if (path != null) {
                var password = ""
                val prefs = getSharedPreferences(
                    "in.pdf.quaralix.download.record",
                    Context.MODE_PRIVATE
                )
                prefs.edit()
                val savedPassword = prefs.getString(path, "")
                // A stored value of one character or fewer counts as no password: "" is passed to
                // the loader.
                if (savedPassword != null && savedPassword.length > 1) {
                    password = savedPassword
                }

                val file = File(path)

                val uri: Uri = FileProvider.getUriForFile(
                    this,
                    "in.quaralix.jaiib.fileprovider2",
                    file
                )

                grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                // lifecycleScope cancels this work if the activity is destroyed. Extraction runs
                // on Dispatchers.IO, and the code after withContext resumes on the main thread to
                // start the viewer.
                lifecycleScope.launch {
                    try {
                        val pdfFile = withContext(Dispatchers.IO) {
                            extractPdfToTempFile(
                                this@OneSignalNotificationHandleActivity,
                                file,
                                password,
                                name
                            )
                        }
                        val pdfUri: Uri = FileProvider.getUriForFile(
                            this@OneSignalNotificationHandleActivity,
                            "in.quaralix.jaiib.fileprovider2",
                            pdfFile
                        )
                        val viewIntent = Intent(Intent.ACTION_VIEW)
                        viewIntent.setDataAndType(pdfUri, "application/pdf")
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivityForResult(viewIntent, 1003)
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                        dismissDialog()
                        showMessage("There is no applications available")
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            dismissDialog()
            Toast.makeText(
                this,
                "There is no applications available",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Takes the last path segment, decodes it and keeps the part before a "====" separator.
    /** A short notice to the user, e.g. when a call was cancelled. */
    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun getFileNameFromUrl(url: String): String {
        val segments = url.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val decoded = TextDecoder.decode(segments[segments.size - 1])
        return decoded!!.split("={4}".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }

    /**
     * Each call empties TempFiles first, so only the most recently extracted PDF survives. The
     * returned file is named after outputFileName; a null name gives "null.pdf" through the string
     * template. For example, "Notes" yields filesDir/TempFiles/Notes.pdf.
     */
    fun extractPdfToTempFile(
        context: Context,
        inputFile: File,
        password: String?,
        outputFileName: String?
    ): File {
        var tempDir: File? = null

        // Recreate an empty TempFiles folder in the app's files directory
        try {
            val internalRootDir = File(context.filesDir.toString())
            // The condition holds whenever the files directory exists or can be created.
            if ((!internalRootDir.exists() && internalRootDir.mkdir()) || (internalRootDir.exists())) {
                tempDir = File(internalRootDir.absolutePath + "/TempFiles")
                deleteRecursively(tempDir)
                if (!tempDir.exists()) {
                    if (!tempDir.mkdir()) {
                        // A null directory here sends the method to the fallback block below.
                        tempDir = null
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            tempDir = null
        }

        // If that failed, fall back to a TempFiles folder in the files directory without cleaning it
        if (tempDir == null) {
            try {
                val externalRootDir = File(context.filesDir.toString())
                tempDir = File(externalRootDir, "TempFiles")
                if (!tempDir.exists()) {
                    tempDir.mkdir()
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

        // Create a temp file in the temp directory
        val tempFile = File(tempDir, "$outputFileName.pdf")

        var pdfDoc: PDDocument? = null
        try {
            // The whole document is loaded into heap memory only, with no scratch file. Setting
            // isAllSecurityToBeRemoved makes save write it without encryption, so the viewer needs
            // no password.
            FileInputStream(inputFile).use { fis ->
                val doc = PDDocument.load(
                    fis, password, MemoryUsageSetting.setupMainMemoryOnly()
                )
                pdfDoc = doc
                doc.use {
                    doc.isAllSecurityToBeRemoved = true
                    FileOutputStream(tempFile).use { fos ->
                        doc.save(fos)
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            tempFile.delete()
            throw e
        } finally {
            try {
                pdfDoc?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tempFile
    }

    /**
     * Called from both launch paths and the retry button. On API 33 and above without
     * POST_NOTIFICATIONS, the download waits for the permission dialog; otherwise it starts at
     * once.
     */
    fun checkNotificationPermission(){
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.TIRAMISU  && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }else{
            setDownloadUrl(downloadUrl)
        }
    }
    /**
     * Records the URL and starts the download. Only null is skipped; an empty string still reaches
     * showDownloadNotification.
     */
    fun setDownloadUrl(url: String?) {
        currentUrl = url
        if (url != null) {
            showDownloadNotification(url)
        }
    }


    /**
     * Registers the URL and file name with DownloadManager's static register before the instance
     * download starts, then reveals the content layout where progress is shown. Any exception is
     * only printed.
     */
    fun showDownloadNotification(url: String) {
        try {
            val download = DownloadManager(this)
            DownloadManager.register(url, fileName)
            download.startDownload(
                this,
                false,
                isExternalStorage,
                downloadKey
            )

            webBinding.contentLayout.visibility = View.VISIBLE

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadPendingUrl() {
        if (!webUrl.isBlank() && webUrl.length > 5) {
            val cookieManager = CookieManager.getInstance()
            cookieManager?.setCookie(
                webUrl,
                "uauth=" + if (SessionManager.token != null) SessionManager.buildCookie(
                    Constants.getUserData()
                ) else null
            )
            webBinding.webView?.loadUrl(webUrl)
        }
    }

    /**
     * Legacy permission callback for request codes 1003, 100 and 1001; every other code goes to
     * the superclass. The permissionLauncher result does not come through here.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1003 -> {
                if (!downloadUrl.isBlank()) {
                    setDownloadUrl(downloadUrl)
                }
            }
            // Indexing [0] on empty arrays throws here, and the catch only prints it.
            // loadPendingUrl runs whether or not the permission was granted.
            100 -> try {
                if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(
                        applicationContext, "Try now", Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Please grant permission to download the file",
                        Toast.LENGTH_LONG
                    ).show()
                }
                loadPendingUrl()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Below API 23 a 1001 result does nothing. Otherwise a grant restarts the download,
            // and a denial shows a dialog themed by the "nightmode" flag in "LoginPref".
            1001 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!(downloadUrl.isBlank())) {
                        setDownloadUrl(downloadUrl)
                    }
                } else {
                    val prefs = this
                        .getSharedPreferences(
                            "LoginPref",
                            Context.MODE_PRIVATE
                        )
                    prefs.edit()
                    val builder = if (!prefs.getBoolean(
                            "nightmode",
                            false
                        )
                    ) {
                        AlertDialog.Builder(this, R.style.Theme_Dialog)
                    } else {
                        AlertDialog.Builder(
                            this, R.style.Theme_Dialog_Night
                        )
                    }
                    builder.setTitle("Access Denied")
                    // When PermissionUtils.shouldShowRationale is false, the positive button opens
                    // this app's settings page. Otherwise it is Retry, which restarts the download
                    // if a URL is pending. Cancel only closes the dialog.
                    if (!PermissionUtils.shouldShowRationale(this)) {
                        builder.setMessage(
                            "Storage permission is required to download and view the files on your device. " +
                                    "Enable storage permissions in settings page."
                        )
                        builder.setPositiveButton(
                            "Settings"
                        ) { dialog: DialogInterface?, which: Int ->
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        }
                    } else {
                        builder.setMessage(
                            "Storage permission is required to download and view the files on your device. " +
                                    "Click on retry to grant access."
                        )
                        builder.setPositiveButton(
                            "Retry"
                        ) { dialog: DialogInterface?, which: Int ->
                            if (!(downloadUrl.isBlank())) {
                                setDownloadUrl(downloadUrl)
                            }
                        }
                    }
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog: DialogInterface?, which: Int -> }
                    builder.setOnCancelListener { dialog: DialogInterface -> dialog.dismiss() }
                    builder.show()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * Tries the market: URI first. If that throws, for instance when no store app handles it, the
     * same package name is appended to the text_url_app string. Both are launched with request
     * code 100.
     */
    fun openPlayStore() {
        try {
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.applicationContext.packageName)
                ), 100
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.text_url_app) + this.applicationContext.packageName)
                ), 100
            )
        }
    }

    /**
     * Code 100 is the return from the store: this screen closes, and if it was the task root,
     * HomeActivity opens first so the app does not simply exit. Code 1001 retries the download.
     * Code 1003 is the return from the PDF viewer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            try {
                packageManager.getPackageInfo(
                    this.applicationContext.packageName,
                    PackageManager.GET_ACTIVITIES
                )
                if (!this.isTaskRoot) {
                    finish()
                } else {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == 1001) {
            if (!downloadUrl.isBlank()) {
                setDownloadUrl(downloadUrl)
            }
        } else if (requestCode == 1003) {
            // The result is compared with 0, the value of PERMISSION_GRANTED. Without notification
            // permission, the user is told where downloaded files can be found.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != 0) {
                Toast.makeText(
                    this, "You can view downloaded " +
                            "files in Ebooks section", Toast.LENGTH_LONG
                ).show()
            }
            if ((!downloadUrl.isBlank())) {
                setDownloadUrl(downloadUrl)
            }
        }
    }

    /**
     * When other activities are underneath, this is a normal back. As the task root, it steps back
     * through the WebView history first and opens HomeActivity only when there is none, so leaving
     * a notification-launched screen lands on home.
     */
    override fun onBackPressed() {
        if (!this.isTaskRoot) {
            super.onBackPressed()
            finish()
        } else {
            if (webBinding.webView != null && webBinding.webView?.canGoBack()!!) {
                webBinding.webView?.goBack()
            } else {
                startActivity(Intent(applicationContext, HomeActivity::class.java))
                finish()
            }
        }
    }

    companion object {
        /** [extractPdfToTempFile] of [activity], called from outside the class. */
        @JvmStatic
        fun extractPdfToTempFile(
            activity: OneSignalNotificationHandleActivity, context: Context, inputFile: File,
            password: String?, outputFileName: String?
        ): File = activity.extractPdfToTempFile(context, inputFile, password, outputFileName)
    }
}
