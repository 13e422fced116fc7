package `in`.quaralix.prep.ui.component.playerview

import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.activityinject.ActivityWebViewClient
import app.base.BaseActivity
import app.binding.ActivityNormalYoutubePlayerBinding
import dagger.hilt.android.internal.managers.ActivityComponentManager
import supply.ValueProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Plays one YouTube video full screen (web links to YouTube, push `youtube_fullscreen_id`, course
 * overview videos). Extra `videourl`: a YouTube link (watch, youtu.be, embed) or a bare video id;
 * `orientation` = "landscape" turns the screen sideways. The player is the YouTube embed page.
 */
class NormalYoutubePlayerActivity : BaseActivity(), ValueProvider {

    /** The embed WebView, shown once its page starts loading. */
    var playerView: View? = null

    /** Covers the player until the page has settled (hidden a second after it finishes). */
    var overlayView: View? = null

    @Volatile
    var componentManager: ActivityComponentManager? = null
    val lock = Any()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun createBinding(): ViewBinding = ActivityNormalYoutubePlayerBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    override fun initViews() {
        val b = binding as ActivityNormalYoutubePlayerBinding
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if ("landscape" == intent.getStringExtra("orientation")) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        playerView = b.webView
        overlayView = b.overlayView
        b.webView.settings.javaScriptEnabled = true
        b.webView.settings.mediaPlaybackRequiresUserGesture = false
        b.webView.webViewClient = ActivityWebViewClient(this, 1)
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
        val id = videoIdOf(intent.getStringExtra("videourl"))
        if (id.isNullOrBlank()) {
            finish()
            return
        }
        (binding as ActivityNormalYoutubePlayerBinding).webView
            .loadUrl("${YoutubeVideoListActivity.EMBED_URL}$id?autoplay=1&rel=0&fs=1")
    }

    /** The video id of a YouTube link (`v` query, youtu.be path, /embed/ path) or the text itself. */
    fun videoIdOf(url: String?): String? {
        if (url == null) return null
        val text = url.trim()
        if (!text.contains("/")) return text
        val uri = Uri.parse(text)
        uri.getQueryParameter("v")?.let { return it }
        return uri.lastPathSegment
    }

    override fun onPause() {
        super.onPause()
        (binding as ActivityNormalYoutubePlayerBinding).webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding as ActivityNormalYoutubePlayerBinding).webView.onResume()
    }

    override fun onDestroy() {
        try {
            (binding as ActivityNormalYoutubePlayerBinding).webView.destroy()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun provideValue(): Any = generatedComponent()

    override fun generatedComponent(): Any = obtainComponentManager().generatedComponent()

    fun obtainComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = ActivityComponentManager(this)
            }
        }
        return componentManager as ActivityComponentManager
    }
}
