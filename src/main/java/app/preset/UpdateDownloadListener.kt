package app.preset

import android.view.View
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * Progress of a flexible in-app update: while downloading, Home's update bar shows
 * "<downloaded> / <total> Downloaded" (hidden again once both are equal); when the download is
 * complete the manager offers the restart.
 */
class UpdateDownloadListener(@JvmField val updateManager: QuaralixUpdateManager) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        val installStatus = state.installStatus()
        if (installStatus == InstallStatus.DOWNLOADING) {
            val downloaded = state.bytesDownloaded()
            val total = state.totalBytesToDownload()
            val homeActivity = updateManager.mActivityWeakReference.get() as HomeActivity? ?: return
            try {
                val bar = homeActivity.homeBinding.content
                bar.updateTextView.text = HomeActivity.formatFileSize(homeActivity, downloaded) + " / " +
                    HomeActivity.formatFileSize(homeActivity, total) + " Downloaded"
                // The bar is hidden again once the downloaded size reaches the total.
                if (downloaded == total) {
                    bar.updateLayout.visibility = View.GONE
                } else {
                    bar.updateLayout.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // the update has been downloaded
        if (installStatus == InstallStatus.DOWNLOADED) {
            updateManager.showRestartSnackbar()
        }
    }
}
