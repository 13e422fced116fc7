/*
 * Shows a lecture's player page inside a WebView. setupObservers configures the web view, toolbar
 * and animations, then asks PlayerViewModel to resolve the "web_url" extra. setupListeners
 * subscribes handleImpartusResponse to responseLiveData, which either loads the returned
 * webviewUrl or shows a toast. A webkit PermissionRequest held in pendingPermissionRequest is
 * granted in onRequestPermissionsResult once the runtime audio or camera permission is given;
 * otherwise a themed denial dialog is shown. Lifecycle callbacks forward pause, resume, save and
 * restore to the web view, and injection goes through a lazily built ActivityComponentManager
 * whose saved-state holder is set in onCreate and cleared in onDestroy.
 */
package `in`.quaralix.prep.ui.component.playerview

import app.activityinject.ActivityInjector
import app.activityinject.DelayedAction
import app.adapters.ViewTouchListener
import app.base.BaseActivity
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.ImpartusBasePlayerResponse
import app.binding.ImpartusWebBinding
import androidx.core.app.ActivityCompat
import app.config.Constants
import livedata.observe
import permission.PermissionUtils
import app.playerview.BackButtonClickListener
import app.playerview.ControlsAnimationListener
import app.playerview.PermissionDialogCancelListener
import app.playerview.PermissionDialogClickListener
import app.playerview.PlayerChromeClient
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import supply.ValueProvider
import app.util.CommonUtils
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import viewutil.ViewFinder
import androidx.viewbinding.ViewBindings
import app.discuss.adapter.DispatchingWebViewClient
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImpartusWebViewActivity : BaseActivity(), ValueProvider {
    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Set back to false only in the audio branch of onRequestPermissionsResult, after the held
     * request is granted; the camera branch leaves it unchanged.
     */
    var permissionPending = false
    /**
     * The web page's request waiting on an OS permission. When it is granted, every resource the
     * page asked for is granted together, not only the one just allowed.
     */
    var pendingPermissionRequest: PermissionRequest? = null
    /**
     * Loaded in setupObservers. The fade-in animation gets listener kind 0 and fade-out gets kind
     * 1.
     */
    var fadeInAnimation: Animation? = null
    var fadeOutAnimation: Animation? = null
    /**
     * onDestroy removes pendingRunnable from this handler only when both are set.
     */
    var handler: Handler? = null
    var pendingRunnable: DelayedAction? = null

    /**
     * Request codes let onRequestPermissionsResult tell the audio result (101) from the camera
     * result (102).
     */
    val audioPermissionRequestCode = 101

    val cameraPermissionRequestCode = 102

    override fun getViewModelClass(): Class<*> {
        return PlayerViewModel::class.java
    }

    /**
     * The web view clients and settings are set before any URL is requested, so the page loaded
     * later by handleImpartusResponse already runs with them.
     */
    override fun setupObservers() {
        try {
            // The title comes from the "action_header" extra; without that extra the default title
            // stays.
            if (intent != null && intent.getStringExtra("action_header") != null) {
                val action_header = intent.getStringExtra("action_header")
                setTitle(action_header)
            }

            (binding as ImpartusWebBinding).webView.webViewClient = DispatchingWebViewClient(this, 1)
            (binding as ImpartusWebBinding).webView.webChromeClient = PlayerChromeClient(this)

            val webSettings = (binding as ImpartusWebBinding).webView.settings

            // JavaScript and DOM storage are enabled for the player page. Wide viewport with
            // overview mode scales the page to the screen width.
            webSettings.javaScriptEnabled = true
            webSettings.allowFileAccess = true
            webSettings.domStorageEnabled = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val window: Window = window

        // statusBarColor and navigationBarColor only take effect while the window draws its own
        // system bar backgrounds, so this flag comes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        window.statusBarColor = resources.getColor(R.color.black)

        window.navigationBarColor = resources.getColor(R.color.full_black_bottom)


        (binding as ImpartusWebBinding).progressBar.setVisibility(View.VISIBLE)

        try {

            GlobalScope.launch {
            }

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        try {
            // SRC_ATOP keeps the arrow's shape but paints it blue_primary.
            val backIcon = resources.getDrawable(R.drawable.a_refactor_page_header_icon_arrow_back)
            backIcon.setColorFilter(resources.getColor(R.color.blue_primary), PorterDuff.Mode.SRC_ATOP)
            (binding as ImpartusWebBinding).toolbar.setNavigationIcon(backIcon)
            // The toolbar becomes the action bar before enableHomeButton and before its navigation
            // listener is attached.
            setSupportActionBar((binding as ImpartusWebBinding).toolbar)
            enableHomeButton()
            (binding as ImpartusWebBinding).toolbar.setNavigationOnClickListener(BackButtonClickListener(this, 0))
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        (binding as ImpartusWebBinding).backButton.setOnClickListener(
            BackButtonClickListener(this, 1))

        // Both animations are loaded once here and reused each time the controls fade.
        fadeInAnimation = AnimationUtils.loadAnimation(this,
            R.anim.backbutton_fadein_animation)
        fadeOutAnimation = AnimationUtils.loadAnimation(this,
            R.anim.backbutton_fadeout_animation)

        fadeInAnimation?.setAnimationListener(ControlsAnimationListener(this, 0))
        fadeOutAnimation?.setAnimationListener(ControlsAnimationListener(this, 1))

        (binding as ImpartusWebBinding).webView.setOnTouchListener(ViewTouchListener(this, 2))

        try {
            // The loading dialog opens before the checks. Each failure branch here closes it, and
            // on success handleImpartusResponse closes it when the answer arrives.
            showLoadingDialog(getString(R.string.please_wait))
            if (CommonUtils.isNetworkConnected(applicationContext)) {
                // Without the "web_url" extra, or with it null, nothing is requested and the user
                // sees a toast.
                if (intent.extras != null && intent.extras!!.getString("web_url") != null) {
                    intent.extras!!.getString("web_url")

                    val url = intent.extras!!.getString("web_url")

                    val viewModel = viewModel as PlayerViewModel

                    // The answer comes back on responseLiveData (handleImpartusResponse).
                    if (url != null) {
                        // The URL is not loaded directly. The view model turns it into the page to
                        // show.
                        viewModel.getImpartusVideoUrl(url)
                    }

                } else {
                    ViewFinder.showToast(this, "Something not right...")
                    dismissDialog()
                }
            } else {
                ViewFinder.showToast(this, "No internet connection")
                dismissDialog()
            }

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Lays out full screen behind the status bar and hides it. With IMMERSIVE (not sticky), a
     * swipe brings the bars back until the flags are set again, so onWindowFocusChanged calls this
     * each time focus returns.
     */
    fun hideSystemUi() {

        try {

            val decorView = window.decorView

            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE // Set to stable layout
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // Lay out behind the status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN) // Hide status bar

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Returns true when RECORD_AUDIO is already granted, or below API 23 where permissions are
     * granted at install. Otherwise it starts a request with code 101 and returns false, and the
     * answer arrives in onRequestPermissionsResult.
     */
    fun ensureAudioPermission(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionStatus = PermissionUtils.checkAudioPermission(activity)
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), audioPermissionRequestCode)
                return false
            }
        }
        return true
    }

    /**
     * Same pattern as ensureAudioPermission, but for CAMERA with request code 102.
     */
    fun ensureCameraPermission(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissionStatus = PermissionUtils.checkCameraPermission(activity)
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
                return false
            }
        }
        return true
    }

    /**
     * Only the first grant result is read, since each request asks for a single permission. An
     * empty result array, as on a cancelled request, counts as denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == audioPermissionRequestCode) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Checks again after the grant. It now returns true, so no second request is
                    // started and the held web request can be granted.
                    if (ensureAudioPermission(this)) {
                        if (pendingPermissionRequest != null) {
                            pendingPermissionRequest!!.grant(pendingPermissionRequest!!.getResources())
                            permissionPending = false
                        }
                    }
                } else {
                    // Permission not granted, check if rationale required for this permission
                    val shouldShowRationale = PermissionUtils.shouldShowAudioRationale(this)

                    val sharedPrefs = getSharedPreferences("LoginPref",
                        Context.MODE_PRIVATE)
                    val editor = sharedPrefs.edit()

                    val dialogBuilder: AlertDialog.Builder

                    // The "nightmode" flag in "LoginPref" picks the dark or light dialog theme. If
                    // the flag is absent, the light theme is used.
                    dialogBuilder = if (!sharedPrefs.getBoolean("nightmode", false)) {
                        AlertDialog.Builder(this, R.style.ResourceDocOptionsPopupTheme)
                    } else {
                        AlertDialog.Builder(this, R.style.DarkResourceDocOptionsPopupTheme)
                    }

                    dialogBuilder.setTitle("Access Denied")

                    // After a denial, a false rationale flag comes with "don't ask again", so the
                    // dialog points to settings. When it is true, asking again is still possible
                    // and the dialog offers Retry.
                    if (!shouldShowRationale) {
                        dialogBuilder.setMessage("Record Audio permission is required to use the microphone feature. Go to settings and grant access.")
                        dialogBuilder.setPositiveButton("Settings", PermissionDialogClickListener(this, 4))
                    } else {
                        dialogBuilder.setMessage("Record Audio permission is required to use the microphone feature. Click retry to grant access.")
                        dialogBuilder.setPositiveButton("Retry", PermissionDialogClickListener(this, 5))
                    }

                    // The Cancel button and cancelling the dialog use separate listener kinds (0
                    // here, and 3 and 1 in the camera branch).
                    dialogBuilder.setNegativeButton("Cancel", PermissionDialogClickListener(this, 0))

                    dialogBuilder.setOnCancelListener(PermissionDialogCancelListener(this, 0))
                    val audioErrorDialog = dialogBuilder.show()
                }
            }

            // Same flow as the audio branch, with camera listener kinds 1, 2 and 3.
            if (requestCode == cameraPermissionRequestCode) {
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ensureCameraPermission(this)) {
                        if (pendingPermissionRequest != null) {
                            pendingPermissionRequest!!.grant(pendingPermissionRequest!!.getResources())
                        }
                    }

                } else {
                    // Permission not granted, check if rationale required for this permission
                    val shouldShowRationale = PermissionUtils.shouldShowCameraRationale(this)

                    val sharedPrefs = getSharedPreferences("LoginPref",
                        Context.MODE_PRIVATE)
                    val editor = sharedPrefs.edit()

                    val dialogBuilder: AlertDialog.Builder


                    dialogBuilder = if (!sharedPrefs.getBoolean("nightmode", false)) {
                        AlertDialog.Builder(this, R.style.ResourceDocOptionsPopupTheme)
                    } else {
                        AlertDialog.Builder(this, R.style.DarkResourceDocOptionsPopupTheme)
                    }

                    dialogBuilder.setTitle("Access Denied")

                    if (!shouldShowRationale) {
                        dialogBuilder.setMessage("Camera permission is required to use the Video feature. Go to settings and grant access.")
                        dialogBuilder.setPositiveButton("Settings", PermissionDialogClickListener(this, 1))
                    } else {
                        dialogBuilder.setMessage("Camera permission is required to use the Video feature. Click retry to grant access.")
                        dialogBuilder.setPositiveButton("Retry", PermissionDialogClickListener(this, 2))
                    }

                    dialogBuilder.setNegativeButton("Cancel", PermissionDialogClickListener(this, 3))
                    dialogBuilder.setOnCancelListener(PermissionDialogCancelListener(this, 1))
                    val cameraErrorDialog = dialogBuilder.show()
                }

            }
        }

    }
    /**
     * Resumes the web view's page timers and media paused in onPause. The try block keeps a
     * failure from stopping the activity resume.
     */
    override fun onResume() {
        super.onResume()
        try {
            if ((binding as ImpartusWebBinding).webView != null) {
                (binding as ImpartusWebBinding).webView.onResume()
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * The web view's own back/forward state is stored in the same bundle and read back in
     * onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (binding as ImpartusWebBinding).webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        (binding as ImpartusWebBinding).webView.restoreState(savedInstanceState)
    }

    /**
     * Focus returns after dialogs, such as the permission dialogs, and the system bars may show
     * again, so they are hidden each time.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }

    override fun onPause() {
        super.onPause()

        try {
            if ((binding as ImpartusWebBinding).webView != null) {
                (binding as ImpartusWebBinding).webView.onPause()
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    /**
     * The web view is destroyed before leaving.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        try {

            if ((binding as ImpartusWebBinding).webView != null) {
                (binding as ImpartusWebBinding).webView.destroy()
            }

            // Only when this activity is the task's root and the "com.from" extra is present does
            // HomeActivity open, so the user lands in the app instead of leaving it.
            if (!isTaskRoot) {
                finish()
            } else {

                if (intent.extras != null && intent.extras!!.containsKey("com.from")) {

                    val intent = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    finish()
                }
            }

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            // Even when cleanup throws, the activity still finishes.
            finish()
        }
    }

    override fun setupListeners() {

        // Every Resource posted to responseLiveData, including the one answering
        // getImpartusVideoUrl, reaches handleImpartusResponse.
        observe((viewModel as PlayerViewModel).responseLiveData,
            this::handleImpartusResponse)
    }

    /** The lecture's player page: loaded in the web view once the backend gives its url. */
    fun handleImpartusResponse(resource: Resource<Any>) {
        when (resource) {
            is Resource.Success -> {
                dismissDialog()
                // The URL is null when the data is not an ImpartusBasePlayerResponse or has no
                // response. Null and empty both lead to the toast, and the progress bar stays
                // visible.
                val url = (resource.data as? ImpartusBasePlayerResponse)?.response?.webviewUrl
                if (url.isNullOrEmpty()) {
                    ViewFinder.showToast(this, "Something not right...")
                } else {
                    (binding as ImpartusWebBinding).webView.loadUrl(url)
                }
            }
            is Resource.DataError -> {
                dismissDialog()
                (binding as ImpartusWebBinding).progressBar.visibility = View.GONE
                ViewFinder.showToast(this, "Something not right...")
            }
            else -> {}
        }
    }

    /**
     * Children are looked up in a fixed order. For example, if the progress bar and back button
     * exist but the toolbar does not, the exception names R.id.toolbar. nav_tabs_webview must
     * exist but is not passed to the binding, and the root must be a RelativeLayout or the cast
     * fails.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_impartus_web, null, false)
        // Id of the view looked up last, reported if it is missing
        var missingId = R.id.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar)
        if (progressBar != null) {
            missingId = R.id.back_button
            val back_button = ViewBindings.findChildViewById<ImageView>(root, R.id.back_button)
            if (back_button != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.nav_tabs_webview
                    val nav_tabs_webview = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.nav_tabs_webview)
                    if (nav_tabs_webview != null) {
                        missingId = R.id.webView
                        val webView = ViewBindings.findChildViewById<WebView>(root, R.id.webView)
                        if (webView != null) {
                            return ImpartusWebBinding(root as RelativeLayout, progressBar, back_button, toolbar, webView)
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    init {
        HashMap<String, Any>()
    }

    init {
        // The injector runs when the activity's context becomes available, which happens during
        // onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 17))
    }

    /**
     * Returns the generated component from the lazily created manager, building the manager on
     * first use.
     */
    override fun provideValue(): Any {

        return componentManager!!.generatedComponent()
    }

    /**
     * Guards the one-time creation of the component manager.
     */
    val lock = Any()
    @Volatile
    var componentManagerInstance: ActivityComponentManager? = null
    val componentManager: ActivityComponentManager?
        get() {
            // Double-checked creation: the unsynchronized check skips the lock once the manager
            // exists, and @Volatile lets other threads see the finished instance.
            if (componentManagerInstance == null) {
                synchronized(lock) {
                    if (componentManagerInstance == null) {
                        componentManagerInstance = ActivityComponentManager(this)
                    }
                }
            }
            return componentManagerInstance
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The saved-state holder is used only when the application provides components. When the
        // holder is invalid it gets the default creation extras, so ViewModels created afterwards
        // can read them.
        if (getApplication() is ValueProvider) {
            activityState = componentManager!!.savedStateHandleHolder
            // Provide the CreationExtras for ViewModel creation.
            if (activityState!!.isInvalid()) {
                activityState!!.setExtras(this.defaultViewModelCreationExtras)
            }
        }

    }

    var activityState: SavedStateHandleHolder? = null
    /**
     * clearComponentExtras runs super.onDestroy and clears the holder. Then the web view is
     * destroyed and any pending callback is removed.
     */
    override fun onDestroy() {
        clearComponentExtras()

        try {
            if ((binding as ImpartusWebBinding).webView != null) {
                (binding as ImpartusWebBinding).webView.destroy()
            }

            if (handler != null && pendingRunnable != null) {
                handler!!.removeCallbacks(pendingRunnable!!)
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    var injected = false

    /**
     * Wraps the default factory with Hilt's activity factory so PlayerViewModel, returned by
     * getViewModelClass, can receive its DataRepositorySource.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun clearComponentExtras() {
        super.onDestroy()
        activityState?.clear()

    }
}
