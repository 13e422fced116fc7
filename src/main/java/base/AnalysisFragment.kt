package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * "Detailed Analysis" page of a test result: the analysis web page named by the result
 * (detailAnalysisWebView), or a notice when the result has none.
 */
class AnalysisFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_result_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = LargeDataHandler.getInstance()?.summaryData?.detailAnalysisWebView
        val web = view.findViewById<WebView>(R.id.resultWeb)
        if (url.isNullOrBlank()) {
            web.visibility = View.GONE
            view.findViewById<TextView>(R.id.resultWebEmpty).apply {
                visibility = View.VISIBLE
                setText(R.string.tests_no_analysis)
            }
            return
        }
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        web.loadUrl(url)
    }
}
