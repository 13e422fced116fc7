package `in`.quaralix.prep.ui.component.playerview

import android.app.Dialog
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.activityinject.ActivityWebViewClient
import app.base.BaseActivity
import app.binding.ActivityYoutubeVideoListBinding
import app.dispatch5.ListActionCallback
import app.playerview.ResourceObserver
import app.playerview.YoutubeListClickListener
import app.ui.adapter.VideoListAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import dagger.hilt.android.internal.managers.ActivityComponentManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.youtube.VideoInfo
import listener.ResultListener
import supply.ValueProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * One YouTube video with the rest of its channel's list under it (push `youtube_video_id`, live
 * class recordings). Extras: `video_id` (the video to play), `video_name` (the title shown until
 * the list arrives), `channel_id`, `course_id`, `from_liveclass`. The player is the YouTube embed
 * page in a WebView; tapping a row plays that video; the ask-doubt button (shown when the list
 * allows doubts) posts a question about the playing video.
 */
class YoutubeVideoListActivity : BaseActivity(), ValueProvider, ResultListener {

    companion object {
        @JvmField
        var defaultFlags = 0

        const val EMBED_URL = "https://www.youtube-nocookie.com/embed/"

        /** The list of a channel's (or a course's) videos; the server picks by the extras' ids. */
        const val LIST_URL = "https://www.prepportal.example/android/youtubelist.cgi"
    }

    val videoList = ArrayList<VideoInfo>()
    var selectedVideoId: String? = null
    var channelTitle: String? = null
    var channelId: String? = null
    var courseId: String? = null
    var fromLiveClass = false
    var videoListAdapter: VideoListAdapter? = null

    /** The ask-doubt dialog, its input and whether it is showing (toggled by the doubt button). */
    var doubtDialog: Dialog? = null
    var doubtInput: EditText? = null
    var isDoubtDialogOpen = false

    @Volatile
    var componentManager: ActivityComponentManager? = null
    val lock = Any()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun createBinding(): ViewBinding = ActivityYoutubeVideoListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    override fun initViews() {
        val b = binding as ActivityYoutubeVideoListBinding
        selectedVideoId = intent.getStringExtra("video_id")
        channelTitle = intent.getStringExtra("video_name") ?: ""
        channelId = intent.getStringExtra("channel_id")
        courseId = intent.getStringExtra("course_id")
        fromLiveClass = intent.getBooleanExtra("from_liveclass", false)
        setSupportActionBar(b.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        b.toolbar.setNavigationOnClickListener { finish() }
        setToolbarTitle(channelTitle!!)

        b.webView.settings.javaScriptEnabled = true
        b.webView.settings.mediaPlaybackRequiresUserGesture = false
        b.webView.webViewClient = ActivityWebViewClient(this, 4)

        videoListAdapter = VideoListAdapter(this, videoList, this, true, true)
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = videoListAdapter

        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_youtube_doubt)
        doubtInput = dialog.findViewById(R.id.doubtInput)
        dialog.findViewById<Button>(R.id.doubtSubmit).setOnClickListener(YoutubeListClickListener(this, 1))
        dialog.setOnDismissListener { isDoubtDialogOpen = false }
        doubtDialog = dialog
    }

    override fun setupListeners() {
        val b = binding as ActivityYoutubeVideoListBinding
        b.askDoubtButton.setOnClickListener(YoutubeListClickListener(this, 0))
        b.retryButton.setOnClickListener { loadList() }
    }

    override fun setupObservers() {
        val vm = viewModel as PlayerViewModel
        vm.youtubeListState.observe(this) {
            ResourceObserver(1, this, YoutubeVideoListActivity::class.java, "handleList", "handleList(Ljava/lang/Object;)V", 0, 1).invoke(it)
        }
        vm.doubtLiveData.observe(this) {
            // Loading states carry no answer yet; only a finished post is reported.
            if (it is `in`.quaralix.prep.data.Resource.Success<*> || it is `in`.quaralix.prep.data.Resource.DataError<*>) {
                ResourceObserver(1, this, YoutubeVideoListActivity::class.java, "handleDoubt", "handleDoubt(Ljava/lang/Object;)V", 0, 2).invoke(it)
            }
        }
        selectedVideoId?.let { playVideo(it) }
        loadList()
    }

    fun loadList() {
        val params = HashMap<String, String>()
        params["videoid"] = selectedVideoId ?: ""
        params["channelid"] = channelId ?: "0"
        params["courseid"] = courseId ?: "0"
        params["liveclass"] = if (fromLiveClass) "1" else "0"
        (viewModel as PlayerViewModel).getYoutubeList(LIST_URL, params)
    }

    /** Loads the embed page of [videoId] into the player; the overlay hides once it has loaded. */
    fun playVideo(videoId: String) {
        selectedVideoId = videoId
        val b = binding as ActivityYoutubeVideoListBinding
        b.overlayView.visibility = View.VISIBLE
        b.webView.loadUrl("$EMBED_URL$videoId?autoplay=1&rel=0")
    }

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
        (binding as ActivityYoutubeVideoListBinding).toolbar.title = title
    }

    /** An error with an empty list shows the retry row; otherwise the list shows. */
    fun updateErrorState(isError: Boolean) {
        val b = binding as ActivityYoutubeVideoListBinding
        val showError = isError && videoList.isEmpty()
        b.errorLayout.visibility = if (showError) View.VISIBLE else View.GONE
        b.recyclerView.visibility = if (showError) View.GONE else View.VISIBLE
    }

    fun showLoader() = showLoadingDialog("Please wait...")

    fun hideLoader() = dismissDialog()

    /**
     * A row was tapped: adapter position 0 is the header (the playing video), so row [index]
     * is videoList[index - 1]. The tapped video plays and moves to the end, behind the header.
     */
    override fun onIndexChanged(index: Int) {
        if (index <= 0 || index - 1 >= videoList.size) return
        val video = videoList[index - 1]
        val id = video.videoid ?: return
        playVideo(id)
        video.title?.let { setToolbarTitle(it) }
        videoListAdapter?.subtitle = video.title
        videoList.removeAt(index - 1)
        videoList.add(video)
        videoListAdapter?.hasHeader = true
        videoListAdapter?.notifyDataSetChanged()
        (binding as ActivityYoutubeVideoListBinding).recyclerView.scrollToPosition(0)
    }

    /** Share asked for a video ([result] its id, [title] its title): a short link goes to WhatsApp. */
    override fun onResult(result: String?, title: String?) {
        showLoader()
        val link = Uri.parse("https://watch.examplecorp.example/ytvideos/$result/${courseId ?: "0"}/${channelId ?: "0"}/${Uri.encode(title ?: "")}")
        @Suppress("UNCHECKED_CAST")
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(link)
            .setDomainUriPrefix("https://watch.examplecorp.example")
            .buildShortDynamicLink()
            .addOnCompleteListener(this, ListActionCallback(19, this, title ?: "") as OnCompleteListener<ShortDynamicLink>)
    }

    override fun onClose() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        (binding as ActivityYoutubeVideoListBinding).webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding as ActivityYoutubeVideoListBinding).webView.onResume()
    }

    override fun onDestroy() {
        try {
            doubtDialog?.dismiss()
            (binding as ActivityYoutubeVideoListBinding).webView.destroy()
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
