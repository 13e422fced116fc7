/*
 * Shows the page named by the web_url extra in a WebView on a screen that blocks screenshots, or
 * hands pdf, doc and ppt links to a download helper instead. setupObservers does all page setup
 * from the intent extras (web_url, action_header, is_zoomable, useragent), and it configures the
 * WebView only while a network is active. The back key, onBackPressed and the home menu item first
 * step back through page history. After that they either finish or open an exit confirmation,
 * depending on action_header and the from_discuss and from_liveclass extras. The helper kept in
 * pdfViewer is driven again by permission and activity results, and a fullscreen chrome client
 * handles custom views.
 */
package `in`.quaralix.prep.ui.component.webview

import document.DocumentOpener
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import app.analytics.EventTracker
import app.base.BaseActivity
import databinding.WebToolbarBinding
import app.config.DialogHelper
import app.config.SessionManager
import app.config.TestNavigationListener
import app.discuss.adapter.DispatchingWebViewClient
import app.download.DownloadManager
import app.playerview.FullscreenWebChromeClient
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import viewutil.ViewFinder
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.injection.ActivityInjector

@AndroidEntryPoint
open class NormalWebViewActivity : BaseActivity(),
    ValueProvider,
    TestNavigationListener {

    /**
     * Filled in onCreate only when the application is a ValueProvider, and cleared in onDestroy;
     * otherwise it stays null and the clear is skipped.
     */
    var activityState: SavedStateHandleHolder? = null
    /**
     * Volatile, so a thread that sees a non-null value in the unsynchronized first check also sees
     * a fully built manager.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    /**
     * Monitor used only by getComponentManager around its creation step.
     */
    val componentLock = Any()
    /**
     * Double-checked locking keeps a single component manager per activity.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Cannot be null here: either the first check found a value, or one of the two checks led
        // to the assignment.
        return componentManager!!
    }
    @JvmField
    var injected = false

    init {
        // Added in the constructor so the injector is registered before the activity's context
        // becomes available, which happens before onCreate runs.
        addOnContextAvailableListener(ActivityInjector(this, 27))
    }

    /**
     * Gives the inherited factory to the Hilt activity factory as its delegate, so view models
     * requested by this activity go through Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Goes through getComponentManager, so the first call here also creates the manager.
     */
    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same saved-state wiring as the other activities: only when the application is a
        // ValueProvider and the holder is ready.
        if (getApplication() is ValueProvider) {
            val componentTracker = getComponentManager().getSavedStateHandleHolder()
            activityState = componentTracker
            if (componentTracker.isInvalid) {
                activityState?.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips the clear when onCreate never set the holder.
        activityState?.clear()
    }

    /**
     * Created only in setupObservers for document links; while it is null, onActivityResult and
     * onRequestPermissionsResult ignore their results.
     */
    var pdfViewer: DownloadManager? = null
    /** Opens a linked pdf/doc/ppt from the page. */
    var documentOpener: DocumentOpener? = null
    /**
     * Read by onKeyDown: while it is non-null, back hides the custom view instead of changing
     * pages.
     */
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Kept in a field so onKeyDown can call onHideCustomView on it; it is assigned at the end of
     * setupObservers whether or not a network is active.
     */
    var chromeClient: FullscreenWebChromeClient? = null

    override fun createBinding(): ViewBinding {
        return WebToolbarBinding.inflate(layoutInflater)
    }

    /**
     * The cast holds because createBinding here always inflates a WebToolbarBinding.
     */
    val webBinding: WebToolbarBinding
        get() = binding as WebToolbarBinding

    override fun getViewModelClass(): Class<WebviewViewModel> = WebviewViewModel::class.java

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 22 and below the override configuration is dropped and the default one stays;
        // from API 23 it is applied as usual.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun setupObservers() {
        // Close icon tinted white with SRC_ATOP, which keeps the icon's shape and replaces its
        // colour.
        val imgDraw: Drawable = resources.getDrawable(R.drawable.ic_clear_white_24px)
        imgDraw.setColorFilter(resources.getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP)
        webBinding.toolbar.navigationIcon = imgDraw
        setSupportActionBar(webBinding.toolbar)
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The !! throws if the activity was started without extras; the title is set only when
        // action_header holds a non-null string.
        if (intent.extras!!
                .containsKey("action_header") && intent.extras!!.getString("action_header") != null
        ) {
            supportActionBar!!.title = intent.getStringExtra("action_header")
        }
        // The close icon goes straight to onDismissed, skipping page history and the exit
        // confirmation.
        webBinding.toolbar.setNavigationOnClickListener { onDismissed() }
        try {
            // Any exception from the analytics call is swallowed, so screen setup always
            // continues.
            EventTracker.logSelectContent(applicationContext, "WebTestSectionScreen", "view_page")
        } catch (e: Exception) {
        }


        val cm =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active; a null value and a network that is
        // not connected both skip all WebView setup and only show the offline message.
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            webBinding.webView.settings.javaScriptEnabled = true
            webBinding.webView.settings.loadWithOverviewMode = true
            webBinding.webView.settings.useWideViewPort = true
            webBinding.webView.settings.domStorageEnabled = true
            webBinding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

            // When is_zoomable is present its value decides the zoom controls; when it is absent
            // the controls are on. Example: is_zoomable=false gives no controls, and no key gives
            // controls.
            if (intent.extras!!.containsKey("is_zoomable")) {
                webBinding.webView.settings.builtInZoomControls =
                    intent.extras!!.getBoolean("is_zoomable")
            } else {
                webBinding.webView.settings.builtInZoomControls = true
            }

            webBinding.webView.isScrollbarFadingEnabled = false
            webBinding.webView.settings.saveFormData = false
            webBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webBinding.webView.settings.allowFileAccess = true
            try {
                // The user agent is replaced only when the extra holds a non-null string; if an
                // exception occurs here, the WebView keeps its default agent.
                if (intent.extras!!.containsKey("useragent")) {
                    if (intent.extras!!.getString("useragent") != null) {
                        webBinding.webView.settings.userAgentString =
                            intent.extras!!.getString("useragent")
                    }
                }
            } catch (e: java.lang.Exception) {
            }

            webBinding.webView.webViewClient = DispatchingWebViewClient(this, 8)
            // Documents are downloaded instead of being shown in the web view
            if ((intent.getStringExtra("web_url") != null) && (intent.getStringExtra("web_url")!!
                    .endsWith(".pdf") || intent.getStringExtra("web_url")!!
                    .endsWith(".doc") || intent.getStringExtra("web_url")!!.endsWith(".ppt"))
            ) {
                // The suffix test is case-sensitive and applies to the whole url string, so
                // ".../notes.pdf" is downloaded, while ".../notes.PDF" or ".../notes.pdf?v=2" is
                // loaded in the WebView.
                try {
                    pdfViewer = DownloadManager(this@NormalWebViewActivity)
                    // The url is passed to the class-level setter before downloadIfConnected runs
                    // on the new instance; the name argument is left empty.
                    DownloadManager.setDownloadUrlAndName((intent.getStringExtra("web_url")).toString(), "")
                    pdfViewer?.downloadIfConnected(this@NormalWebViewActivity, true, false, "")
                    // Dismissed right after the download starts, so no loading dialog stays open
                    // on the document path.
                    dismissDialog()
                } catch (e: Exception) {
                }
            } else {
                // The loading dialog appears for any non-null header except "Question Of The Day";
                // with no header, no dialog is shown.
                if (intent.extras!!
                        .containsKey("action_header") && intent.extras!!.getString("action_header") != null && intent.extras!!.getString(
                        "action_header"
                    ) != "Question Of The Day"
                ) {
                    showLoadingDialog("Please wait...")
                }
                // The session cookie is stored for the page url before loadUrl, so the first
                // request already carries it; its value is "uauth=" followed by the stored auth
                // cookie.
                val cookieManager = CookieManager.getInstance()
                val cookie =
                    "uauth=" + SessionManager.getAuthCookie(App.appContext)
                cookieManager.setCookie(intent.getStringExtra("web_url"), cookie)
                webBinding.webView.loadUrl(intent.getStringExtra("web_url")!!)
            }
        } else {
            ViewFinder.showMessage(this, "No internet connection")
        }

        // Installed after the branch, so fullscreen custom-view handling is in place even when no
        // page was loaded.
        chromeClient = FullscreenWebChromeClient(this, 1)
        webBinding.webView.webChromeClient = chromeClient
    }

    override fun setupListeners() {}
    /**
     * Request code 1001 restarts the download for any result other than RESULT_CANCELED, and only
     * when setupObservers created a download helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (pdfViewer != null) {
            if (requestCode == 1001) {
                if (resultCode != RESULT_CANCELED) {
                    pdfViewer?.downloadIfConnected(this@NormalWebViewActivity, true, false, "")
                }
            }
        }
    }

    /**
     * A position change from the test navigation callback closes the screen the same way the close
     * icon does.
     */
    override fun onPositionChanged(position: Int) {
        onDismissed()
    }

    override fun onConfirm() {}

    override fun onCancelled() {}

    /**
     * When this activity is not the task root, finish returns to the activity below it. As task
     * root with a com.from extra, it starts HomeActivity before finishing; otherwise it just
     * finishes. If an exception is thrown, it still finishes.
     */
    override fun onDismissed() {
        try {
            if (!isTaskRoot) {
                finish()
            } else {
                if (intent.extras != null && intent.extras!!.containsKey("com.from")) {
                    startActivity(Intent(applicationContext, HomeActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        } catch (e: java.lang.Exception) {
            finish()
        }
    }


    /**
     * Steps back through page history when it can. Otherwise a "Question Of The Day" header, a
     * missing header, from_discuss or from_liveclass finish at once, and any other header opens
     * the exit confirmation with this activity as its listener. Example: header "Results" with no
     * origin extras shows the dialog.
     */
    override fun onBackPressed() {
        if (webBinding.webView != null) {
            if (webBinding.webView.canGoBack()) {
                webBinding.webView.goBack()
            } else {
                if (intent
                        .extras!!.containsKey("action_header") && intent.extras!!
                        .getString("action_header") != null
                ) {
                    if (intent.extras!!
                            .getString("action_header") != "Question Of The Day"
                    ) {
                        if (intent.extras!!.containsKey("from_discuss")) {
                            finish()
                        } else if (intent.extras!!.containsKey("from_liveclass")) {
                            finish()
                        } else {
                            DialogHelper.getInstance()!!
                                .showConfirmAlert(
                                    this,
                                    this,
                                    "Exit",
                                    "Are you sure you want to exit ?",
                                    "Yes",
                                    "No",
                                    false,
                                    false,
                                    false
                                )
                        }
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        } else {
            if (intent
                    .extras!!.containsKey("action_header") && intent.extras!!
                    .getString("action_header") != null
            ) {
                if (intent.extras!!
                        .getString("action_header") != "Question Of The Day"
                ) {
                    DialogHelper.getInstance()!!
                        .showConfirmAlert(
                            this,
                            this,
                            "Exit",
                            "Are you sure you want to exit ?",
                            "Yes",
                            "No",
                            false,
                            false,
                            false
                        )
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Runs before the default back handling: a shown custom view is hidden first, otherwise the
     * page goes back in history; both cases consume the key. Only when neither applies does the
     * default handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves a fullscreen custom view
            if (customView != null) {
                chromeClient?.onHideCustomView()
                return true
            } else if (customView == null && webBinding.webView.canGoBack()) {
                webBinding.webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The up button follows the same rules as onBackPressed, except that from_discuss is not
     * checked, so from_discuss with a header still asks to exit, while from_liveclass finishes.
     * The super result is returned even after the item was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (webBinding.webView != null) {
                if (webBinding.webView.canGoBack()) {
                    webBinding.webView.goBack()
                } else {
                    if (intent
                            .extras!!.containsKey("action_header") && intent.extras!!
                            .getString("action_header") != null
                    ) {
                        if (intent.extras!!
                                .getString("action_header") != "Question Of The Day" && !intent.extras!!
                                .containsKey("from_liveclass")
                        ) {
                            DialogHelper.getInstance()!!
                                .showConfirmAlert(
                                    this,
                                    this,
                                    "Exit",
                                    "Are you sure you want to exit ?",
                                    "Yes",
                                    "No",
                                    false,
                                    false,
                                    false
                                )
                        } else {
                            finish()
                        }
                    } else {
                        finish()
                    }
                }
            } else {
                if (intent
                        .extras!!.containsKey("action_header") && intent.extras!!
                        .getString("action_header") != null
                ) {
                    if (intent.extras!!
                            .getString("action_header") != "Question Of The Day"
                    ) {
                        DialogHelper.getInstance()!!
                            .showConfirmAlert(
                                this,
                                this,
                                "Exit",
                                "Are you sure you want to exit ?",
                                "Yes",
                                "No",
                                false,
                                false,
                                false
                            )
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are passed to the download helper only when one exists; without it
        // they are ignored.
        if (pdfViewer != null) {
            pdfViewer!!.onPermissionResult(
                this@NormalWebViewActivity,
                requestCode,
                grantResults,
                true
            )
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        try {
            // Keep immersive fullscreen while the frame is shown
            if (webBinding.frame != null) {
                if (webBinding.frame.visibility == View.VISIBLE) {
                    // The flags are reapplied each time the window regains focus, which keeps the
                    // system bars hidden while the frame is visible; losing focus changes nothing.
                    if (hasFocus) {
                        window.decorView.systemUiVisibility =
                            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
