/*
 * Looks up the quality options for a video on the IO dispatcher, then reports any failure back on
 * the caller's context.
 */
package app.galtedor.player

import android.widget.Toast
import app.videodownload.ui.QualityFetchCall
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchQualities(activity: GalteDorPlayerActivity, name: String?, url: String?) {
    try {
        withContext(Dispatchers.IO) {
            // QualityCallback kind 1 handles a list of options and kind 2 handles a Throwable, so
            // these two instances carry the results and the errors of this call.
            QualityFetchCall(
                url!!, name,
                activity.activeUrl, 0, activity.downloader,
                QualityCallback(activity, 1), QualityCallback(activity, 2)
            )
        }
    } catch (e: Exception) {
        Toast.makeText(
            activity.getApplicationContext(),
            "Error during fetch: " + e.message,
            Toast.LENGTH_LONG
        ).show()
        // Loading is stopped only on this failure path; if the download controller is null, only
        // the toast appears.
        activity.downloadController?.stopLoading()
    }
}
