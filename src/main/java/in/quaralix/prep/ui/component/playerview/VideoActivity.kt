/*
 * Shows a list of videos fetched through PlayerViewModel and plays the chosen entry in an embedded
 * web view, with a floating action button, list and loader around it. setupObservers wires the
 * click and touch listeners and the web clients, then asks the view model to fetch the list for
 * the "url" intent extra. setupListeners observes the view model, and handleVideoListData passes a
 * successful response to bindVideoList. bindVideoList fills videoList, installs the adapter and
 * loads entry 0 into the web view. The back key and lifecycle callbacks are forwarded to the web
 * view and its full-screen custom view, and a component manager is created lazily with
 * double-checked locking for the dependency-injection hooks.
 */
package `in`.quaralix.prep.ui.component.playerview

import androidx.viewbinding.ViewBindings

import app.activityinject.ActivityInjector
import app.activityinject.ActivityWebViewClient
import app.ui.adapter.TwoLineAdapter
import app.analytics.EventTracker
import app.base.BaseActivity
import androidx.core.content.ContextCompat
import app.ui3.ComponentHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.datepicker.RecyclerItemTouchListener
import app.dispatch4.TaggedDelegate
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.VideoListBaseResponse
import `in`.quaralix.prep.data.dto.playerview.VideoListModel
import `in`.quaralix.prep.utils.QuaraLixWebView
import app.binding.FabListBinding
import livedata.observe
import app.playerview.FullscreenWebChromeClient
import app.playerview.VideoActivityClickListener
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import supply.ValueProvider
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import android.content.res.AssetManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Also a ValueProvider, so provideValue hands out the generated component from
 * obtainComponentManager.
 */
class VideoActivity : BaseActivity(),
    ValueProvider {

    companion object {
        /**
         * bindVideoList uses this as both row and column index, so videoList[0][0] is the first
         * entry's title text and videoList[0][2] is its URL.
         */
        const val START_INDEX = 0
        /**
         * Restores a non-full-screen system UI with the default color on both bars, then shows the
         * fab only if entry currentIndex has a fourth field equal to "1", ignoring case. For
         * example, currentIndex 1 with entry ["A","B","u","1"] gives VISIBLE, while an entry of
         * size 3 gives GONE.
         */
        fun updateSystemUi(videoActivity: VideoActivity) {
            try {
                val color = ContextCompat.getColor(videoActivity.applicationContext, R.color.color_default)
                videoActivity.window.statusBarColor = color
                videoActivity.window.navigationBarColor = color
                videoActivity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                videoActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } catch (e: Exception) {
                // If the window styling throws, the method returns and the fab visibility is left
                // as it was.
                e.printStackTrace()
                return
            }
            try {
                // The size check guards index 3; an out-of-range currentIndex throws and is caught
                // below, so the fab keeps its previous visibility.
                if (videoActivity.videoList[videoActivity.currentIndex].size > 3
                    && videoActivity.videoList[videoActivity.currentIndex][3] != null &&
                    videoActivity.videoList[videoActivity.currentIndex][3].equals(
                        "1", true
                    )
                ) {
                    (videoActivity.binding as FabListBinding).fab.visibility = View.VISIBLE
                } else {
                    (videoActivity.binding as FabListBinding).fab.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * bindVideoList replaces this with a new adapter on each call.
     */
    var videoAdapter: TwoLineAdapter? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Treated as showing full screen while non-null; onKeyDown and onStop hide it through
     * webChromeClient before anything else.
     */
    var customView: View? = null

    var webViewClient: ActivityWebViewClient? = null
    var webChromeClient: FullscreenWebChromeClient? = null
    /**
     * Entry updateSystemUi reads; the code here never moves it from 0.
     */
    var currentIndex = 0
    /**
     * Each entry is read by position: 0 is shown as the title and logged, 2 is the URL loaded in
     * the web view, and an optional 3 equal to "1" shows the fab.
     */
    val videoList = ArrayList<List<String>>()
    /**
     * Set only when the response has a non-null videosList.
     */
    var listEmpty = false

    var isPendingRefresh = false

    /** Flipped by each tap on the fab (VideoActivityClickListener type 0). */
    var HostActivityHolder = false

    /**
     * Volatile so that the unlocked first read in obtainComponentManager sees an instance fully
     * published by another thread.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    var activityState: SavedStateHandleHolder? = null
    /**
     * Monitor guarding the single creation of componentManager.
     */
    val lock = Any()
    var injected = false

    init {
        // The injector runs when the activity's context becomes available, which comes before
        // onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 19))
        System.currentTimeMillis()
        HashMap<Any, Any>()
    }

    /**
     * Replaces the list contents with the model's videos, applies its user agent, installs a fresh
     * adapter and shows the frame, footer and empty-state views. It then sets the title, loads
     * entry 0 and logs it, and shows the loader while the web view is INVISIBLE, which keeps its
     * layout space. An empty list throws at the first videoList[0] access and is caught. The
     * adapter and those visibilities are already set by then, but the title, URL and loader are
     * not.
     */
    fun bindVideoList(videoListModel: VideoListModel) {
        try {
            (binding as FabListBinding).list.setHasFixedSize(true)
            (binding as FabListBinding).list.layoutManager = LinearLayoutManager(applicationContext)
        } catch (e: Exception) {
            // If the list can't be configured, the method stops before touching videoList, so the
            // old entries stay.
            e.printStackTrace()
            return
        }
        try {
            // Cleared before the null check, so a null videosList empties the list without
            // updating the adapter or any view.
            videoList.clear()
            if (videoListModel.videosList != null) {
                videoList.addAll(videoListModel.videosList!!)
                try {
                    // A value of "0" gets the fixed user-agent string; longer values are used as given.
                    if (videoListModel.userAgent == "0") {
                        ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.settings?.userAgentString =
                            "Mozilla/4.0 (compatible; MSIE 5.01; Windows NT 5.0) Mobile"
                    } else if (videoListModel.userAgent.length > 5) {
                        ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.settings?.userAgentString =
                            videoListModel.userAgent
                        val userAgent = videoListModel.userAgent
                    }
                    // Computed after the user-agent step, so it is also set when the list is
                    // empty.
                    listEmpty = videoList.isEmpty()
                    videoAdapter = TwoLineAdapter().also { it.items = videoList }
                    (binding as FabListBinding).list.adapter = videoAdapter
                    (binding as FabListBinding).frame.visibility = View.VISIBLE
                    (binding as FabListBinding).footerView.visibility = View.VISIBLE
                    (binding as FabListBinding).emptyState.visibility = View.VISIBLE
                    (binding as FabListBinding).title.text = videoList[START_INDEX][START_INDEX]
                    ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.loadUrl(videoList[START_INDEX][2])
                    // Same fab rule as updateSystemUi, applied to entry 0.
                    if (videoList[START_INDEX].size > 3 && videoList[START_INDEX][3].equals(
                            "1", true
                        )
                    ) {
                        (binding as FabListBinding).fab.visibility = View.VISIBLE
                    } else {
                        (binding as FabListBinding).fab.visibility = View.GONE
                    }
                    val url = videoList[START_INDEX][2]
                    // Logs field 0 of the first entry, the same value shown as the title.
                    trackVideoView(videoList[START_INDEX][START_INDEX])
                    (binding as FabListBinding).loader.visibility = View.VISIBLE
                    ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.visibility = View.INVISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs only while EventTracker.instance is non-null. A null url_data fails at !!, and the
     * swallowed exception means nothing is logged.
     */
    fun trackVideoView(url_data: String?) {
        try {
            if (EventTracker.instance != null) {
                EventTracker.logContentEvent(
                    applicationContext,
                    url_data!!,
                    "quaralix_native_videos",
                    "user_video_view_events"
                )
            }
        } catch (ignored: Exception) {
        }
    }

    fun handleDoubtResponse(resource: Resource<*>) {
    }

    /**
     * Only a Success with non-null data and response reaches bindVideoList. Every other state is
     * ignored, so the previously bound list stays on screen.
     */
    fun handleVideoListData(resource: Resource<VideoListBaseResponse>) {
        if (resource is Resource.Success) {
            resource.data?.response?.let { bindVideoList(it) }
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The override configuration is not applied on API 22 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Assets come from this activity's Resources, so asset lookups use the same resources object
     * as the rest of the activity.
     */
    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * Wraps the default factory with Hilt's activity factory so injected view models such as
     * PlayerViewModel can be created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * The saved-state holder is fetched only when the application is a ValueProvider; otherwise
     * activityState stays null, which onDestroy checks for. An invalid holder is first given the
     * default creation extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ValueProvider) {
            activityState = obtainComponentManager().savedStateHandleHolder
            if (activityState!!.isInvalid()) {
                activityState!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activityState != null) {
            // Releases the holder obtained in onCreate.
            activityState!!.clear()
        }
    }

    /**
     * Back is consumed in order of precedence: a showing custom view is hidden first, then web
     * history is tried, and only then does default handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (customView != null) {
                    webChromeClient!!.onHideCustomView()
                    return true
                }
                // When the page has history, back navigates the WebView to the previous page.
                // Otherwise, or after an exception, default handling runs.
                if (customView == null && ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.canGoBack() == true) {
                    ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.goBack()
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The web view is paused with the activity. A missing web content view throws at !!, which is
     * swallowed so the pause still completes.
     */
    override fun onPause() {
        super.onPause()
        try {
            ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)!!.onPause()
            System.currentTimeMillis()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Mirrors onPause, resuming the web view and ignoring a missing web content view.
     */
    override fun onResume() {
        super.onResume()
        try {
            ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)!!.onResume()
        } catch (ignored: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // Any full-screen custom view is dismissed whenever the activity stops.
        if (customView != null) {
            webChromeClient!!.onHideCustomView()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Flags are applied only on gaining focus, and losing focus changes nothing.
        // updateSystemUi is what clears FLAG_FULLSCREEN again.
        try {
            // Keep immersive full screen while the video frame is shown.
            if ((binding as FabListBinding).videoFrame != null && (binding as FabListBinding).videoFrame
                    .visibility == View.VISIBLE && hasFocus
            ) {
                // IMMERSIVE_STICKY keeps the bars hidden, letting them reappear only briefly after
                // a swipe from the edge.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Inflates activity_video without a parent and looks up each child by id. A missing required
     * view throws a NullPointerException naming its resource. The web include is optional: when
     * absent, content is null, which is why every web view access elsewhere goes through ?.
     * chains.
     */
    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_video, null, false)
        val frame = ViewBindings.findChildViewById<View>(root, R.id.frame) as LinearLayout?
        if (frame == null) {
            val missingId = root.resources.getResourceName(R.id.frame)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val videoFrame = ViewBindings.findChildViewById<View>(root, R.id.video_frame) as FrameLayout?
        if (videoFrame == null) {
            val missingId = root.resources.getResourceName(R.id.video_frame)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val fab = ViewBindings.findChildViewById<View>(root, R.id.fab) as FloatingActionButton?
        if (fab == null) {
            val missingId = root.resources.getResourceName(R.id.fab)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val hybridLayout = ViewBindings.findChildViewById<View>(root, R.id.hybrid_layout) as LinearLayout?
        val webContent = ViewBindings.findChildViewById<View>(root, R.id.include_web)
        var content: ComponentHolder? = null
        // Inside the include, the progress bar, overlay and web view are all required.
        if (webContent != null) {
            val webRoot = webContent as RelativeLayout
            val webProgress = ViewBindings.findChildViewById<View>(webContent, R.id.web_progress) as ProgressBar?
            if (webProgress == null) {
                val missingId = webContent.resources.getResourceName(R.id.web_progress)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val webOverlay = ViewBindings.findChildViewById<View>(webContent, R.id.web_overlay) as LinearLayout?
            if (webOverlay == null) {
                val missingId = webContent.resources.getResourceName(R.id.web_overlay)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            val webView = ViewBindings.findChildViewById<View>(webContent, R.id.web_view) as QuaraLixWebView?
            if (webView == null) {
                val missingId = webContent.resources.getResourceName(R.id.web_view)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
            // Other methods read this holder's tertiary field as the overlay LinearLayout, where a
            // click listener is attached, and its quaternary field as the QuaraLixWebView.
            content = ComponentHolder(webRoot, webProgress, webOverlay, webView, 3)
        }
        val loader = ViewBindings.findChildViewById<View>(root, R.id.loader) as ProgressBar?
        if (loader == null) {
            val missingId = root.resources.getResourceName(R.id.loader)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val list = ViewBindings.findChildViewById<View>(root, R.id.list) as RecyclerView?
        if (list == null) {
            val missingId = root.resources.getResourceName(R.id.list)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val emptyState = ViewBindings.findChildViewById<View>(root, R.id.empty_state)
        if (emptyState == null) {
            val missingId = root.resources.getResourceName(R.id.empty_state)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val footerView = ViewBindings.findChildViewById<View>(root, R.id.footer_view)
        if (footerView == null) {
            val missingId = root.resources.getResourceName(R.id.footer_view)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val title = ViewBindings.findChildViewById<View>(root, R.id.title) as TextView?
        if (title == null) {
            val missingId = root.resources.getResourceName(R.id.title)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The root must be a RelativeLayout, and the arguments must stay in the order
        // FabListBinding expects.
        return FabListBinding(
            root as RelativeLayout, frame, videoFrame, fab,
            content, loader, list, emptyState, footerView,
            title
        )
    }

    override fun getViewModelClass(): Class<PlayerViewModel> {
        return PlayerViewModel::class.java
    }

    /**
     * Wires the fab (type 0, which flips HostActivityHolder), the overlay (type 1) and list item
     * touches (delegate 14). It installs the web clients, enables JavaScript and form-data saving,
     * and finally requests data. Without a "url" extra no request is made, so the list stays
     * empty.
     */
    override fun setupObservers() {
        (binding as FabListBinding).fab.setOnClickListener(VideoActivityClickListener(this, 0))

        ((binding as FabListBinding).content?.tertiary as LinearLayout?)?.setOnClickListener(
            VideoActivityClickListener(this, 1)
        )

        (binding as FabListBinding).list.addOnItemTouchListener(
            RecyclerItemTouchListener(
                applicationContext, (binding as FabListBinding).list,
                TaggedDelegate(this, 14)
            )
        )

        // The clients are kept in fields because onKeyDown and onStop call webChromeClient
        // directly.
        webViewClient = ActivityWebViewClient(this, 2)
        ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.webViewClient = webViewClient!!
        webChromeClient = FullscreenWebChromeClient(this, 0)
        ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.webChromeClient = webChromeClient


        ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.settings?.javaScriptEnabled = true
        ((binding as FabListBinding).content?.quaternary as QuaraLixWebView?)?.settings?.saveFormData = true
        val bundle = intent.extras
        if (bundle != null) {
            val url = bundle.getString("url")
            if (url != null) {
                (viewModel as PlayerViewModel).getApiData(url)
            }
        }
    }

    override fun setupListeners() {
        // Each LiveData is cast to the Resource type its handler expects.
        observe((viewModel as PlayerViewModel).doubtResponseLiveData) { handleDoubtResponse(it as Resource<*>) }
        @Suppress("UNCHECKED_CAST")
        observe((viewModel as PlayerViewModel).videoListLiveData) { handleVideoListData(it as Resource<VideoListBaseResponse>) }
    }

    override fun provideValue(): Any {
        return obtainComponentManager().generatedComponent()
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating a manager, so every caller gets the same instance.
     */
    fun obtainComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager as ActivityComponentManager
    }
}
