/*
 * Routes WebView page, error, SSL and navigation callbacks to one of several screens or
 * controllers, choosing the branch by the integer `kind` and casting the held `target` to the
 * matching type. Page start and finish handlers mostly switch progress bars, dialogs and titles.
 * The URL handlers decide whether a link loads in place, goes to another app or to a document or
 * video screen, or is swallowed. Before some in-place loads, a `uauth` session cookie is set, but
 * only when `isSameHost` confirms the link shares the host of the screen's own start URL. Kinds
 * with no branch in a callback fall back to the stock `WebViewClient` behaviour.
 */
package app.discuss.adapter

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri

import com.google.android.gms.internal.ads.W1_2
import com.google.android.gms.internal.ads.Yb_2
import com.google.android.gms.internal.ads.cc_2
import com.google.android.gms.internal.ads.oe_2

import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.feed.FeedWebView
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import `in`.quaralix.prep.ui.component.webview.WebActivity

import adwebview.AdWebViewController
import provider.AppContextProvider as ContextHolder
import document.DocumentOpener
import app.chat2.WebViewFragment as EdgeWebFragment
import com.clevertap.android.sdk.inapp.CTInAppBasePartialHtmlFragment as HalfHtmlInAppFragment
import com.clevertap.android.sdk.inapp.CTInAppBaseFullHtmlFragment as HtmlInAppFragment
import app.fragment.component.PaymentWebFragment
import reload.ReloadEvents
import app.config.ValueBox as ErrorEvent
import app.config.SessionManager as SessionStore
import com.clevertap.android.sdk.utils.UriHelper
import com.clevertap.android.sdk.inapp.listenerAccess
import com.clevertap.android.sdk.inapp.notificationAccess
import com.clevertap.android.sdk.inapp.onInAppButtonClick
import com.clevertap.android.sdk.inapp.openUrl
import viewutil.ViewFinder as CommonUtils
import app.ui.base.WebViewFragment as WebPageFragment
import app.binding.ImpartusWebBinding
import app.discuss.adapter.PageChangeListener as WebViewHolder

import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * One client class serves many hosts: `kind` 0 expects a `WebViewHolder`, 1 an
 * `ImpartusWebViewActivity`, 2 a `WebPageFragment`, 3 an `EdgeWebFragment`, 4 a
 * `PaymentWebFragment`, 5 a `StageWebInterfaceActivity`, 6 a `FeedWebView`, 7 an
 * `AdWebViewController`, 8 a `NormalWebViewActivity`, 9 a `WebActivity`, 10 an `HtmlInAppFragment`
 * and 11 a `HalfHtmlInAppFragment`. Each branch casts `target` without checking it, so a pairing
 * of kind and target other than these throws `ClassCastException` inside the callback.
 */
class DispatchingWebViewClient(val target: Any, val kind: Int) : WebViewClient() {

    /**
     * Clears the loading state for the host screen once a page finishes; kinds 6, 7, 10, 11 and
     * any unknown value only get the base behaviour.
     */
    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            0 -> {
                (target as WebViewHolder).binding.progressBar.visibility = View.GONE
                target.binding.webView.visibility = View.VISIBLE
            }
            1 -> {
                // Reading the title is guarded on its own; if it throws, only the base callback
                // runs and the activity is left untouched.
                val title = try {
                    view.title
                } catch (e: Exception) {
                    super.onPageFinished(view, url)
                    return
                }
                val activity = target as ImpartusWebViewActivity
                try {
                    if (title != null) {
                        activity.title = title
                    }
                    // Any exception while setting the title or hiding the bar is swallowed, so the
                    // base callback below still runs.
                    if ((activity.requireBinding() as ImpartusWebBinding).progressBar != null) {
                        (activity.requireBinding() as ImpartusWebBinding).progressBar.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
                super.onPageFinished(view, url)
            }
            2 -> {
                val fragment = target as WebPageFragment
                try {
                    // The `isAdded` check keeps `requireBinding` from running on a detached
                    // fragment; other exceptions are swallowed.
                    if (fragment.isAdded && fragment.requireBinding().progressBar != null) {
                        fragment.requireBinding().progressBar.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
            }
            3 -> {
                val fragment = target as EdgeWebFragment
                // Progress is hidden only while the fragment is attached, matching the
                // attached-only `showProgress` in `onPageStarted`.
                if (fragment.isAdded) {
                    fragment.hideProgress()
                }
            }
            4 -> {
                val fragment = target as PaymentWebFragment
                if (fragment.isAdded) {
                    fragment.requireBinding().progressBar.visibility = View.GONE
                }
            }
            5 -> {
                val title = try {
                    view.title
                } catch (e: Exception) {
                    super.onPageFinished(view, url)
                    return
                }
                val activity = target as StageWebInterfaceActivity
                try {
                    if (title != null) {
                        activity.title = title
                    }
                    // The web view and controls are revealed only when `isLoadFailed` is false, so
                    // a failed load keeps whatever the activity is showing instead.
                    if (activity.stageWebBinding.progressBar != null && !activity.isLoadFailed) {
                        activity.stageWebBinding.progressBar.visibility = View.GONE
                        activity.stageWebBinding.webView.visibility = View.VISIBLE
                        activity.stageWebBinding.controlsLayout.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
                super.onPageFinished(view, url)
            }
            8 -> {
                val activity = target as NormalWebViewActivity
                // Expects the launching intent to carry extras. The dialog is dismissed only when
                // `action_header` is present, non-null and not "Question Of The Day"; for that
                // header the dialog stays up.
                if (activity.getIntent().getExtras()!!.containsKey("action_header") && activity.getIntent()
                        .getExtras()!!.getString("action_header") != null && activity.getIntent().getExtras()!!
                        .getString("action_header") != "Question Of The Day"
                ) {
                    activity.dismissDialog()
                }
                // The bar is hidden and its progress reset to 0, so the next `onPageStarted`
                // starts it from an empty state.
                if (activity.webBinding.progress != null) {
                    activity.webBinding.progress.visibility = View.GONE
                    activity.webBinding.progress.progress = 0
                }
            }
            9 -> {
                val activity = target as WebActivity
                // Marks that at least one page has finished; `onPageStarted` reads this flag so a
                // forced reload only fires after the first load, not on the initial one.
                activity.isPageLoaded = true
                activity.dismissDialog()
            }
            else -> super.onPageFinished(view, url)
        }
    }

    /**
     * Shows loading state as a page begins; kinds without a branch get the base behaviour.
     */
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        when (kind) {
            0 -> {
                super.onPageStarted(view, url, favicon)
                (target as WebViewHolder).binding.progressBar.visibility = View.VISIBLE
                target.binding.webView.visibility = View.GONE
            }
            3 -> {
                val fragment = target as EdgeWebFragment
                if (fragment.isAdded) {
                    // Only an attached fragment can resolve the string resource and show progress.
                    fragment.showProgress(fragment.getString(R.string.open))
                }
            }
            8 -> {
                run {
                    val activity = target as NormalWebViewActivity
                    if (activity.webBinding.progress != null) {
                        // Progress is reset to 0 before being made visible, so a bar left from an
                        // earlier page does not show stale progress.
                        activity.webBinding.progress.progress = 0
                        activity.webBinding.progress.visibility = View.VISIBLE
                    }
                }
            }
            9 -> {
                val activity = target as WebActivity
                // The loading dialog shown here is dismissed in the kind 9 branch of
                // `onPageFinished`.
                activity.showLoadingDialog(activity.getString(R.string.open))
                // A reload is requested only when the intent's extras lack `wallet_web`, contain
                // `ForceReload`, a page has already finished loading, and the URL, lowercased with
                // the root locale, contains "sol.php" or "solution". For instance, a URL
                // containing "Solution" passes after lowercasing, but only on a second or later
                // navigation.
                if (activity.getIntent() != null && activity.getIntent().getExtras() != null && !activity.getIntent()
                        .getExtras()!!.containsKey("wallet_web")
                ) if (activity.getIntent() != null && activity.getIntent()
                        .getExtras() != null && activity.getIntent().getExtras()!!
                        .containsKey("ForceReload") && activity.isPageLoaded && url != null && (url.lowercase(
                        Locale.ROOT
                    ).contains("sol.php") || url.lowercase(Locale.ROOT).contains("solution"))
                ) {
                    // The flag is set before the event is emitted, so code reacting to the event
                    // can see that this activity asked for the reload.
                    activity.reloadRequested = true
                    // `emitReload` is launched in `GlobalScope`, so it is not tied to the
                    // activity's lifecycle and runs even if the activity is closing.
                    GlobalScope.launch {
                        ReloadEvents.emitReload()
                    }
                }
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    /**
     * Older per-page error callback. Only kind 2 handles it, and only for three specific error
     * codes; all other codes and kinds go to the base class.
     */
    override fun onReceivedError(
        webView: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        when (kind) {
            2 -> {
                val fragment = target as WebPageFragment
                // For the three listed codes, the progress bar and web view are hidden and the
                // error layout is shown, each guarded by a null check on the binding view.
                if (errorCode == -8 || errorCode == -6 || errorCode == -2) {
                    try {
                        if (fragment.requireBinding().progressBar != null) {
                            fragment.requireBinding().progressBar.visibility = View.GONE
                        }
                        if (fragment.requireBinding().errorLayout != null) {
                            fragment.requireBinding().errorLayout.visibility = View.VISIBLE
                        }
                        if (fragment.requireBinding().webView != null) {
                            fragment.requireBinding().webView.visibility = View.GONE
                        }
                        // Replaces whatever content the view holds with a plain "retrying....."
                        // text page; exceptions from the binding or the load are swallowed.
                        webView.loadData("retrying.....", "text/html", "utf-8")
                    } catch (e: Exception) {
                    }
                }
            }
            else -> super.onReceivedError(webView, errorCode, description, failingUrl)
        }
    }

    /**
     * Per-resource error callback. Only the ad controller handles it; any resource error is
     * reported to the ad listener as a failed load.
     */
    override fun onReceivedError(
        view: WebView,
        req: WebResourceRequest,
        rerr: WebResourceError
    ) {
        when (kind) {
            7 -> {
                val controller = target as AdWebViewController
                try {
                    // Both failure callbacks are tried in separate try blocks, so a
                    // `RemoteException` from the first still lets the second be called. Each
                    // exception is passed to `cc_2.f` with the same message.
                    controller.adListener?.onAdFailedToLoadWithError(oe_2.V(1, null, null))
                } catch (e: RemoteException) {
                    cc_2.f("#007 Could not call remote method.", e)
                }
                try {
                    controller.adListener?.onAdFailedToLoad(0)
                } catch (e: RemoteException) {
                    cc_2.f("#007 Could not call remote method.", e)
                }
            }
            else -> super.onReceivedError(view, req, rerr)
        }
    }

    /**
     * SSL errors on the video-call screen raise a confirmation dialog; other kinds use the base
     * handling.
     */
    override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError?) {
        when (kind) {
            5 -> {
                try {
                    val primaryError: Int? = sslError?.primaryError

                    // The target is cast here for the dialog context; if the cast or `show`
                    // throws, the exception is swallowed and the handler is never answered.
                    val builder = AlertDialog.Builder(target as StageWebInterfaceActivity)
                    builder.setMessage(
                        "The security certificate for the video calling service is not valid. This may be due to a connection issue or an expired certificate. Do you want to continue?"
                    )
                    // Both the "Exit" button and dismissing the dialog call `cancel` on the
                    // handler, so both paths stop the load.
                    builder.setNegativeButton("Exit") { _, _ -> sslErrorHandler.cancel() }
                    builder.setOnCancelListener { sslErrorHandler.cancel() }
                    val dialog: Dialog = builder.create()
                    dialog.show()
                } catch (e: java.lang.Exception) {
                }
            }
            else -> super.onReceivedSslError(webView, sslErrorHandler, sslError)
        }
    }

    /**
     * Decides per kind whether a URL loads in the view, goes to another app or screen, or is
     * dropped. Returning true means this client has handled the URL and the WebView does not load
     * it by itself. Only kind 7 can return false, and unknown kinds use the base answer.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (kind) {
            1 -> {
                val activity = target as ImpartusWebViewActivity
                try {
                    // The URL is loaded in the view only when the network check passes; otherwise
                    // a toast is shown and nothing loads. Null `view` or `url` throws at `!!` and
                    // is only logged.
                    if (CommonUtils.isNetworkAvailable(activity)) {
                        view!!.loadUrl(url!!)
                    } else {
                        CommonUtils.showToast(activity, "No internet connection")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Always true, so even offline the WebView does not try the URL on its own.
                return true
            }
            2 -> {
                // Loads the URL in this view, then returns the base class result.
                view!!.loadUrl(url!!)
                return super.shouldOverrideUrlLoading(view, url)
            }
            3 -> {
                val fragment = target as EdgeWebFragment
                // Connectivity is read from `activeNetworkInfo`; a null value counts as offline.
                val connectivityManager =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected

                // Check internet connectivity
                if (!isConnected) {
                    // Offline, the view model receives error code -1 and no navigation happens.
                    fragment.requireViewModel().postError(-1)
                } else {
                    if (url != null) {
                        val browseIntent = Intent(Intent.ACTION_VIEW, url.toUri())
                        // Every non-null URL for this kind leaves the WebView and opens through an
                        // `ACTION_VIEW` intent in a new task.
                        browseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val info = fragment.requireContext().packageManager.resolveActivity(
                            browseIntent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                        // Links resolving to this app are sent to the default browser instead
                        if (info != null && info.activityInfo.packageName == fragment.requireContext().packageName) {
                            val browserIntent = Intent(
                                Intent.ACTION_VIEW,
                                "https://".toUri()
                            )
                            val resolveInfo =
                                fragment.requireContext().packageManager.resolveActivity(
                                    browserIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                )
                            // Assumes some activity handles the bare https URI; if none does, the
                            // `!!` throws.
                            browseIntent.setComponent(
                                ComponentName(
                                    resolveInfo!!.activityInfo.applicationInfo.packageName,
                                    resolveInfo.activityInfo.name
                                )
                            )
                        }
                        fragment.requireContext().startActivity(browseIntent)
                    }
                }
                // Always true: for this kind the WebView never loads a followed link itself.
                return true
            }
            4 -> {
                val fragment = target as PaymentWebFragment
                var isError = false
                if (url != null) {
                    try {
                        if (url.contains("payumoney")) {
                            val replayPlaner = LinkedHashMap<String, String>()
                            if (fragment.arguments != null) {
                                val pname = fragment.arguments!!.getString("planName")
                                if (pname != null) {
                                    replayPlaner["pname"] = pname
                                }
                            }
                            replayPlaner["payu"] = url
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isError = true
                    }
                }
                if (!isError) {
                    try {
                        if (url != null && url.contains("completed")) {
                            val replayPlaner = LinkedHashMap<String, String>()
                            if (fragment.arguments != null) {
                                val pname = fragment.arguments!!.getString("planName")
                                if (pname != null) {
                                    replayPlaner["pname"] = pname
                                }
                            }
                            replayPlaner["test"] = "completed"
                        } else if (url != null && url.contains("pending")) {
                            val replayPlaner = LinkedHashMap<String, String>()
                            if (fragment.arguments != null) {
                                val pname = fragment.arguments!!.getString("planName")
                                if (pname != null) {
                                    replayPlaner["pname"] = pname
                                }
                            }
                            replayPlaner["test"] = "pending"
                        } else if (url != null && url.contains("cancelled")) {
                            val replayPlaner = LinkedHashMap<String, String>()
                            if (fragment.arguments != null) {
                                val pname = fragment.arguments!!.getString("planName")
                                if (pname != null) {
                                    replayPlaner["pname"] = pname
                                }
                            }
                            replayPlaner["test"] = "cancelled"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                try {
                    if (fragment.externalUrlPrefixes != null && fragment.externalUrlPrefixes!!.size > 0 && url != null) {
                        fragment.openExternally = fragment.externalUrlPrefixes!!.any { url.startsWith(it) }
                    }
                } catch (e: Exception) {
                }
                // Externally matched URLs are handed to whatever app takes `ACTION_VIEW`; any
                // failure, including no app to handle it, shows the "NO UPI APP FOUND" toast.
                if (fragment.openExternally) {
                    try {
                        var intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(url))
                        view?.context?.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(view?.context, "NO UPI APP FOUND", Toast.LENGTH_LONG).show()
                    }
                } else if (url != null && url.startsWith("intent://")) {
                    try {
                        val intent: Intent? = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing the component and selector removes any explicit target
                            // named in the URI, so resolution goes only by action, data and
                            // categories, including the added BROWSABLE category.
                            intent.component = null
                            intent.selector = null
                            view?.stopLoading()
                            val packageManager: PackageManager? = view?.context?.packageManager
                            // If an activity resolves the intent, it is started; if not, the URI's
                            // `browser_fallback_url` extra, when present, loads in this view
                            // instead.
                            val info: ResolveInfo? = packageManager?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            if (info != null) {
                                view?.context?.startActivity(intent)
                            } else {
                                val fallbackUrl: String? = intent.getStringExtra("browser_fallback_url")
                                if (fallbackUrl != null && view != null) view.loadUrl(fallbackUrl)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    if ((!url?.trim().contentEquals("") && Pattern.compile(
                            "^(?:https?:\\/\\/)?(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*",
                            Pattern.CASE_INSENSITIVE
                        ).matcher(url?.trim()).find()) || url != null && url.contains("market://") || url != null && url.contains(
                            "http://play.google.com/"
                        )
                    ) {
                        try {
                            val browseIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            fragment.startActivity(browseIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // If no app can take the link, it loads in the view instead, with the
                            // `uauth` cookie set only when its host matches the fragment's
                            // `payment_url` argument.
                            var cookieManager = CookieManager.getInstance()
                            if (isSameHost(url, fragment.arguments?.getString("payment_url"))) cookieManager?.setCookie(
                                url,
                                "uauth=" + SessionStore.getInstance()?.getAuthToken(ContextHolder.getContext())
                            )
                            if (url != null && view != null) view.loadUrl(url)
                        }
                    } else if (url != null && (url.endsWith(".pdf")
                                || url.endsWith(".doc")
                                || url.endsWith(".ppt"))
                    ) {
                        // Links ending in .pdf, .doc or .ppt go to a new `DocumentOpener` kept on
                        // the fragment; `prepare` runs before `open`, and the fragment's dialog is
                        // then dismissed.
                        fragment.documentOpener = DocumentOpener(fragment.requireActivity())
                        DocumentOpener.prepare(url, "")
                        fragment.documentOpener?.open(fragment.requireActivity(), true, false, "")
                        fragment.dismissDialog()
                    } else {
                        val paymentUrl = fragment.arguments?.getString("payment_url")
                        SessionStore.getInstance()?.getAuthToken(ContextHolder.getContext())
                        // The cookie is set before `loadUrl`, so the request for a same-host page
                        // already carries it; other hosts never get the token.
                        if (isSameHost(url, paymentUrl)) {
                            var cookieManager = CookieManager.getInstance()
                            cookieManager?.setCookie(
                                url,
                                "uauth=" + SessionStore.getInstance()?.getAuthToken(ContextHolder.getContext())
                            )
                        }
                        if (url != null && view != null) view.loadUrl(url)
                    }
                }
                // Always true, whichever path above ran.
                return true
            }
            5 -> {
                // Online, the URL loads in the view, with the session cookie added first only for
                // the host of `studentWebLink`. Offline, a toast is shown and nothing loads.
                val activity = target as StageWebInterfaceActivity
                try {
                    if (CommonUtils.isNetworkAvailable(activity)) {
                        var cookieManager = CookieManager.getInstance()
                        if (isSameHost(url, activity.studentWebLink)) cookieManager?.setCookie(
                            url,
                            "uauth=" + SessionStore.getInstance()?.getAuthToken(ContextHolder.getContext())
                        )
                        view!!.loadUrl(url!!)
                    } else {
                        CommonUtils.showToast(activity, "No internet connection")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Always true, including after a logged exception.
                return true
            }
            6 -> {
                val feed = target as FeedWebView
                try {
                    if (url != null && url.startsWith("intent://")) {
                        try {
                            val webView = view!!
                            val context = webView.context
                            // This path does not clear the parsed intent's component or selector
                            // before resolving it.
                            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            if (intent != null) {
                                webView.stopLoading()
                                val packageManager = context.packageManager
                                val info = packageManager.resolveActivity(
                                    intent,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                )
                                if (info != null) {
                                    context.startActivity(intent)
                                } else {
                                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                    // A missing `browser_fallback_url` throws at `!!`; the outer
                                    // catch turns that into a plain true return.
                                    webView.loadUrl(fallbackUrl!!)
                                }
                            }
                            // True whether the intent was started, the fallback loaded, or the
                            // parse failed with `URISyntaxException`.
                            return true
                        } catch (e: URISyntaxException) {
                            return true
                        }
                    }
                    if (url != null && (url.endsWith(".pdf")
                                || url.endsWith(".doc")
                                || url.endsWith(".ppt"))
                    ) {
                        feed.documentOpener = DocumentOpener(feed)
                        DocumentOpener.prepare(url, "")
                        feed.documentOpener?.open(feed, false, false, "")
                        feed.dismissDialog()
                    } else {
                        if (url!!.contains("file://")) {
                            return true
                        }
                        // YouTube links, as judged by `CommonUtils.isYoutubeUrl`, open
                        // `NormalYoutubePlayerActivity` with the URL as the `videourl` extra.
                        if (CommonUtils.isYoutubeUrl(url)) {
                            feed.startActivity(
                                Intent(
                                    feed.applicationContext,
                                    NormalYoutubePlayerActivity::class.java
                                ).putExtra(
                                    "videourl",
                                    url
                                )
                            )
                        } else view!!.loadUrl(url)
                    }
                    return true
                } catch (e: Exception) {
                    // Every path of this branch, including any exception, returns true.
                    return true
                }
            }
            7 -> {
                val controller = target as AdWebViewController
                // URLs under the controller's base URL return false, so the WebView loads them
                // itself; this is the only false return in this method. A null URL throws at `!!`.
                if (url!!.startsWith(controller.getBaseUrl())) {
                    return false
                }
                // No ad was loaded: failure is reported with 3 to the first callback and 3 to the
                // second, and the ad view is collapsed to height 0.
                if (url.startsWith("gmsg://noAdLoaded")) {
                    try {
                        controller.adListener?.onAdFailedToLoadWithError(oe_2.V(3, null, null))
                    } catch (e: RemoteException) {
                        cc_2.f("#007 Could not call remote method.", e)
                    }
                    try {
                        controller.adListener?.onAdFailedToLoad(3)
                    } catch (e: RemoteException) {
                        cc_2.f("#007 Could not call remote method.", e)
                    }
                    controller.resizeAd(0)
                } else if (url.startsWith("gmsg://scriptLoadFailed")) {
                    try {
                        controller.adListener?.onAdFailedToLoadWithError(oe_2.V(1, null, null))
                    } catch (e: RemoteException) {
                        cc_2.f("#007 Could not call remote method.", e)
                    }
                    try {
                        controller.adListener?.onAdFailedToLoad(0)
                    } catch (e: RemoteException) {
                        cc_2.f("#007 Could not call remote method.", e)
                    }
                    controller.resizeAd(0)
                } else if (url.startsWith("gmsg://adResized")) {
                    try {
                        controller.adListener?.onAdResized()
                    } catch (e: RemoteException) {
                        cc_2.f("#007 Could not call remote method.", e)
                    }
                    // The new height comes from the URL's `height` query value and is passed
                    // through `Yb_2.h` with the controller's context.
                    val height = Uri.parse(url).getQueryParameter("height")
                    var heightPx = 0
                    // A missing, empty or non-numeric height leaves `heightPx` at 0, so the ad is
                    // resized to 0. A value of "50" is parsed to 50 before conversion.
                    if (!TextUtils.isEmpty(height)) {
                        try {
                            heightPx = Yb_2.h(
                                Integer.parseInt(height), controller.context
                            )
                        } catch (e: NumberFormatException) {
                        }
                    }
                    controller.resizeAd(heightPx)
                } else if (!url.startsWith("gmsg://")) {
                    val listener = controller.adListener
                    if (listener != null) {
                        try {
                            listener.onAdClicked()
                            controller.adListener!!.onAdLeftApplication()
                        } catch (e: RemoteException) {
                            cc_2.f("#007 Could not call remote method.", e)
                        }
                    }
                    var updatedUrl = url
                    // When `clickSignals` is present, it rewrites the URL; if it throws `W1_2`,
                    // the original URL is used unchanged.
                    if (controller.clickSignals != null) {
                        updatedUrl = try {
                            controller.clickSignals!!.appendClickSignals(Uri.parse(url), controller.context, null, null).toString()
                        } catch (e: W1_2) {
                            url
                        }
                    }
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(updatedUrl))

                    // The click always leaves the WebView: the possibly rewritten URL is opened
                    // with `ACTION_VIEW` from the controller's context.
                    controller.context.startActivity(intent)
                }
                return true
            }
            8 -> {
                try {
                    if (url != null && url.startsWith("intent://")) {
                        val webView = view!!
                        val context = webView.context
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            webView.stopLoading()
                            val packageManager = context.packageManager
                            val info = packageManager.resolveActivity(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                            if (info != null)
                                context.startActivity(intent)
                            else {
                                intent.getStringExtra("browser_fallback_url")?.let { webView.loadUrl(it) }
                            }
                        }
                    } else {
                        val activity = target as NormalWebViewActivity
                        var isYoutube = false
                        // The URL is trimmed of leading and trailing characters at or below a
                        // space before matching; a null or blank URL is never counted as a video
                        // link.
                        if (url != null && url.trim { it <= ' ' }.contentEquals("").not()) {
                            val trimmedUrl = url.trim { it <= ' ' }
                            val youtubePattern = "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+"
                            val pattern = Pattern.compile(youtubePattern, Pattern.CASE_INSENSITIVE)
                            val m = pattern.matcher(trimmedUrl)
                            if (m.find()) {
                                isYoutube = true
                            }
                        }
                        if (isYoutube || CommonUtils.isYoutubeUrl(url) || url?.contains("market://") == true || url?.contains("http://play.google.com/") == true) {
                            try {
                                if (isYoutube || CommonUtils.isYoutubeUrl(url)) {
                                    activity.startActivity(
                                        Intent(
                                            activity.applicationContext,
                                            NormalYoutubePlayerActivity::class.java
                                        ).putExtra(
                                            "videourl",
                                            url
                                        )
                                    )
                                } else {
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.setData(Uri.parse(url))
                                    activity.startActivity(intent)
                                }
                            } catch (e: Exception) {
                                val cookieManager = CookieManager.getInstance()
                                // If starting the activity fails, the link loads in place instead,
                                // with the cookie set only when its host matches the intent's
                                // `web_url` extra.
                                if (isSameHost(url, activity.intent.getStringExtra("web_url"))) cookieManager.setCookie(url, "uauth=" + SessionStore.getInstance()!!.getAuthToken(App.appContext))
                                view!!.loadUrl(url!!)
                            }
                        } else if (url != null && (url.endsWith(".pdf") || url.endsWith(".doc") || url.endsWith(".ppt"))) {
                            activity.documentOpener = DocumentOpener(activity)
                            DocumentOpener.prepare(url, "")
                            activity.documentOpener!!.open(activity, true, false, "")
                            activity.dismissDialog()
                        }
                        else {
                            // Other URLs load only when the network is up, with the session cookie
                            // added first for the `web_url` host. Offline, only a toast is shown.
                            val connectivityManager =
                                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val networkInfo = connectivityManager.activeNetworkInfo

                            val isConnected = networkInfo != null && networkInfo.isConnected
                            if (isConnected) {
                                val cookieManager = CookieManager.getInstance()
                                if (isSameHost(url, activity.intent.getStringExtra("web_url"))) cookieManager.setCookie(url, "uauth=" + SessionStore.getInstance()!!.getAuthToken(App.appContext))
                                view!!.loadUrl(url!!)
                                return true
                            } else {
                                CommonUtils.showToast(activity, "No internet connection")
                            }
                        }
                    }
                } catch (e: URISyntaxException) {
                    //not an intent uri
                }
                // Reached after every path except the early return above, including a swallowed
                // `URISyntaxException`; the result is true either way.
                return true
            }
            9 -> {
                // Online, non-null URLs load in the view. Offline, nothing loads and an error
                // message is posted instead.
                val activity = target as WebActivity
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected

                // Check internet connectivity
                if (isConnected) {
                    if (url != null) {
                        view?.loadUrl(url)
                    }
                } else {
                    val model = activity.requireViewModel()
                    // The error text comes from the view model's error manager for code -1 and is
                    // wrapped in an `ErrorEvent` before posting, so observers get it as a single
                    // value.
                    model.errorMessage.postValue(ErrorEvent(model.errorManager.getError(-1).description))
                }
                return true
            }
            10 -> {
                // Button clicks in a full HTML in-app message. The URL's query pairs become a
                // bundle, the click is reported to the listener, and then the action URL is opened
                // by the fragment.
                val fragment = target as HtmlInAppFragment
                var actionUrl = url
                try {
                    // `getAllKeyValuePairs` is given the raw URL; any throwable anywhere in this
                    // block is swallowed, and the method still returns true.
                    val bundle = UriHelper.getAllKeyValuePairs(url, false)
                    if (bundle.containsKey("wzrk_c2a")) {
                        val extras = bundle.getString("wzrk_c2a")
                        if (extras != null) {
                            // The `wzrk_c2a` value is split on "__dl__" with trailing empty parts
                            // removed. A value like "A%20B__dl__X" gives two parts. A value like
                            // "A__dl__" gives one, since the empty tail is dropped, and is left
                            // unchanged.
                            val values = extras.split("__dl__".toRegex())
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            // With exactly two parts, the first, URL-decoded as UTF-8, replaces
                            // `wzrk_c2a` in the bundle, and the second becomes the URL to open.
                            // For example, "A%20B" becomes "A B".
                            if (values.size == 2) {
                                bundle.putString(
                                    "wzrk_c2a",
                                    URLDecoder.decode(values[0], "UTF-8")
                                )
                                actionUrl = values[1]
                            }
                        }
                    }
                    val listener = fragment.listenerAccess()
                    if (listener != null) {
                        // The listener sees the bundle with the decoded call-to-action before
                        // `openUrl` runs; a null listener just skips the report.
                        listener.onInAppButtonClick(fragment.notificationAccess, bundle, null)
                    }
                    fragment.openUrl(actionUrl, bundle)
                } catch (e: Throwable) {
                }
            }
            11 -> {
                // Same click handling as kind 10, applied to the partial-screen HTML in-app
                // fragment.
                val fragment = target as HalfHtmlInAppFragment
                var actionUrl = url
                try {
                    val bundle = UriHelper.getAllKeyValuePairs(url, false)
                    if (bundle.containsKey("wzrk_c2a")) {
                        val extras = bundle.getString("wzrk_c2a")
                        if (extras != null) {
                            val values = extras.split("__dl__".toRegex())
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            if (values.size == 2) {
                                bundle.putString(
                                    "wzrk_c2a",
                                    URLDecoder.decode(values[0], "UTF-8")
                                )
                                actionUrl = values[1]
                            }
                        }
                    }
                    val listener = fragment.listenerAccess()
                    if (listener != null) {
                        listener.onInAppButtonClick(fragment.notificationAccess, bundle, null)
                    }
                    fragment.openUrl(actionUrl, bundle)
                } catch (e: Throwable) {
                }
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
        // Only kinds 10 and 11 reach this line, since every other branch returns on its own; both
        // report the URL as handled.
        return true
    }

    /**
     * Request-based overload: only kind 6 has its own routing here. The base implementation passes
     * the request URL to the String overload above, so the other kinds still reach their branches
     * there.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        req: WebResourceRequest?
    ): Boolean {
        when (kind) {
            6 -> {
                try {
                    if (req?.url != null && req.url?.toString()?.startsWith("intent://") == true) {
                        try {
                            val intent: Intent? = Intent.parseUri(
                                req.url?.toString(),
                                Intent.URI_INTENT_SCHEME
                            )
                            if (intent != null) {
                                view?.stopLoading()
                                val packageManager: PackageManager? = view?.context?.packageManager
                                val info: ResolveInfo? = packageManager?.resolveActivity(
                                    intent,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                )
                                // With a null view, neither the start nor the fallback happens,
                                // but true is still returned.
                                if (info != null) view?.context?.startActivity(intent) else {
                                    val fallbackUrl: String? =
                                        intent.extras?.getString("browser_fallback_url")
                                    if (fallbackUrl != null) view?.loadUrl(fallbackUrl)
                                }
                            }
                            return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return true
                        }
                    }
                    val feed = target as FeedWebView
                    val requestUrl = req?.url?.toString()
                    if (requestUrl != null && (requestUrl.endsWith(".pdf")
                                || requestUrl.endsWith(".doc")
                                || requestUrl.endsWith(".ppt"))
                    ) {
                        feed.documentOpener = DocumentOpener(feed)
                        DocumentOpener.prepare(requestUrl, "")
                        feed.documentOpener?.open(feed, false, false, "")
                        feed.dismissDialog()
                        return true
                    }
                    if (requestUrl == null || requestUrl.contains("file://")) {
                        return true
                    }
                    if (CommonUtils.isYoutubeUrl(requestUrl)) {
                        feed.startActivity(
                            Intent(
                                feed.applicationContext,
                                NormalYoutubePlayerActivity::class.java
                            ).putExtra(
                                "videourl",
                                requestUrl
                            )
                        )
                        return true
                    }
                    // Ordinary links are loaded again explicitly in the same view, after documents
                    // and YouTube links have been filtered out above.
                    view?.loadUrl(requestUrl)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    return true
                }
            }
            else -> return super.shouldOverrideUrlLoading(view, req)
        }
    }

    companion object {
        /** Whether [url] is on [base]'s host: only the app's own pages are given the session cookie. */
        fun isSameHost(url: String?, base: String?): Boolean {
            val host = url?.toHttpUrlOrNull()?.host ?: return false
            val baseHost = base?.toHttpUrlOrNull()?.host ?: return false
            return host.equals(baseHost, ignoreCase = true)
        }
    }
}
