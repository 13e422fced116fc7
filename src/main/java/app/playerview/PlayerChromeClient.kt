/*
 * A web chrome client for the player's WebView that shows HTML5 full-screen video over the
 * activity's decor view and answers page requests for the microphone and camera. onShowCustomView
 * saves the current system UI flags and orientation, and onHideCustomView restores them when it
 * removes the view, so the two calls must come in pairs. Permission requests are stored on the
 * activity, where dialog listeners can later grant or deny them.
 */
package app.playerview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity

class PlayerChromeClient(val activity: ImpartusWebViewActivity) : WebChromeClient() {
    /**
     * This is non-null only while a full-screen view is attached, and it also decides whether a
     * poster is returned.
     */
    var customView: View? = null
    var customViewCallback: CustomViewCallback? = null
    /**
     * The orientation and UI flags are captured on show and written back on hide.
     */
    var requestedOrientation: Int = 0
    var systemUiVisibility: Int = 0

    override fun getDefaultVideoPoster(): Bitmap? {
        // No poster is supplied without a custom view; with one, a bundled drawable is decoded.
        return if (customView == null) null else BitmapFactory.decodeResource(this.activity.applicationContext.resources, 2131230855)
    }

    override fun onHideCustomView() {
        try {
            val frameLayout = this.activity.window.decorView as FrameLayout
            frameLayout.removeView(customView)
            customView = null
            this.activity.window.decorView.systemUiVisibility = systemUiVisibility
            this.activity.requestedOrientation = requestedOrientation
            // This tells the WebView the full-screen view is gone; a missing callback throws into
            // the catch below.
            customViewCallback!!.onCustomViewHidden()
            customViewCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // The request is stored before the resources are checked, so the grant calls below and the
        // dialog listeners act on it.
        this.activity.pendingPermissionRequest = request
        for (str in request.resources) {
            if (str == "android.webkit.resource.AUDIO_CAPTURE") {
                try {
                    // A flag left by a refused microphone dialog denies this request once and then
                    // clears itself.
                    if (!this.activity.permissionPending) {
                        if (this.activity.ensureAudioPermission(this.activity)) {
                            this.activity.pendingPermissionRequest?.let { it.grant(this.activity.pendingPermissionRequest!!.resources) }
                            this.activity.permissionPending = false
                        }
                    } else {
                        this.activity.pendingPermissionRequest?.deny()
                        this.activity.permissionPending = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (str == "android.webkit.resource.VIDEO_CAPTURE") {
                try {
                    if (this.activity.ensureCameraPermission(this.activity)) {
                        this.activity.pendingPermissionRequest?.grant(this@PlayerChromeClient.activity.pendingPermissionRequest?.resources)
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }

    override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
        try {
            // A second show while one view is attached only hides the current view and drops the
            // new one.
            if (customView != null) {
                onHideCustomView()
                return
            }
            customView = paramView
            systemUiVisibility = this.activity.window.decorView.systemUiVisibility
            requestedOrientation = this.activity.requestedOrientation
            this.customViewCallback = paramCustomViewCallback
            val frameLayout = this.activity.window.decorView as FrameLayout
            // -1 by -1 is MATCH_PARENT, so the video fills the window.
            frameLayout.addView(customView, FrameLayout.LayoutParams(-1, -1))
            // Immersive full screen: hides the status and navigation bars
            this.activity.window.decorView.systemUiVisibility = 3846
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
