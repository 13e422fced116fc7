package notificationhandler

import android.os.CountDownTimer
import `in`.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity
import model.ProgressModel

/** Opens a finished download shortly after the progress shows 100%. */
class ProgressTimer(
    private val activity: OneSignalNotificationHandleActivity,
    private val progressModel: ProgressModel
) : CountDownTimer(800L, 800L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.openDownloadedFile(progressModel.filePath, progressModel.fileName)
    }
}
