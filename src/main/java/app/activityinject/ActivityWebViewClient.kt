/*
 * Adapts one WebViewClient to six host screens: the integer mode picks a branch in each callback,
 * and that branch casts host to the matching activity class and changes that screen's views. The
 * page start, finish and error callbacks toggle loaders, overlays and the web view itself, and
 * most finish branches post a delayed action to the host one second later. In mode 0 the callbacks
 * share the host's isPermissionPending flag, so a main-frame error keeps the page hidden even
 * after loading finishes. Mode 0 also intercepts navigation to route intent links, PDFs and store
 * links and to attach an auth cookie.
 */
package app.activityinject

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.config.SessionManager
import provider.AppContextProvider
import app.discuss.DialogClickHandler
import app.tasks2.DelayedRunnable
import app.binding.ActivityYoutubeChannelListBinding
import app.binding.ActivityYoutubeVideoListBinding
import app.binding.WebViewScreenBinding
import app.binding.FabListBinding
import `in`.quaralix.prep.views.QuaraLixWebView
import app.activityinject.DelayedAction as ActivityRunnable
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity
import `in`.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

/** Shared WebView client; [mode] selects which host activity's behaviour applies. */
class ActivityWebViewClient(
    val host: AppCompatActivity,
    val mode: Int,
) : WebViewClient() {

    /**
     * Runs once the page has loaded; modes 1, 3, 4 and 5 and the fallback branch post a follow-up
     * action with a 1000 ms delay instead of acting at once, while modes 0 and 2 change views
     * directly.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (mode) {
            0 -> {
                val activity = host as OneSignalNotificationHandleActivity
                // The dialog is dismissed on every finish, whether or not an error occurred during
                // the load.
                activity.dismissDialog()
                // Reveals the web view only if no main-frame error has set isPermissionPending
                // since onPageStarted cleared it; start, then error, then finish leaves the page
                // hidden and the progress bar showing.
                if (!activity.isPermissionPending && activity.webBinding.webView != null &&
                    !activity.isFinishing) {
                    activity.webBinding.webView.visibility = View.VISIBLE
                }
            }
            1 -> try {
                // Handler() binds to the calling thread's Looper, and WebViewClient callbacks
                // arrive on the UI thread, so the posted action runs there a second later.
                val handler = Handler()
                val activity = host as NormalYoutubePlayerActivity
                handler.postDelayed(ActivityRunnable(activity, 17), 1000)
            } catch (e: Exception) {
            }
            2 -> {
                val activity = host as VideoActivity
                // The cast to VideoActivity sits outside the try, so mode 2 requires a
                // VideoActivity host; only view lookups and visibility changes are guarded.
                try {
                    (activity.binding as FabListBinding).loader.visibility = View.GONE
                    ((activity.binding as FabListBinding).content?.quaternary as android.webkit.WebView?)?.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
            3 -> try {
                val handler = Handler()
                val activity = host as YoutubeChannelListActivity
                handler.postDelayed(ActivityRunnable(activity, 19), 1000)
            } catch (e: Exception) {
            }
            4 -> try {
                val handler = Handler()
                val activity = host as YoutubeVideoListActivity
                handler.postDelayed(ActivityRunnable(activity, 20), 1000)
            } catch (e: Exception) {
            }
            5 -> {
                super.onPageFinished(view, url)
                try {
                    val handler = Handler()
                    val activity = host as TermsAndPrivacyActivity
                    handler.postDelayed(ActivityRunnable(activity, 27), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> try {
                // Every mode other than 0 to 5, including 6, lands here and expects a
                // PreRollActivity host; any other host type throws inside the try and nothing is
                // posted.
                val handler = Handler()
                val activity = host as PreRollActivity
                handler.postDelayed(DelayedRunnable(activity, 24), 1000)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Each branch shows the screen's overlay, panel, player or bottom bar when loading starts;
     * mode 0 instead clears isPermissionPending so this load can be revealed by onPageFinished,
     * and mode 2 gets only the default call.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (mode) {
            0 -> {
                val activity = host as OneSignalNotificationHandleActivity
                if (activity.webBinding.progressBar != null &&
                    !activity.isFinishing) {
                    activity.isPermissionPending = false
                    activity.webBinding.progressBar.visibility = View.GONE
                }
            }
            1 -> {
                super.onPageStarted(view, url, favicon)
                try {
                    val activity = host as NormalYoutubePlayerActivity
                    activity.playerView?.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
            3 -> {
                super.onPageStarted(view, url, favicon)
                try {
                    val activity = host as YoutubeChannelListActivity
                    (activity.binding as ActivityYoutubeChannelListBinding).overlayView.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
            4 -> {
                super.onPageStarted(view, url, favicon)
                try {
                    val activity = host as YoutubeVideoListActivity
                    (activity.binding as ActivityYoutubeVideoListBinding).overlayView.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
            5 -> {
                super.onPageStarted(view, url, favicon)
                try {
                    val activity = host as TermsAndPrivacyActivity
                    activity.termsBinding.panel.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                super.onPageStarted(view, url, favicon)
                try {
                    val activity = host as PreRollActivity
                    (activity.binding as WebViewScreenBinding).bottomLayout.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    /**
     * Deprecated overload; only mode 2 acts here: it stops the failed load, steps back if history
     * allows, replaces the page with about:blank and shows an error dialog.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (mode) {
            2 -> {
                val activity = host as VideoActivity
                try {
                    ((activity.binding as FabListBinding).content?.quaternary as android.webkit.WebView?)?.stopLoading()
                } catch (e: Exception) {
                }
                try {
                    val content = ((activity.binding as FabListBinding).content?.quaternary as android.webkit.WebView?)
                    if (content != null) {
                        if (((activity.binding as FabListBinding).content?.quaternary as android.webkit.WebView?)?.canGoBack()!!) {
                            ((activity.binding as FabListBinding).content?.quaternary as android.webkit.WebView?)?.goBack()
                        }
                        ((activity.binding as FabListBinding).content?.quaternary as android.webkit.WebView?)?.loadUrl("about:blank")
                    }
                    val prefs = activity.getSharedPreferences("LoginPref", 0)
                    prefs.edit()
                    // The dialog theme follows the boolean nightmode in the LoginPref preferences;
                    // when the key is absent, the light style is used.
                    val dlg: AlertDialog =
                        if (!prefs.getBoolean("nightmode", false)) {
                            AlertDialog.Builder(
                                activity, R.style.AlertDialogLighttStyle,
                            ).create()
                        } else {
                            AlertDialog.Builder(
                                activity, R.style.AlertDialogDarkStyle,
                            ).create()
                        }
                    dlg.setTitle("Error")
                    dlg.setMessage("Check your internet connection and try again.")
                    // Pressing Try Again is handled by a DialogClickHandler built with the host
                    // activity.
                    val handlerClick = DialogClickHandler(activity, 1)
                    dlg.setButton(
                        AlertDialog.BUTTON_POSITIVE,
                        "Try Again",
                        handlerClick,
                    )
                    dlg.show()
                } catch (e: Exception) {
                }
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    /**
     * Returning true tells the WebView not to load the URL itself; mode 0 always returns true and
     * performs any load through view.loadUrl, while every other mode uses the default behaviour.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (mode) {
            0 -> {
                val activity = host as OneSignalNotificationHandleActivity
                if (url != null && url.contains("intent://")) {
                    val intent = try {
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    } catch (e: java.net.URISyntaxException) {
                        return true
                    }
                    if (intent == null) {
                        return true
                    }
                    // Adding the browsable category and clearing the component and selector limits
                    // matching to activities that accept browsable intents, rather than one the
                    // link names directly.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    view?.stopLoading()
                    val packageManager = view?.context?.packageManager
                    // If no activity resolves, the link's browser_fallback_url extra is loaded in
                    // the same view; if that extra is absent too, the navigation is dropped.
                    val info = packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (info != null) {
                        view?.context?.startActivity(intent)
                    } else {
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            view?.loadUrl(fallbackUrl)
                        }
                    }
                } else if (url != null && (url.endsWith(".pdf") || url.startsWith("market://") ||
                    url.startsWith("http://play.google.com/"))) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else if (url != null) {
                    val cookieManager = CookieManager.getInstance()
                    // The cookie is set only when isSameHost matches the URL against the
                    // com.url.one_signal extra; with no SessionManager instance, the string
                    // template yields the literal value uauth=null.
                    if (app.discuss.adapter.DispatchingWebViewClient.isSameHost(url, activity.intent?.getStringExtra("com.url.one_signal"))) cookieManager?.setCookie(url, "uauth=${if (SessionManager.instance != null) SessionManager.getAuthToken(AppContextProvider.getContext()) else null}")
                    view?.loadUrl(url)
                }
                return true
            }
            2 -> return super.shouldOverrideUrlLoading(view, url)
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Newer overload, called with the request. Modes 0 and 5 ignore sub-resource errors; a null
     * request is not equal to false, so it is handled as a main-frame error.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        when (mode) {
            0 -> {
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == false) return
                val activity = host as OneSignalNotificationHandleActivity
                // Setting isPermissionPending stops onPageFinished from revealing the page until
                // the next onPageStarted clears the flag.
                activity.isPermissionPending = true
                if (activity.webBinding.webView != null &&
                    activity.webBinding.progressBar != null) {
                    activity.webBinding.progressBar.visibility = View.VISIBLE
                    activity.webBinding.webView.visibility = View.GONE
                }
            }
            // The framework's default for this overload forwards main-frame errors to the
            // deprecated overload above, which is how mode 2 reaches its error dialog.
            1, 2, 3, 4 -> super.onReceivedError(view, request, error)
            5 -> {
                val activity = host as TermsAndPrivacyActivity
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == false) return
                try {
                    // When loading fails, a bundled asset copy replaces the page: pageType terms
                    // selects the terms file, and any other value selects the privacy file.
                    if (activity.pageType == "terms") {
                        activity.termsBinding.webView.loadUrl("file:///android_asset/ob_terms.html")
                    } else {
                        activity.termsBinding.webView.loadUrl("file:///android_asset/ob_privacy.html")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> super.onReceivedError(view, request, error)
        }
    }
}
