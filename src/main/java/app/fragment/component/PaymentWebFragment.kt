/*
 * Loads a payment page, passed as the "payment_url" argument, in a WebView. initViews configures
 * the WebView. initListeners then runs only when a network is connected: it reads URL prefixes
 * from shared preferences into planPrototypes, installs a DispatchingWebViewClient, sets a "uauth"
 * cookie and loads the page. Without a network it posts an error event instead.
 * onRequestPermissionsResult repeats the cookie-and-load step for request code 100, and onResume
 * logs a purchase-page event when a plan name was passed.
 */
package app.fragment.component

import document.DocumentOpener
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.webkit.CookieManager
import android.widget.Toast
import app.analytics.EventTracker
import app.binding.PaymentWebBinding
import app.config.SessionManager
import app.config.ValueBox
import app.discuss.adapter.DispatchingWebViewClient
import app.download.DownloadManager
import `in`.quaralix.prep.App
import `in`.quaralix.prep.ui.component.testupgrade.UpgradeViewModel

class PaymentWebFragment : ComponentInjectedFragment<PaymentWebBinding,UpgradeViewModel>() {
    /**
     * Null until initListeners finds a stored prefix list. externalUrlPrefixes reads and writes
     * this same field, and openExternally does the same for hasPendingDownload.
     */
    var planPrototypes: ArrayList<String>? = null
    var hasPendingDownload = false
    var downloadManager: DownloadManager? = null
    /** URL prefixes (payment_prototype_ob) that open in an outside app instead of the page. */
    var externalUrlPrefixes: ArrayList<String>?
        get() = planPrototypes
        set(value) { planPrototypes = value }
    /** Whether the URL being loaded matched one of those prefixes. */
    var openExternally: Boolean
        get() = hasPendingDownload
        set(value) { hasPendingDownload = value }
    var documentOpener: DocumentOpener? = null
    override fun createBinding(): PaymentWebBinding = PaymentWebBinding.inflate(layoutInflater)
    override fun getViewModelClass(): Class<*> = UpgradeViewModel::class.java

    override fun initViews() {
        // These settings take effect before initListeners loads the page.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        binding.webView.isScrollbarFadingEnabled = false
        binding.webView.settings.saveFormData = false
    }

    override fun initListeners() {
        val connectivityManager = requireContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // With no active network, or one that is not connected, nothing is loaded and the else
        // branch reports an error.
        val isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected

        if(isNetworkAvailable) {
            try {
                val loginPreferences = requireContext().getSharedPreferences(
                    "LoginPref",
                    Context.MODE_PRIVATE
                )
                loginPreferences.edit()
                // A missing key reads as "", which fails the length test and leaves planPrototypes
                // null.
                val prototypeCode = loginPreferences.getString("payment_prototype_ob", "")
                // Example: "ab,cd" (5 characters) becomes ["ab", "cd"], while a value of 3
                // characters or fewer is ignored. Any exception here is swallowed, so the page
                // still loads.
                if (prototypeCode != null && prototypeCode.length > 3) {
                    val commaList = prototypeCode
                        .split(",").toMutableList() as ArrayList<String>
                    planPrototypes = commaList
                }
            } catch (ignored: Exception) {
            }

            // The client is set before loadUrl, so the first navigation already goes through it.
            binding.webView.webViewClient =
                DispatchingWebViewClient(
                    this@PaymentWebFragment,
                    4
                )

            // Load protected content
            arguments?.let {
                val url = it.getString("payment_url")
                if (url != null) {
                    val cookieManager = CookieManager.getInstance()
                    if (cookieManager != null) {
                        // The cookie is set for the page URL before loading, so the request
                        // carries it. With no delegate, %s formats null and the cookie reads
                        // uauth=null.
                        cookieManager.setCookie(
                            url, String.format(
                                "uauth=%s", if (SessionManager.getUpdater()
                                        .delegate != null
                                ) SessionManager
                                    .getAuthToken(App.appContext) else null
                            )
                        )
                    }
                    binding.webView.loadUrl(url)
                }

            }


            // The back-key handler is attached only when the page was loaded with a network
            // available.
            binding.webView.setOnKeyListener(BackKeyListener(this))
        }else {
            // The error's description is wrapped in a ValueBox and posted to errorEvent for
            // observers of the view model.
            viewModel.errorManager.getError(-1).let {
                viewModel.errorEvent.value = ValueBox(it.description)
            }

        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Other request codes are ignored. Empty permission or result arrays throw and land in the
        // catch, which skips the reload.
        if (requestCode == 100) {
            try {
                if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireContext(), "Try Now", Toast.LENGTH_LONG).show()
                } else Toast.makeText(requireContext(), "Please grand permission to download the file", Toast.LENGTH_LONG).show()
                var protectedUrl = arguments?.getString("payment_url")
                if (SessionManager.getUpdater().delegate != null) {
                    protectedUrl +=
                        SessionManager.getAuthToken(App.appContext)
                }
                arguments?.let {
                    val url = it.getString("payment_url")
                    // Repeats the cookie-and-load step of initListeners, so the page reloads
                    // whether or not the permission was granted.
                    if (url != null) {
                        val cookieManager = CookieManager.getInstance()
                        if (cookieManager != null) {
                            cookieManager.setCookie(
                                url, String.format(
                                    "uauth=%s", if (SessionManager.getUpdater()
                                            .delegate != null
                                    ) SessionManager
                                        .getAuthToken(App.appContext) else null
                                )
                            )
                        }
                        binding.webView.loadUrl(url)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the page logs again. Nothing is logged without a
        // "planName" argument or when the tracker holder has no instance.
        var planName:String?=null
        arguments?.let {
            planName = it.getString("planName")
        }
        planName?.let {
            if (EventTracker.holder.getInstance() != null) {
                EventTracker.logContentEvent(
                    requireContext(), "purchase_page", it, "user_purchase_page")
            }
        }
    }

}
