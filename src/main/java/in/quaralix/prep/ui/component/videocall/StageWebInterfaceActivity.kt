package `in`.quaralix.prep.ui.component.videocall

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.binding.StageWebViewLayoutBinding
import app.discuss.adapter.DispatchingWebViewClient
import app.dispatch.HiltInjectedActivity
import app.resource.observers.ResourceObserver
import app.ui.videocall.AnimatorVisibilityListener
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

/**
 * The interactive live class as a web page, used below Android 9 and when the native stage hands
 * over. Opened with `ivs_url`, it asks the backend for the class (ResourceObserver 27: a "live"
 * class gives the student link, opened once camera and microphone are settled); opened from the
 * native stage (`isComingFromStage`) it loads `student_web_link` directly. Page loads go through
 * DispatchingWebViewClient (kind 5: session cookie, title, loaded state).
 */
class StageWebInterfaceActivity : HiltInjectedActivity(20) {
    companion object {
        /** Read by ClickListener2 to load this screen's class ahead of its start. */
        @JvmField
        var defaultFlags = 0
    }


    var isLoadFailed = false
    var isInitialLoad = true
    var isComingFromStage = false
    var studentWebLink: String = ""
    private var pendingAfterPermissions: Runnable? = null
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun createBinding(): ViewBinding = StageWebViewLayoutBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = StageViewModel::class.java

    val stageWebBinding: StageWebViewLayoutBinding get() = binding as StageWebViewLayoutBinding

    /** Plays [technique] on [view] and leaves it with [visibility] (the overlay toggled by a tap on the page). */
    fun animateView(technique: Techniques, view: View, visibility: Int) {
        if (visibility == View.VISIBLE) view.visibility = View.VISIBLE
        YoYo.with(technique).duration(500L).withListener(AnimatorVisibilityListener(view, visibility, 0)).playOn(view)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The class runs with whatever was granted; the page itself copes with a missing
            // camera or microphone.
            pendingAfterPermissions?.run()
            pendingAfterPermissions = null
        }
        val webView = stageWebBinding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = DispatchingWebViewClient(this, 5)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // The class page asks for the camera and microphone the user granted to the app;
                // requests from any other origin are refused.
                if (isStageOrigin(request.origin)) request.grant(request.resources) else request.deny()
            }
        }
    }

    override fun setupObservers() {
        isComingFromStage = intent.getBooleanExtra("isComingFromStage", false)
        if (isComingFromStage) {
            studentWebLink = intent.getStringExtra("student_web_link") ?: ""
            runWithPermissions { loadStage() }
            return
        }
        val url = intent.getStringExtra("ivs_url")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        val vm = viewModel as StageViewModel
        val observer = ResourceObserver(
            1, this, StageWebInterfaceActivity::class.java, "handleStageWebInterface",
            "handleStageWebInterface(Lin/quaralix/prep/data/Resource;)V", 0, 27
        )
        vm.tokenState.observe(this, Observer { observer.invoke(it) })
        vm.requestToken(url)
    }

    override fun setupListeners() {
    }

    /** Runs [action] once the camera and microphone permissions have been asked for. */
    fun runWithPermissions(action: Runnable) {
        val needed = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (needed.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            action.run()
        } else {
            pendingAfterPermissions = action
            permissionLauncher.launch(needed)
        }
    }

    private fun isStageOrigin(origin: Uri?): Boolean {
        val stage = Uri.parse(studentWebLink)
        return origin != null && stage.host != null && origin.scheme == stage.scheme &&
            origin.host.equals(stage.host, ignoreCase = true) && origin.port == stage.port
    }

    /** Opens the class page. */
    fun loadStage() {
        if (studentWebLink.isBlank()) return
        stageWebBinding.progressBar.visibility = View.VISIBLE
        stageWebBinding.webView.loadUrl(studentWebLink)
    }

    override fun onBackPressed() {
        val webView: WebView = stageWebBinding.webView
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        stageWebBinding.webView.destroy()
        super.onDestroy()
    }
}
