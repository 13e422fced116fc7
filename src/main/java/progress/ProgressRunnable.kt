package progress

import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
import model.ProgressModel

/** Shows a download's progress on the notification-file screen (run on the UI thread). */
class ProgressRunnable(
    private val activity: OneSignalNotificationHandleActivity,
    private val progressModel: ProgressModel
) : Runnable {
    override fun run() {
        activity.webBinding.progressBar.setProgress(progressModel.progress)
        activity.webBinding.counterView.text = "${progressModel.progress}%"
    }
}
