/*
 * Routes a dialog button press to one of several screen actions, chosen by the integer kind fixed
 * at construction. The target object travels with the handler and is cast inside onClick to the
 * screen type that kind expects, so kind and target must be paired correctly when the handler is
 * built. Each branch hands off to a private helper in the companion object.
 */
package app.discuss

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import androidx.lifecycle.lifecycleScope
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import `in`.quaralix.prep.ui.component.slider.SliderActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.app.ActivityCompat
import app.videodownload.ui.clearDownloadQueue as clearDownloadQueueCoroutine

/**
 * Both fields are exposed to Java callers as plain fields. Kinds 0 to 5 each select one screen
 * type, and any other value selects the recording screen.
 */
class DialogClickHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                finishCreatePost(target as CreatePostBase)
            }
            1 -> {
                restartVideo(target as VideoActivity, dialog)
            }
            2 -> {
                clearDownloads(target as VideoDownloadListActivity, dialog)
            }
            3 -> {
                cancelSslError(target as SslErrorHandler?, dialog, which)
            }
            4 -> {
                retryHomeLoad(target as HomeActivity, dialog)
            }
            5 -> {
                requestPhoneStatePermission(target as SliderActivity, dialog)
            }
            else -> {
                // Any kind outside 0 to 5 lands here, so target must be a BrineRexRecordActivity
                // or the cast throws ClassCastException.
                completeRecording(target as BrineRexRecordActivity, dialog)
            }
        }
    }

    private companion object {
        private fun finishCreatePost(activity: CreatePostBase) {
            activity.finish()
        }

        private fun restartVideo(activity: VideoActivity, dialog: DialogInterface) {
            activity.finish()
            // Relaunching with the activity's own intent restarts the video screen with its
            // original extras.
            activity.startActivity(activity.intent)
        }

        private fun clearDownloads(activity: VideoDownloadListActivity, dialog: DialogInterface) {
            dialog.dismiss()
            // The queue is cleared on the IO dispatcher, off the main thread, in a scope that is
            // cancelled when the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.clearDownloadQueueCoroutine()
            }
        }

        private fun cancelSslError(handler: SslErrorHandler?, dialog: DialogInterface, which: Int) {
            // Cancelling stops the page load over the failed SSL connection; a null handler is
            // skipped.
            handler?.cancel()
        }

        private fun retryHomeLoad(activity: HomeActivity, dialog: DialogInterface) {
            dialog.dismiss()
            activity.showLoader(true)
            activity.fetchHomeData(false)
        }

        private fun requestPhoneStatePermission(activity: SliderActivity, dialog: DialogInterface) {
            dialog.dismiss()
            // The screen's request code lets its permission-result callback match this request.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf("android.permission.READ_PHONE_STATE"),
                activity.permissionRequestCode
            )
        }

        private fun completeRecording(activity: BrineRexRecordActivity, dialog: DialogInterface) {
            BrineRexRecordActivity.finishRecording(activity)
        }
    }
}
