package adwebview

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.internal.ads.W1_2

/**
 * Stand-in for the ads library's search-ad web view controller (play-services-ads is not served):
 * the ad's WebView and context, the base URL its own pages load from, the listener told about
 * load failures, resizes and clicks, and the click-signal source that tags click-through URLs.
 * DispatchingWebViewClient kind 7 is its WebViewClient.
 */
class AdWebViewController(val context: Context, val webView: WebView, private val baseUrl: String) {

    interface AdListener {
        fun onAdFailedToLoadWithError(error: zze)
        fun onAdFailedToLoad(code: Int)
        fun onAdResized()
        fun onAdClicked()
        fun onAdLeftApplication()
    }

    interface ClickSignals {
        @Throws(W1_2::class)
        fun appendClickSignals(uri: Uri, context: Context, view: View?, activity: Activity?): Uri
    }

    var adListener: AdListener? = null
    var clickSignals: ClickSignals? = null

    fun getBaseUrl(): String = baseUrl

    /** Sets the ad view's height in pixels; 0 collapses it. */
    fun resizeAd(height: Int) {
        val params = webView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.height = height
        webView.layoutParams = params
    }
}
