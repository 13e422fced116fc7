package app.preset

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.SolutionBinding
import com.google.android.play.core.install.zza
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.home.HomeActivity

class UpdateDownloadListener(@JvmField val updateManager: QuaralixUpdateManager) {
    fun handleDownloadProgress(state: zza) {
        val installStatus = state.a
        // 2: download in progress
        if (installStatus == 2) {
            val downloaded = state.b
            val total = state.c

            // Progress is shown only when attemptCount is set; its host is assumed to be a
            // HomeActivity.
            updateManager.attemptCount?.let {
                val homeActivity =
                    it.host as HomeActivity
                try {

                    if (((homeActivity.binding() as SolutionBinding).updateBar.progressLayout as RelativeLayout).visibility == View.GONE) {
                        ((homeActivity.binding() as SolutionBinding).updateBar.progressLayout as RelativeLayout).visibility = View.VISIBLE
                    }
                    ((homeActivity.binding() as SolutionBinding).updateBar.progressText as AppCompatTextView).text =
                        HomeActivity.formatBytes(homeActivity, downloaded) + " / " + HomeActivity.formatBytes(
                            homeActivity,
                            total
                        ) + " Downloaded"

                    // Comparing the formatted strings hides the bar once both sizes display the
                    // same, which can happen slightly before the byte counts are exactly equal.
                    if (HomeActivity.formatBytes(homeActivity, downloaded) == HomeActivity.formatBytes(
                            homeActivity,
                            total
                        )
                    ) {

                        ((homeActivity.binding() as SolutionBinding).updateBar.progressLayout as RelativeLayout).visibility = View.GONE
                    } else {
                        ((homeActivity.binding() as SolutionBinding).updateBar.progressLayout as RelativeLayout).visibility = View.VISIBLE
                    }

                } catch (e: Exception) {

                    e.printStackTrace()
                }

            }

        }
        // 11: the update has been downloaded
        if (installStatus == 11) {
            updateManager.onUpdateDownloaded()
        }
    }
}
