package `in`.quaralix.prep.ui.component.playerview

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.activityinject.ActivityWebViewClient
import app.binding.ActivityYoutubeChannelListBinding
import app.dispatch.HiltInjectedActivity
import app.player.interaction.YoutubeVideosFragment
import app.playerview.ResourceObserver
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.youtube.YoutubeAllVideosModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * The app's YouTube channel (home banner, push `is_youtube_channel` / `is_feed_videos`): one tab
 * per category of the channel, each a [YoutubeVideosFragment] list; a tapped video plays in the
 * YouTube embed page above the tabs.
 */
class YoutubeChannelListActivity : HiltInjectedActivity(7) {

    companion object {
        /** All the channel's videos, grouped by category. */
        const val ALL_VIDEOS_URL = "https://www.prepportal.example/android/youtubeall.cgi"
    }

    var channelModel: YoutubeAllVideosModel? = null

    override fun createBinding(): ViewBinding = ActivityYoutubeChannelListBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<PlayerViewModel> = PlayerViewModel::class.java

    override fun initViews() {
        val b = binding as ActivityYoutubeChannelListBinding
        setSupportActionBar(b.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        b.toolbar.setNavigationOnClickListener { finish() }
        b.webView.settings.javaScriptEnabled = true
        b.webView.settings.mediaPlaybackRequiresUserGesture = false
        b.webView.webViewClient = ActivityWebViewClient(this, 3)
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
        val vm = viewModel as PlayerViewModel
        vm.youtubeVideoDataState.observe(this) {
            val b = binding as ActivityYoutubeChannelListBinding
            when (it) {
                is Resource.Loading<*> -> b.progressView.visibility = View.VISIBLE
                is Resource.DataError<*> -> {
                    b.progressView.visibility = View.GONE
                    Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show()
                }
                else -> {
                    b.progressView.visibility = View.GONE
                    ResourceObserver(1, this, YoutubeChannelListActivity::class.java, "addAllItemList", "addAllItemList(Ljava/lang/Object;)V", 0, 0).invoke(it)
                }
            }
        }
        vm.getYoutubeVideoData(ALL_VIDEOS_URL)
    }

    /** Shows the channel's categories as tabs; each tab's list reads its category from LargeDataHandler. */
    fun addAllItemList(model: YoutubeAllVideosModel?) {
        if (model == null || model.itemlist.isNullOrEmpty()) return
        channelModel = model
        LargeDataHandler.getInstance()?.setYoutubeVideos(model)
        val b = binding as ActivityYoutubeChannelListBinding
        supportActionBar?.title = model.channelname ?: ""
        val categories = model.itemlist!!
        b.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = categories.size

            override fun createFragment(position: Int): Fragment {
                val fragment = YoutubeVideosFragment()
                val args = Bundle()
                args.putInt("position", position)
                fragment.arguments = args
                return fragment
            }
        }
        TabLayoutMediator(b.tabLayout, b.viewPager) { tab, position ->
            tab.text = categories[position].tabname
        }.attach()
    }

    /** Plays [videoId] in the embed player above the tabs. */
    fun playVideo(videoId: String) {
        val b = binding as ActivityYoutubeChannelListBinding
        b.topLayout.visibility = View.VISIBLE
        b.overlayView.visibility = View.VISIBLE
        b.webView.loadUrl("${YoutubeVideoListActivity.EMBED_URL}$videoId?autoplay=1&rel=0")
    }

    override fun onPause() {
        super.onPause()
        (binding as ActivityYoutubeChannelListBinding).webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding as ActivityYoutubeChannelListBinding).webView.onResume()
    }

    override fun onDestroy() {
        (binding as ActivityYoutubeChannelListBinding).webView.destroy()
        super.onDestroy()
    }
}
