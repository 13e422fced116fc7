package `in`.quaralix.prep.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.quaralix.prep.R

/**
 * View binding of layout/layout_download_item.xml: one e-book row of the download lists, with its
 * title, the download icon, the progress bar and the "open" action shown once it is downloaded.
 */
class LayoutDownloadItemBinding(
    val mDownloadItem: RelativeLayout,
    val mFileTitle: TextView,
    val mDownloadButton: ImageView,
    val mDownloadProgress: ProgressBar,
    val mDownloadStarter: TextView
) : ViewBinding {
    override fun getRoot(): View = mDownloadItem

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutDownloadItemBinding {
            val root = inflater.inflate(R.layout.layout_download_item, null, false) as RelativeLayout
            return LayoutDownloadItemBinding(
                root,
                root.findViewById(R.id.m_file_title),
                root.findViewById(R.id.m_download_button),
                root.findViewById(R.id.m_download_progress),
                root.findViewById(R.id.m_download_starter)
            )
        }
    }
}
