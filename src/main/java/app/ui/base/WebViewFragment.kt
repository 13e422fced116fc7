package app.ui.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.binding.WebViewLoaderBinding
import app.currentaffairs.ClickHandler
import app.discuss.adapter.DispatchingWebViewClient
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * A test result's detailed-analysis web page (summaryData.detailAnalysisWebView). Its client is
 * DispatchingWebViewClient kind 2 (spinner off when loaded, the retry panel on a lookup, connect
 * or host error); a tap on the retry panel is ClickHandler kind 14, which loads the page again.
 */
class WebViewFragment : Fragment() {

    var binding: WebViewLoaderBinding? = null

    fun requireBinding(): WebViewLoaderBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_web_page, container, false) as RelativeLayout
        val views = WebViewLoaderBinding(root, root.findViewById<ProgressBar>(R.id.progress_bar),
            root.findViewById<LinearLayout>(R.id.retry_layout), root.findViewById<WebView>(R.id.web_view))
        binding = views
        return root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = requireBinding()
        views.webView.settings.javaScriptEnabled = true
        views.webView.webViewClient = DispatchingWebViewClient(this, 2)
        views.contentLayout.setOnClickListener(ClickHandler(this, 14))
        ClickHandler(this, 14).onClick(views.contentLayout)
    }

    override fun onDestroyView() {
        binding?.webView?.destroy()
        binding = null
        super.onDestroyView()
    }
}
