package app.chat

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web view client of the course overview's embedded video: the player's own pages stay in the
 * web view, so a tap inside the embed never leaves the course page.
 */
class CourseWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
}
