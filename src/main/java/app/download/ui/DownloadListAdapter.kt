/*
 * Shows a mutable list of download items as card rows and keeps them in step with download
 * progress. onCreateViewHolder inflates one card layout and looks up its seven child views by
 * hand, failing fast if any is absent. onBindViewHolder then fills each row from its item and from
 * two adapter-wide flags, paused and pausedInQueue. These flags change how PAUSED and QUEUED rows
 * look. updateItem and removeItem find a row by baseVideoUrl and notify the RecyclerView. The
 * items list is shared with PopupMenuClickListener, which also removes entries directly and flips
 * paused; a flag change only shows on a row once that row is bound again.
 */
package app.download.ui

import android.view.ViewGroup
import android.view.View

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailBinding
import app.currentaffairs.DispatchingClickListener
import app.decoration.DownloadViewHolder
import app.dispatch.ClickListener
import app.videodownload.ui.DownloadListHost
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity

class DownloadListAdapter(
    val context: Context,
    val items: MutableList<DownloadItem>,
    activity: VideoDownloadListActivity,
    var paused: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored under the host type, but removeItem casts it back to VideoDownloadListActivity; the
     * cast always succeeds because the constructor accepts only that class.
     */
    val activity: DownloadListHost = activity
    /**
     * When true, QUEUED rows get the paused icon and text instead of the download icon; it starts
     * false.
     */
    var pausedInQueue: Boolean = false

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as DownloadViewHolder
        val item = items[position]
        val binding = h.binding

        // The part after the "^^^" marker is not shown, as in the download notification.
        binding.title.text = item.videoName.substringBefore("^^^")

        // totaltime is split into hours, minutes and seconds after dividing by 1000; with
        // whole-number division, 3,725,000 gives 1 h, 2 min, 5 s, and 125,000 gives 0 h, 2 min, 5
        // s.
        val hours = (item.totaltime / 1000) / 60 / 60
        val minutes = ((item.totaltime / 1000) / 60) % 60
        val seconeds = (item.totaltime / 1000) % 60
        // The hour field is shown only when at least one full hour is present; otherwise the
        // minutes-and-seconds format is used.
        binding.duration.text = if (hours > 0) h.itemView.context.getString(R.string.h_m_s,hours, minutes, seconeds) else h.itemView.context.getString(R.string.m_s, minutes, seconeds)
        binding.resolution.text = item.resolution

        item.let {
            binding.card.setOnClickListener(DispatchingClickListener(it, 8, this))
        }

        // The preference is read on every bind, and it only chooses between the dark and light
        // default thumbnail; no per-video image is loaded.
        val nightMode = EnumMappers.getPrefBoolean(context, "LoginPref", 0, "nightmode", false)
        if (nightMode) {
            Glide.with(context)
                .load(R.drawable.ic_default_course_dark)
                .into(binding.thumbnail)
        } else {
            Glide.with(context)
                .load(R.drawable.ic_default_course_light)
                .into(binding.thumbnail)
        }

        // Handle click listener
        binding.menuButton.setOnClickListener(ClickListener(item,this,h,2))

        // Set Icon based on Status
        when {
            item.status == DownloadStatus.DOWNLOADING -> {
                binding.menuButton.setImageResource(R.drawable.playinlist);
            }
            item.status == DownloadStatus.PAUSED -> {
                // With the adapter-wide paused flag set, a PAUSED row shows the download icon
                // instead of the paused one.
                if (paused){
                    binding.menuButton.setImageResource(R.drawable.download);
                } else {
                    binding.menuButton.setImageResource(R.drawable.paused);
                }

            }
            item.status == DownloadStatus.COMPLETED -> {
                binding.menuButton.setImageResource(R.drawable.downloaded)
            }
            item.status == DownloadStatus.QUEUED -> {
                if (pausedInQueue){
                    binding.menuButton.setImageResource(R.drawable.paused)
                } else {
                    binding.menuButton.setImageResource(R.drawable.download)
                }

            }
            else -> {
                // Default icon
                binding.menuButton.setImageResource(R.drawable.queued)
            }
        }

        // Set Text based on Status
        when {
            // The text follows the same status and flag split as the icon; for example, PAUSED
            // with paused set reads "Download in queue".
            item.status == DownloadStatus.DOWNLOADING -> {
                binding.statusText.text = "Downloading ${item.progress}% of 100%"
            }
            item.status == DownloadStatus.PAUSED -> {
                if (paused){
                    binding.statusText.text = "Download in queue"
                } else{
                    binding.statusText.text = "Download paused"
                }

            }
            item.status == DownloadStatus.QUEUED -> {
                if (pausedInQueue){
                    binding.statusText.text = "Download in paused"
                } else{
                    binding.statusText.text = "Download in queue"
                }
            }
            item.status == DownloadStatus.CANCELED -> {
                binding.statusText.text = "Download failed"
            }
            item.status == DownloadStatus.COMPLETED -> {
                binding.statusText.text = "Download completed"
            }
            item.status == DownloadStatus.FAILED -> {
                // A FAILED item with currentSegmentIndex 0 shows no text, while a failure at any
                // later segment shows "Download failed".
                if (item.currentSegmentIndex == 0){
                    binding.statusText.text = ""
                } else{
                    binding.statusText.text = "Download failed"
                }
            }
            else -> {
                // Any status not listed above also reads as failed, and the earlier block gives it
                // the queued icon.
                binding.statusText.text = "Download failed"
            }
        }

        // Set ProgressBar
        if (item.status == DownloadStatus.DOWNLOADING) {
            // Every status other than COMPLETED shows the item's own progress; COMPLETED is forced
            // to a full bar whatever progress it carries.
            binding.progressBar.progress = item.progress // Ensure progress is set
        } else if (item.status == DownloadStatus.COMPLETED) {
            binding.progressBar.progress = 100
        } else{
            binding.progressBar.progress = item.progress
        }

    }

    /**
     * viewType is ignored, so every row uses the same card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated against the parent, so layout params from the XML root apply.
        val root = LayoutInflater.from(parent!!.context).inflate(
            R.layout.smart_course_details_list,
            parent,
            false
        ) as androidx.cardview.widget.CardView
        // The views are looked up in a fixed order: title, resolution, duration, status_text,
        // thumbnail, progress_bar, menuButton. Because the checks are nested, only the first
        // missing view is recorded.
        var missingId: Int = 0
        val title = ViewBindings.findChildViewById<View>(root, R.id.title) as android.widget.TextView?
        if (title != null) {
            val resolution = ViewBindings.findChildViewById<View>(root, R.id.resolution) as android.widget.TextView?
            if (resolution != null) {
                val duration = ViewBindings.findChildViewById<View>(root, R.id.duration) as android.widget.TextView?
                if (duration != null) {
                    val statusText = ViewBindings.findChildViewById<View>(root, R.id.status_text) as android.widget.TextView?
                    if (statusText != null) {
                        val thumbnail = ViewBindings.findChildViewById<View>(root, R.id.thumbnail) as android.widget.ImageView?
                        if (thumbnail != null) {
                            val progressBar = ViewBindings.findChildViewById<View>(root, R.id.progress_bar) as android.widget.ProgressBar?
                            if (progressBar != null) {
                                val menuButton = ViewBindings.findChildViewById<View>(root, R.id.menuButton) as android.widget.ImageView?
                                if (menuButton != null) {
                                    // The card root fills the first two binding arguments,
                                    // followed by the seven child views found above.
                                    return DownloadViewHolder(
                                        DetailBinding(
                                            root,
                                            root,
                                            title,
                                            resolution,
                                            duration,
                                            statusText,
                                            thumbnail,
                                            progressBar,
                                            menuButton
                                        )
                                    )
                                }
                                missingId = R.id.menuButton
                            } else {
                                missingId = R.id.progress_bar
                            }
                        } else {

                            missingId = R.id.thumbnail
                        }
                    } else {

                        missingId = R.id.status_text

                    }
                } else {

                    missingId = R.id.duration
                }
            } else {

                missingId = R.id.resolution
            }
        } else {

            missingId = R.id.title
        }
        // Reached only when a lookup returned null; the message includes the resource name of the
        // missing ID.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    /**
     * Removes the first item whose baseVideoUrl matches. When nothing matches, the list is left as
     * it is, but the empty check still runs, so an already empty list still signals the empty
     * state.
     */
    fun removeItem(updatedItem: DownloadItem) {
        val index =
            items.indexOfFirst { it.baseVideoUrl == updatedItem.baseVideoUrl } // Find by unique field
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
        if (items.size == 0) (activity as VideoDownloadListActivity).updateEmptyState(true)
    }

    /**
     * Copies progress, status and currentSegmentIndex into the stored object instead of replacing
     * it. A progress of 100 forces COMPLETED: a DOWNLOADING update at 100 is stored as COMPLETED.
     */
    fun updateItem(updatedItem: DownloadItem) {
        try {
            val index = items.indexOfFirst { it.baseVideoUrl == updatedItem.baseVideoUrl } // Find by unique field
            if (index != -1) {
                items[index].progress = updatedItem.progress
                if (updatedItem.progress == 100) {
                    items[index].status = DownloadStatus.COMPLETED
                } else {
                    items[index].status = updatedItem.status
                }
                items[index].currentSegmentIndex = updatedItem.currentSegmentIndex
                // Rebinds the row so the new icon, status text and progress bar are shown.
                notifyItemChanged(index)
            }
        } catch (e: Exception) {
        }
    }
}
