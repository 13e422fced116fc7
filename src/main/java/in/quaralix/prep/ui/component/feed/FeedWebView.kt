/*
 * Shows the HTML of one feed item in a WebView. setupObservers copies the content held in
 * LargeDataHandler.feedContentEncode1 into feedContent, sets up the WebView and loads it, or
 * closes the screen when there is nothing to show. The activity forwards pause and resume to the
 * WebView, and it hands permission results and activity results to permissionHandler when that
 * field is set.
 */
package `in`.quaralix.prep.ui.component.feed

import android.content.Context
import document.DocumentOpener
import androidx.viewbinding.ViewBindings
import android.view.View

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.webkit.WebChromeClient
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import app.analytics.EventTracker
import app.dispatch.HiltInjectedActivity
import app.config.Constants
import databinding.ActivityWebviewLayoutBinding
import app.download.DownloadManager
import app.leaderboard.ViewClickListener
import app.discuss.adapter.DispatchingWebViewClient
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.views.QuaraLixWebView

class FeedWebView : HiltInjectedActivity(23) {
    /**
     * Receives every permission result, and activity results with request code 1001, but only
     * while it is non-null.
     */
    var permissionHandler: DownloadManager? = null
    /** Opens a linked pdf/doc/ppt from the feed page. */
    var documentOpener: DocumentOpener? = null
    override fun getViewModelClass(): Class<FeedDetailViewModel> = FeedDetailViewModel::class.java

    /**
     * Checks the web view, then the toolbar, then the app bar, keeping id on the view to report:
     * with the web view present but no toolbar, id becomes the toolbar's id and the exception
     * names it.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558446, null, false)
        var id = 2131363333
        val webView = ViewBindings.findChildViewById<View>(view, 2131363333) as QuaraLixWebView?
        if (webView != null) {
            val layout = view as RelativeLayout
            val toolbar = ViewBindings.findChildViewById<View>(view, 2131364143) as Toolbar?
            if (toolbar != null) {
                if ((ViewBindings.findChildViewById<View>(view, 2131364609) as AppBarLayout?) != null) {
                    return ActivityWebviewLayoutBinding(layout, webView, toolbar)
                }
                id = 2131364609
            } else {
                id = 2131364143
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Below API 23 the override configuration is ignored; from 23 on it is passed to the default
     * handling.
     */
    override fun applyOverrideConfiguration(configuration: Configuration?) {
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        super.applyOverrideConfiguration(configuration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request 1001 is forwarded only when the result is not RESULT_CANCELED (0).
        if (this.permissionHandler != null && requestCode == 1001 && resultCode != 0) {
            val downloadManager = this.permissionHandler
            if (downloadManager != null) {
                downloadManager.downloadIfConnected(this, false, false, "")
            }
        }
    }

    /**
     * After the default back handling the page is replaced with about:blank.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        (binding as ActivityWebviewLayoutBinding).webView?.loadUrl("about:blank")
    }

    override fun onPause() {
        super.onPause()
        (binding as ActivityWebviewLayoutBinding).webView?.onPause()
    }

    /**
     * Results are passed on for every request code; the handler receives the code and the grant
     * results and decides what to do.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (this.permissionHandler != null) {
            this.permissionHandler!!.onPermissionResult(this, requestCode, grantResults, false)
        }
    }

    override fun onResume() {
        super.onResume()
        (binding as ActivityWebviewLayoutBinding).webView?.onResume()
    }

    /**
     * The title comes from a string resource and is replaced by a non-blank "title" extra, which
     * FeedDetailViewActivity.openFeedWebView always puts on its intent.
     */
    override fun initViews() {
        val upArrow = resources.getDrawable(2131231615)
        upArrow.setColorFilter(resources.getColor(2131099693), PorterDuff.Mode.SRC_ATOP)
        (binding as ActivityWebviewLayoutBinding).toolbar.setNavigationIcon(upArrow)
        setSupportActionBar((binding as ActivityWebviewLayoutBinding).toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.show()
        enableHomeButton()
        (binding as ActivityWebviewLayoutBinding).toolbar.setNavigationOnClickListener(ViewClickListener(this, 9))
        val IntentValues = applicationContext as App
        val string = resources.getString(2131952238)
        title = string
        val intent = intent
        val extras = intent?.extras
        if (extras != null) {
            val str = extras.getString("title")
            if (str != null && !str.isBlank()) {
                setTitle(str)
            }
        }
        val loadLanguage = Constants.stringArray
        val sharedPreferences = getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        if (sharedPreferences.getBoolean("nightmode", false)) {
            (binding as ActivityWebviewLayoutBinding).webView.setBackgroundColor(
                    resources.getColor(
                            2131100738
                    )
            )
        } else {
            (binding as ActivityWebviewLayoutBinding).webView.setBackgroundColor(
                    resources.getColor(
                            2131100738
                    )
            )
        }
    }

    override fun setupListeners() {

    }

    /**
     * feedContent stays empty unless the cache holds encoded content, whose string form is then
     * used. JavaScript is on while file access stays off, and the base URL is the asset folder, so
     * relative links in the HTML resolve against the app's assets.
     */
    override fun setupObservers() {
        if (LargeDataHandler.getInstance() != null && LargeDataHandler.getInstance()!!.feedContentEncode1 != null) {
            feedContent = LargeDataHandler.getInstance()!!.feedContentEncode1.toString()
        }
        (binding as ActivityWebviewLayoutBinding).webView.getSettings().setJavaScriptEnabled(true)
        (binding as ActivityWebviewLayoutBinding).webView.getSettings().setAllowFileAccess(false)
        (binding as ActivityWebviewLayoutBinding).webView.getSettings().setAllowFileAccessFromFileURLs(false)
        (binding as ActivityWebviewLayoutBinding).webView.getSettings().setAllowUniversalAccessFromFileURLs(false)
        (binding as ActivityWebviewLayoutBinding).webView.setWebChromeClient(WebChromeClient())
        (binding as ActivityWebviewLayoutBinding).webView.setWebViewClient(DispatchingWebViewClient(this, 6))
        // Missing or whitespace-only content closes the screen before anything loads.
        if (feedContent.isBlank()) {
            finish()
        } else {
            (binding as ActivityWebviewLayoutBinding).webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    feedContent,
                    "text/html",
                    "UTF-8",
                    null
            )
        }
        // Analytics is logged only when the tracker has an instance.
        if (EventTracker.holder.instance != null) {
            EventTracker.logSelectContent(applicationContext, "Feed Web Details", "view_page")
        }
    }

    /**
     * Filled only by setupObservers; while it stays empty, the screen finishes instead of loading.
     */
    var feedContent = ""
}
