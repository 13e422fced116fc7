package app.home2

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import `in`.quaralix.prep.R

/** A free lesson of the home card: the page at "url", titled "title". */
class ActivityMbSimpleUrl : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_result_web)
        title = intent.extras?.getString("title") ?: ""
        val web = findViewById<WebView>(R.id.resultWeb)
        web.settings.javaScriptEnabled = true
        web.webViewClient = WebViewClient()
        intent.extras?.getString("url")?.let { web.loadUrl(it) }
    }
}
