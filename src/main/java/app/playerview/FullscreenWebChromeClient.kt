/*
 * Handles WebView's fullscreen video requests for two host screens, chosen by mode. Mode 0 casts
 * the host to VideoActivity and works through its FabListBinding; any other mode casts it to
 * NormalWebViewActivity and uses its webBinding. onShowCustomView moves the video view from
 * WebView into the host's frame, hides the page, stores the view and its callback on the host, and
 * goes immersive. onHideCustomView reverses those steps, notifies WebView through the stored
 * callback and returns to portrait. The host's customView field tells each half whether fullscreen
 * is active, so a hide only acts after a show. Mode 1 also drives the page's progress bar, and
 * mode 0 supplies an app poster when the platform has none.
 */
package app.playerview

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import app.activityinject.DelayedAction
import app.base.BaseActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import app.binding.FabListBinding
import app.tasks2.DelayedRunnable

class FullscreenWebChromeClient(
    val host: BaseActivity,
    private val mode: Int
) : WebChromeClient() {

    /**
     * Inflated once by getVideoLoadingProgressView and then reused, so every call on this client
     * returns the same view instance.
     */
    private var loadingView: View? = null

    override fun getDefaultVideoPoster(): Bitmap? {
        return when(mode) {
            0 -> {
                // When poster is null replace it with app specific default poster
                if (super.getDefaultVideoPoster() == null) {
                    BitmapFactory.decodeResource(host.resources, R.drawable.default_video_poster)
                } else super.getDefaultVideoPoster()
            }
            else -> super.getDefaultVideoPoster()
        }
    }

    override fun getVideoLoadingProgressView(): View? {
        return when(mode) {
            0 -> {
                // Both modes inflate the same layout with a null parent. The view therefore
                // carries no layout params from a container until WebView attaches it.
                if (loadingView == null) {
                    loadingView = LayoutInflater.from(host).inflate(R.layout.webview_loading_progress, null)
                }
                loadingView
            }
            else -> {
                if (loadingView == null) {
                    loadingView = LayoutInflater.from(host).inflate(R.layout.webview_loading_progress, null)
                }
                loadingView
            }
        }
    }

    override fun onHideCustomView() {
        when(mode) {
            // super runs first. The rest only acts when customView is set, so a hide with no
            // fullscreen active does nothing beyond the platform call.
            0 -> (host as VideoActivity).run {
                super.onHideCustomView()
                // It tests that if the videoPlayer is visible or not
                try {
                    if (customView != null) {
                        // Show the web content
                        ((binding as FabListBinding).content?.quaternary as View?)?.visibility = View.VISIBLE

                        // Hide video player container
                        (binding as FabListBinding).videoFrame.visibility = View.GONE
                        customView?.visibility = View.GONE

                        (binding as FabListBinding).videoFrame.removeView(customView)

                        // The order is: detach the view from the frame, notify WebView, then clear
                        // customView. Clearing it is what lets the next onShowCustomView take its
                        // else branch instead of refusing.
                        customViewCallback?.onCustomViewHidden()
                        customView = null
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                        // Normal system bars come back with the fab for the current row.
                        VideoActivity.updateSystemUi(this)
                    }
                } catch (ignored: Exception) {

                }
            }
            else -> (host as NormalWebViewActivity).run {
                super.onHideCustomView()
                try {
                    if (customView != null) {
                        webBinding.webView.visibility = View.VISIBLE
                        webBinding.frame.visibility = View.GONE
                        customView!!.visibility = View.GONE
                        webBinding.frame.removeView(customView)
                        customViewCallback!!.onCustomViewHidden()
                        customView = null
                        requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        // Brings back the toolbar and paints both system bars with colorPrimary.
                        // The flags keep only the layout options, so the hide-navigation and
                        // fullscreen flags set on show are dropped, and FLAG_FULLSCREEN is
                        // cleared.
                        webBinding.toolbar.visibility = View.VISIBLE
                        val color: Int = ContextCompat.getColor(
                            applicationContext, R.color.colorPrimary
                        )
                        window.statusBarColor = color
                        window.navigationBarColor = color
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when(mode) {
            1 -> (host as NormalWebViewActivity).run {
                try {
                    if (webBinding.progress != null) {
                        webBinding.progress.progress = newProgress
                    }
                    // Progress is written before this check, so the bar reaches 100 and is then
                    // hidden.
                    if (newProgress == 100) {
                        webBinding.progress.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    /**
     * Both modes ignore the orientation hint and call the two-argument overload, so either variant
     * WebView calls is handled the same way.
     */
    override fun onShowCustomView(view: View, orientation: Int, customViewCallback: WebChromeClient.CustomViewCallback) {
        when(mode) {
            0 -> onShowCustomView(view, customViewCallback)
            else -> onShowCustomView(view, customViewCallback)
        }
    }

    /**
     * Enters fullscreen by moving WebView's video view into the screen's video frame.
     */
    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        when(mode) {
            0 -> (host as VideoActivity).run {
                try {
                    // A second request while a view is already shown is refused at once through
                    // its own callback. The first view stays in place.
                    if (customView != null) {
                        callback.onCustomViewHidden()
                        return
                    } else {
                        customView = view

                        // Hide the web content
                        ((binding as FabListBinding).content?.quaternary as View?)?.visibility = View.GONE

                        // Show video player container
                        (binding as FabListBinding).videoFrame.visibility = View.VISIBLE
                        (binding as FabListBinding).videoFrame.addView(view)

                        // Stored on the host so onHideCustomView can later tell WebView the view
                        // was hidden.
                        customViewCallback = callback

                        // Immersive fullscreen
                        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )

                        // hide fab button
                        (binding as FabListBinding).fab.visibility = View.GONE

                        // Handler() binds to the current thread's looper. DelayedAction runs 700
                        // ms later, after the immersive flags and the hidden fab have been
                        // applied.
                        Handler().postDelayed(DelayedAction(this, 18), 700)
                    }
                } catch (ignored: Exception) {
                }
            }
            else -> (host as NormalWebViewActivity).run {
                // Mirrors mode 0 using webBinding: the page's webView is hidden, frame receives
                // the video view, and the toolbar is hidden too.
                if (view != null) {
                    try {
                        if (customView != null) {
                            callback.onCustomViewHidden()
                            return
                        } else {
                            customView = view
                            webBinding.webView.visibility = View.GONE
                            webBinding.frame.visibility = View.VISIBLE
                            webBinding.frame.addView(view)
                            customViewCallback = callback
                            webBinding.toolbar.visibility = View.GONE
                            window.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            window.setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN
                            )
                            val mHandler = Handler()
                            // Same 700 ms delay as mode 0, but DelayedRunnable receives this
                            // client rather than the activity.
                            mHandler.postDelayed(DelayedRunnable(this@FullscreenWebChromeClient, 19), 700)

                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

}
