/*
 * Lists one channel's videos, plays the chosen one through the host activity and shares a video as
 * a short Firebase dynamic link. initListeners copies the video items for the "position" argument
 * from LargeDataHandler's singleton into videoList and records the first as current. It then
 * builds VideoListAdapter over that same list, rotates the first item to the tail and turns on the
 * adapter's header. onIndexChanged maps adapter index n to videoList[n - 1], plays that video and
 * rotates it to the tail the same way. onResume replays currentVideoId, onAttach supplies the host
 * both play paths need, and onResult builds and shares the link.
 */
package app.player.interaction

import android.view.View

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import app.ui.adapter.VideoListAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.youtube.VideoInfo
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity
import listener.ResultListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import java.net.URLDecoder

class YoutubeVideosFragment : Hilt_YoutubeVideosFragment<ListBinding, PlayerViewModel>(), ResultListener {

    /**
     * Null until onAttach, and left null when the activity is not a YoutubeChannelListActivity;
     * while it is null, videos are played neither on selection nor on resume.
     */
    private var host: YoutubeChannelListActivity? = null
    private val categoryId = "0"
    private val subCategoryId = "0"
    private val videoList: ArrayList<VideoInfo> = ArrayList()
    /**
     * The video replayed by onResume: the first item on load, then each item picked in
     * onIndexChanged while a host is set.
     */
    private var currentVideoId: String? = null
    private var videoAdapter: VideoListAdapter? = null

    /**
     * Exits without change when the shared data or the entry for the "position" argument is null;
     * any exception, such as a null allVideosItem or an empty list at videoList[0], is printed and
     * leaves no adapter set.
     */
    override fun initListeners() {
        try {
            if (LargeDataHandler.getInstance()?.youtubeAllVideosModelData == null) return
            if (LargeDataHandler.getInstance()?.youtubeAllVideosModelData?.itemlist?.get(requireArguments().getInt("position")) == null) return
            videoList.clear()
            videoList.addAll(LargeDataHandler.getInstance()?.youtubeAllVideosModelData?.itemlist?.get(requireArguments().getInt("position"))?.allVideosItem!!)
            currentVideoId = videoList[0].videoid
            videoAdapter = VideoListAdapter(requireContext(), videoList, this, true, false)
            videoAdapter!!.subtitle = videoList[0].title
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.adapter = videoAdapter
            if (videoList.size > 0) {
                // Adding before removing moves the head to the tail, so [A, B, C] becomes [B, C,
                // A].
                videoList.add(videoList[0])
                videoList.removeAt(0)
            }
            videoAdapter?.hasHeader = true
            videoAdapter?.notifyDataSetChanged()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Runs on a share request: result becomes the first path segment of the link and id the
     * display name.
     */
    override fun onResult(result: String?, id: String?) {
        // Shares are ignored until the fragment is attached.
        if (!isAdded) return
        // Both listeners on the link task below dismiss this dialog.
        showLoadingDialog("Please wait...")
        // The name is the decoded id, or a fallback name if decoding fails. It goes into
        // both the link path and the share text.
        var name = ""
        // For example "Bank%20Exams" decodes to "Bank Exams"; a null id or a malformed escape
        // throws and falls back.
        try {
            // the decoded id becomes the name
            name = URLDecoder.decode(id, "UTF-8")
        } catch (e: Exception) {
            name = "Examplecorp Videos"
            e.printStackTrace()
        }
        // The link path is result, categoryId, subCategoryId, then name. Both ids are always "0"
        // here. The app's package/minimum version and the utm campaign ride along.
        val components = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse("https://watch.examplecorp.example/ytvideos/${result}/${categoryId}/${subCategoryId}/${name}"))
            .setDomainUriPrefix("https://watch.examplecorp.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.examplecorp.jaiib").setMinimumVersion(76).build())
            .setGoogleAnalyticsParameters(
                DynamicLink.GoogleAnalyticsParameters.Builder()
                    .setSource("youtube").setMedium("social").setContent("testlinks").setCampaign("youtube-links")
                    .build()
            )
        // Registering with the activity lets the Tasks API remove both listeners when that
        // activity stops.
        components.buildShortDynamicLink().addOnSuccessListener(requireActivity()) { shortAppLinkResult: ShortDynamicLink ->
            dismissDialog()
            val mShortLink = shortAppLinkResult.shortLink
            try {
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                val shareText = "Watch $name videos on Examplecorp Free JAIIB Prep App!\n$mShortLink"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                val title: CharSequence = "Share Via"
                val chooser = Intent.createChooser(shareIntent, title)
                startActivity(chooser)
            } catch (e: java.lang.Exception) {
            }
        }.addOnFailureListener(
            requireActivity()
        ) { dismissDialog() }
    }

    override fun onClose() {

    }

    /**
     * Index 0 is the header and is ignored. With [B, C, A] loaded, index 2 plays C, makes its
     * title the subtitle and leaves [B, A, C]; any exception, such as an index past the end of the
     * list, is swallowed.
     */
    override fun onIndexChanged(index: Int) {
        try {
            if (!isAdded) return
            if (index == 0) return
            val currentIndex = index - 1
            if (host != null) {
                currentVideoId = videoList[currentIndex].videoid
                val youtubeChannelListActivity = host as YoutubeChannelListActivity?
                val videoId = videoList[currentIndex].videoid
                if (videoId != null) {
                    try {
                        youtubeChannelListActivity!!.playVideo(videoId)
                    } catch (e: Exception) {
                    }
                }
            }
            // The first redraw clears the animation state; the second, after the reorder, shows
            // the new order.
            videoAdapter!!.animating = false
            videoAdapter!!.notifyDataSetChanged()
            videoAdapter!!.subtitle = videoList[currentIndex].title
            // the played item moves to the end of the list
            videoList.add(videoList[currentIndex])
            videoList.removeAt(currentIndex)
            videoAdapter?.hasHeader = true
            videoAdapter?.notifyDataSetChanged()
        }catch (e:Exception){

        }
    }

    override fun getViewModelClass(): Class<PlayerViewModel> {
        return PlayerViewModel::class.java
    }

    /**
     * The root must be a RelativeLayout; a layout without recyclerView throws NullPointerException
     * naming the id.
     */
    override fun createBinding(): ListBinding {
        val root = layoutInflater.inflate(
            R.layout.fragment_video_list, /* root= */
            null, false
        )
        val recyclerView = ViewBindings.findChildViewById<View>(root, R.id.recyclerView) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = root.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ListBinding(root as RelativeLayout, recyclerView)
    }

    /**
     * Replays the current video each time the fragment resumes, if a video has been loaded and a
     * host is set.
     */
    override fun onResume() {
        super.onResume()
        if (currentVideoId != null) {
            if (host != null) {
                val youtubeChannelListActivity = host as YoutubeChannelListActivity?
                try {
                    youtubeChannelListActivity!!.playVideo(currentVideoId!!)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * A null activity leaves host null; an activity of another type throws ClassCastException,
     * which is printed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            host = activity as YoutubeChannelListActivity?
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }
}
