/*
 * Loads the page named by the web_url extra in a WebView while a network is active. Without a
 * network it posts the error manager's offline description into errorEvent2, which setupListeners
 * passes to KeyboardUtils.observeMessages with the root view. initViews sets up the toolbar and
 * the WebView settings, and setupObservers installs the page client and loads the page. Back
 * either returns directly (wallet pages or no extras), finishes (hasExitDialog), or opens a choice
 * dialog whose onSubmit finishes. On destroy, a test info refresh is launched unless wallet_web or
 * reportPending is set.
 */
package `in`.quaralix.prep.ui.component.webview

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import app.analytics.EventTracker
import app.base.BaseActivity
import databinding.WebToolbarBinding
import app.config.DialogHelper
import app.config.TestActionCallback
import app.config.ValueBox
import app.discuss.adapter.DispatchingWebViewClient
import keyboard.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.error.Error
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import refresh.refreshTestInfoTask
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import supply.ValueProvider
import android.os.Bundle
import app.injection.ActivityInjector

@AndroidEntryPoint
class WebActivity: BaseActivity(), TestActionCallback, ValueProvider {

    /**
     * Set in onCreate only when the application is a ValueProvider; onDestroy clears it with ?. so
     * a null holder is skipped.
     */
    var activityState: SavedStateHandleHolder? = null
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
        return componentManager!!
    }
    @JvmField
    var injected = false

    init {
        // Registered in the constructor so injection is attached before the context becomes
        // available and before onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 28))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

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

    private val vb: WebToolbarBinding
        get() = binding as WebToolbarBinding
    /**
     * Cast of the base viewModel; it holds because getViewModelClass names WebviewViewModel.
     */
    private val vm: WebviewViewModel
        get() = viewModel as WebviewViewModel

    /** This screen's view model, for the page client's offline error. */
    fun requireViewModel(): WebviewViewModel = vm


    /**
     * Backing field for isPageLoaded; both names read and write the same value.
     */
    var hasPdf = false
    /**
     * Backing field for reloadRequested; onDestroy reads it to decide on the refresh.
     */
    var reportPending = false
    /** Set once the first page has finished loading. */
    var isPageLoaded: Boolean
        get() = hasPdf
        set(value) { hasPdf = value }
    /** Set when a solution page asked for a reload; the test info is then not refreshed on exit. */
    var reloadRequested: Boolean
        get() = reportPending
        set(value) { reportPending = value }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Below API 23 the override configuration is dropped and the default one stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun createBinding(): WebToolbarBinding {
        return WebToolbarBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<WebviewViewModel> = WebviewViewModel::class.java

    override fun setupObservers() {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            vb.webView.webViewClient = DispatchingWebViewClient(this, 9)

            if (intent != null) {
                // If extras or web_url are missing, the WebView stays blank and no error is
                // posted.
                val url = intent.extras?.getString("web_url")
                if (url != null) {
                    vb.webView.loadUrl(url)
                }
            }
        } else {
            // The error is posted rather than set, so it reaches the observer from setupListeners
            // on the main thread.
            val error: Error = vm.errorManager.getError(-1)
            vm.errorEvent2.postValue(
                ValueBox(
                    error.description
                )
            )
        }
    }




    override fun onBackPressed() {
        val intent = intent
        // Wallet pages and missing extras go back without the exit dialog
        if (intent == null || intent.extras == null || intent.extras!!.containsKey("wallet_web")) {
            super.onBackPressed()
        } else {
            // Any open dialog is closed before the screen either finishes or shows the choice
            // dialog.
            dismissDialog()
            val hasExitDialog = getIntent()
            if (hasExitDialog != null && hasExitDialog.extras != null && hasExitDialog.extras!!.containsKey(
                    "hasExitDialog"
                )
            ) {
                finish()
            } else {
                // getInstance may return null, in which case back does nothing.
                val dialogHelper = DialogHelper.getInstance()
                dialogHelper?.showChoiceDialog(this@WebActivity, this@WebActivity)
            }
        }
    }

    override fun setupListeners() {
        val errorEvent = (viewModel as WebviewViewModel).errorEvent2
        KeyboardUtils.observeMessages(vb.root, this, errorEvent)
    }

    override fun initViews() {
        val imgDraw: Drawable = resources.getDrawable(R.drawable.ic_clear_white_24px)
        imgDraw.setColorFilter(resources.getColor(R.color.white_color), PorterDuff.Mode.SRC_ATOP)
        vb.toolbar.navigationIcon = imgDraw
        setSupportActionBar(vb.toolbar)

        val intent = intent
        if (intent != null) {
            // The title is set and the bar shown only for a non-null header; the up arrow is
            // enabled in every case.
            val action_header = intent.extras?.getString("action_header")
            if (action_header != null) {
                supportActionBar?.title = action_header
                supportActionBar?.show()
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // When no tracker instance exists, the screen view is not logged.
        val eventTracker = EventTracker.getInstance()
        eventTracker?.logSelectContent(
            applicationContext,
            "WebTestSectionScreen",
            "view_page"
        )

        // No zoom or DOM storage settings are changed here, so the WebView keeps its defaults for
        // those.
        vb.webView.settings.javaScriptEnabled = true
        vb.webView.settings.loadWithOverviewMode = true
        vb.webView.settings.useWideViewPort = true
        vb.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        vb.webView.isScrollbarFadingEnabled = false
        vb.webView.settings.saveFormData = false
    }

    override fun onPageSelected(position: Int) {}
    override fun onActionSelected(action: String, showReport: Boolean) {}
    override fun onDismissRequested() {}
    // The exit dialog's OK (showChoiceDialog) leaves the page, as back does without the dialog.
    override fun onSubmit() { finish() }

    override fun onCancel() {
    }


    /**
     * GlobalScope outlives the activity, so the refresh can finish after the screen is gone.
     * Example: wallet_web present means no refresh; wallet_web absent with reloadRequested false
     * launches it; reloadRequested true skips it.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityState?.clear()
        val intent = intent
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("wallet_web")) {
        }else{
            if (!reportPending) {
                GlobalScope.launch { refreshTestInfoTask() }
            }
        }
    }
}
