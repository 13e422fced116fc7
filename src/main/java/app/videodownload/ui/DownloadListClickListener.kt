package app.videodownload.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import kotlinx.coroutines.launch

/**
 * Clicks of the download list screen: kind 0 is the toolbar's back arrow (closes the screen),
 * kind 1 the floating button (stops and clears every queued download).
 */
class DownloadListClickListener(private val activity: VideoDownloadListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> activity.lifecycleScope.launch { activity.clearDownloadQueue() }
        }
    }
}
