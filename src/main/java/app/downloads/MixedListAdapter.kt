/*
 * Feeds a RecyclerView with one of two lists, fixed by the constructor used: type 0 shows
 * downloadable files as DownloadModel rows, and type 1 shows news as ArticleData rows. The shared
 * fields host, listener and downloader hold different objects in each mode, and each code path
 * casts them back, so a method written for one mode fails in the other. In download mode, binding
 * draws each row by its status and attaches DownloadItemClickListener, which calls
 * showRestartDialog or startDownload here; the dialog's confirm button reaches startDownload again
 * through DownloadConfirmListener. In news mode, off the main page, a header row and a footer row
 * wrap the articles.
 */
package app.downloads

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.currentaffairs.DispatchingClickListener
import app.leaderboard.ViewClickListener
import downloader.DownloadManager
import androidx.appcompat.app.AlertDialog
import holders.DownloadViewHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import `in`.quaralix.prep.databinding.LayoutDownloadItemBinding
import `in`.quaralix.prep.databinding.LayoutLoadMoreBarBinding
import `in`.quaralix.prep.databinding.LayoutNewsHeaderBinding
import `in`.quaralix.prep.databinding.LayoutNewsItemBinding
import `in`.quaralix.prep.skholar.data.models.news.ArticleData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import listeners.DownloadActionListener
import textutil.DiscussNavigator
import topics.TopicList

class MixedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 => ebook downloads list, 1 => news list
    @JvmField
    val type: Int
    val context: Context?
    // the activity for downloads, the news date for news
    val host: Any?
    var items: List<Any>
    /**
     * For news it removes the header and footer rows; for downloads it hides both controls of
     * finished rows.
     */
    val isMainPage: Boolean
    /**
     * Holds the DownloadActionListener that opens finished files in download mode, and the topic
     * string in news mode.
     */
    val listener: Any?
    // the download manager for downloads, the topic fragment for news
    val downloader: Any?

    internal constructor(
        context: Context?,
        mNewsList: ArrayList<ArticleData>,
        isMainPage: Boolean,
        date: String?,
        topic: String?,
        fragment: TopicList?
    ) : super() {
        // The header binder casts host to String, so a news list that shows a header needs a
        // non-null date.
        type = 1
        this.context = context
        items = mNewsList
        this.isMainPage = isMainPage
        host = date
        listener = topic
        downloader = fragment
    }

    /**
     * Only news mode sets view types; download mode falls through to the default, which
     * onCreateViewHolder ignores for type 0. Example: off the main page with 3 articles, itemCount
     * is 5, so position 0 is the header, 4 is the footer and 1 to 3 are items; with no articles, 0
     * is the header and 1 the footer.
     */
    override fun getItemViewType(position: Int): Int {
        when (type) {
            1 -> return if (!isMainPage) {
                when (position) {
                    0 -> VIEW_HEADER
                    itemCount - 1 -> VIEW_FOOTER
                    else -> VIEW_ITEM
                }
            } else VIEW_ITEM
            else -> {
            }
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val binding = LayoutDownloadItemBinding.inflate(LayoutInflater.from(context))
                DownloadViewHolder(binding)
            }
            else -> when (viewType) {
                VIEW_HEADER -> {
                    val binding =
                        LayoutNewsHeaderBinding.inflate(LayoutInflater.from(context))
                    NewsHeaderHolder(binding)
                }
                VIEW_ITEM -> {
                    val binding = LayoutNewsItemBinding.inflate(LayoutInflater.from(context))
                    NewsItemHolder(binding)
                }
                VIEW_FOOTER -> {
                    val binding = LayoutLoadMoreBarBinding.inflate(LayoutInflater.from(context))
                    NewsFooterHolder(binding)
                }
                else -> {
                    // Any unknown view type falls back to an article row.
                    val binding = LayoutNewsItemBinding.inflate(LayoutInflater.from(context))
                    NewsItemHolder(binding)
                }
            }
        }
    }

    override fun getItemCount(): Int = when (type) {
        // Both download branches give items.size; news off the main page adds two for the header
        // and footer rows.
        0 -> if (items.isNotEmpty()) items.size else 0
        else -> if (isMainPage) items.size else items.size + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val binding = (holder as DownloadViewHolder).binding
                //setting value to the layout elements
                try {
                    binding.mFileTitle.text =
                        DiscussNavigator.formatName((items[position] as DownloadModel).fileName)
                    // Each status sets the icon and the visibility of the button, the starter and
                    // the progress bar; a status outside 0 to 3 leaves the views as the recycled
                    // holder last had them.
                    val status = (items[position] as DownloadModel).status
                    val progress = binding.mDownloadProgress
                    val downloadStarter = binding.mDownloadStarter
                    val downloadButton = binding.mDownloadButton
                    if (status == 1) {
                        downloadButton.setImageResource(R.drawable.ic_downloading)
                        // INVISIBLE keeps the button's space in the layout while the progress bar
                        // shows the item's progress.
                        downloadButton.visibility = View.INVISIBLE //downloadButton
                        downloadStarter.visibility = View.GONE
                        progress.visibility = View.VISIBLE
                        progress.progress = (items[position] as DownloadModel).progress
                    } else {
                        if ((items[position] as DownloadModel).status == 0) {
                            downloadButton.setImageResource(R.drawable.ic_downloading)
                            downloadButton.visibility = View.VISIBLE //downloadButton
                            downloadStarter.visibility = View.GONE
                            progress.visibility = View.GONE
                        } else {
                            if ((items[position] as DownloadModel).status == 2) {
                                downloadButton.setImageResource(R.drawable.ic_finished)
                                progress.visibility = View.GONE
                                // A finished row on the main page shows no button, so only the row
                                // click can open it.
                                if (isMainPage) {
                                    downloadButton.visibility = View.GONE
                                    downloadStarter.visibility = View.GONE
                                } else {
                                    downloadButton.visibility = View.VISIBLE //downloadButton
                                    downloadStarter.visibility = View.VISIBLE //downloadStarter
                                }
                            } else {
                                if ((items[position] as DownloadModel).status == 3) {
                                    downloadButton.setImageResource(R.drawable.ic_downloading)
                                    downloadButton.visibility = View.VISIBLE //downloadButton
                                    downloadStarter.visibility = View.GONE
                                    progress.visibility = View.GONE
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // New listeners are set on every bind so they carry the current position; 0 marks
                // the button and 1 the whole row.
                binding.mDownloadButton.setOnClickListener(
                    DownloadItemClickListener(
                        this,
                        position,
                        0
                    )
                ) //Button click
                val fileToDownload = binding.mDownloadItem
                fileToDownload.setOnClickListener(
                    DownloadItemClickListener(
                        this,
                        position,
                        1
                    )
                )  //FileToDownload click
            }
            else -> if (holder is NewsHeaderHolder) {
                // Formatting today in the same yyyy-MM-dd pattern lets it compare directly with
                // the date string. An equal value gives Today's News, any other non-empty value
                // gives News for that date, and an empty one gives just News.
                val df: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val currentDate = df.format(Calendar.getInstance().time)
                val date = host as String
                val header = if (date.isEmpty()) {
                    "News"
                } else {
                    if (currentDate == date) "Today's News" else "News for $date"
                }

                holder.binding.tv.text = header
            } else if (holder is NewsItemHolder) {
                // Off the main page the header takes position 0, so position 1 reads items[0].
                val pos = position - if (isMainPage) 0 else 1
                val articleObject = items[pos] as ArticleData
                val itemBinding = holder.binding
                itemBinding.tvTitle.text = articleObject.nTopic
                itemBinding.tvContent.text = articleObject.nShortContent
                itemBinding.mainCard.setOnClickListener(
                    DispatchingClickListener(
                        this,
                        17,
                        articleObject
                    )
                )
                // Off the main page the last article sits at position items.size, e.g. position 3
                // of 3 articles, and loses its divider; on the main page positions stop at
                // items.size - 1, so every divider shows.
                itemBinding.divider.visibility =
                    if (position == items.size) View.GONE else View.VISIBLE
            } else if (holder is NewsFooterHolder) {
                val layoutItemBinding = holder.binding
                layoutItemBinding.viewQuiz.text = "View Quiz"
                layoutItemBinding.viewQuiz.setOnClickListener(
                    ViewClickListener(
                        this,
                        3
                    )
                )
            }
        }
    }

    /**
     * Builds a Restart Download dialog whose message is the title argument. Its Download button
     * hands fileName and url to DownloadConfirmListener with type 0, which dismisses the dialog
     * and calls startDownload. Any failure while building or showing it is printed, and no dialog
     * appears.
     */
    fun showRestartDialog(
        activity: Activity,
        title: String,
        fileName: String,
        url: String
    ) {
        try {
            //dialog
            val sharedPreferences = activity.getSharedPreferences(
                "LoginPref",
                Context.MODE_PRIVATE
            )
            sharedPreferences.edit()
            var builder: AlertDialog.Builder
            // The theme follows the nightmode flag in the LoginPref preferences; a missing flag
            // means the light theme.
            if (!sharedPreferences.getBoolean("nightmode", false)) {
                builder = AlertDialog.Builder(
                    activity,
                    R.style.AlertDialogTheme
                )
            } else {
                builder = AlertDialog.Builder(
                    activity,
                    R.style.DarkAlertDialogTheme
                )
            }
            builder.setTitle("Restart Download")
            builder.setMessage(title)
            builder.setPositiveButton(
                "Download",
                DownloadConfirmListener(
                    this,
                    fileName,
                    url,
                    0
                )
            )
            builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            val downloadAction = builder.create()
            downloadAction.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs download mode: the casts of downloader and host run before the try, so in news mode
     * they throw instead of being caught. With a connected network it queues the file, clears
     * stopRequested and starts the manager; with none it only shows a toast.
     */
    fun startDownload(fileName: String, url: String) {
        val downloadManager = downloader as DownloadManager
        val activity = host as Activity
        try {
            val manager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                downloadManager.addDownload(url, fileName)
                downloadManager.stopRequested = false
                downloadManager.startDownloads(activity, false, false, "")
            } else {
                Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * View type ids, used only by news mode.
     */
    companion object {
        private const val VIEW_HEADER = 0
        private const val VIEW_ITEM = 1
        private const val VIEW_FOOTER = 2
    }

    constructor(
        context: Context,
        mActivity: Activity,
        ebooksList: ArrayList<DownloadModel>,
        isMainPage: Boolean,
        listener: DownloadActionListener
    ) : super() {
        type = 0
        this.context = context
        host = mActivity
        items = ebooksList
        this.isMainPage = isMainPage
        this.listener = listener
        // Each adapter makes its own DownloadManager on the activity, and startDownload uses only
        // that one.
        downloader = DownloadManager(mActivity)
    }
}
