package `in`.quaralix.prep.ui.component.videocall

import android.annotation.SuppressLint
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import app.binding.StageWebBinding
import app.discuss.adapter.DispatchingWebViewClient
import app.dispatch.HiltInjectedActivity
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

/**
 * The interactive live class as a web page (`ivs_url`), used below Android 9 and when the native
 * stage hands over (`isComingFromStage`). Page loads go through DispatchingWebViewClient (kind 5:
 * session cookie, title, loaded state); the page may use the camera and microphone.
 */
class StageWebInterfaceActivity : HiltInjectedActivity(20) {

    var isLoadFailed = false
    var isInitialLoad = true
    var isComingFromStage = false

    override fun createBinding(): ViewBinding = StageWebBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<*> = StageViewModel::class.java

    fun requireBinding(): StageWebBinding = binding as StageWebBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        val webView = requireBinding().webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = DispatchingWebViewClient(this, 5)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // The class page asks for the camera and microphone; the app grants what the
                // page asks for (the system permission is asked by the app beforehand).
                request.grant(request.resources)
            }
        }
    }

    override fun setupObservers() {
        isComingFromStage = intent.getBooleanExtra("isComingFromStage", false)
        val url = intent.getStringExtra("ivs_url")
        if (url.isNullOrBlank()) {
            finish()
            return
        }
        requireBinding().webView.loadUrl(url)
    }

    override fun setupListeners() {
    }

    override fun onBackPressed() {
        val webView: WebView = requireBinding().webView
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        requireBinding().webView.destroy()
        super.onDestroy()
    }
}
