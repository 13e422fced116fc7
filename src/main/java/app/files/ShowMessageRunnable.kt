/*
 * Shows the activity's loading dialog with the same message for every flag value, and is meant to
 * be posted to the UI thread.
 */
package app.files

import `in`.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity

class ShowMessageRunnable(private val activity: EbooksOfflineDownloadsActivity, private val flag: Int) : Runnable {
    override fun run(){
        when(flag) {
            0 -> activity.showLoadingDialog(activity.getString(2131952135))
            else -> activity.showLoadingDialog(activity.getString(2131952135))
        }
    }
}
