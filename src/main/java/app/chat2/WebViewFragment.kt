package app.chat2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

/**
 * A course tab whose content is a web page (classinfo type 4): loads "webview_url".
 */
class WebViewFragment : Fragment() {

    var webView: WebView? = null
    var progressBar: ProgressBar? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        val web = WebView(inflater.context)
        web.id = R.id.web_view
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar?.visibility = View.GONE
            }
        }
        web.webChromeClient = WebChromeClientCallbacks(requireActivity())
        frame.addView(web, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val progress = ProgressBar(inflater.context)
        progress.id = R.id.progress_bar
        frame.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        webView = web
        progressBar = progress
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadContent()
    }

    /** Loads the page again (the pager calls this when it rebinds the tab). */
    fun reloadContent() {
        val url = arguments?.getString("webview_url")
        val web = webView ?: return
        if (url.isNullOrBlank()) {
            progressBar?.visibility = View.GONE
            return
        }
        progressBar?.visibility = View.VISIBLE
        web.loadUrl(url)
    }

    // Under the names the web tab's client (DispatchingWebViewClient kind 3) uses; the message
    // of showProgress has no view here, the spinner alone shows the load.
    fun showProgress(message: String) {
        progressBar?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    /** The course screen's view model, shared with the activity; an offline link tap posts its error. */
    fun requireViewModel(): EdgeViewModel = ViewModelProvider(requireActivity())[EdgeViewModel::class.java]

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        progressBar = null
        super.onDestroyView()
    }
}
