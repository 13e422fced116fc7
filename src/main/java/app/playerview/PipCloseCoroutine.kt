/*
 * Ends the player's task on a ClosePIP event, but only on Android O or later, while the activity
 * is in picture-in-picture mode and isPipPermitted allows it.
 */
package app.playerview

import android.os.Build
import `in`.quaralix.prep.data.eventbus.ClosePIP
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

suspend fun PipCloseCoroutine(activity: NativeVideoPlayerActivity, payload: Any?) {
    // A payload of any other type, null included, throws ClassCastException here.
    val closePiP = payload as ClosePIP
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (activity.isInPictureInPictureMode) {
            if (NativeVideoPlayerActivity.isPipPermitted(activity.applicationContext)) {
                try {
                    activity.finishAndRemoveTask()
                } catch (e: Exception) {
                }
            }
        }
    }
}
