package app.galtedor.player

import android.content.Context
import android.os.Build
import `in`.quaralix.prep.data.eventbus.ClosePIP
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

/**
 * ClosePIP event handler — closes the player task while it is in picture-in-picture mode.
 */
internal suspend fun ClosePipCoroutine(@Suppress("UNUSED_PARAMETER") ignored: ClosePIP, activity: GalteDorPlayerActivity) {
    // isInPictureInPictureMode exists only from API 26 (O), so the version check has to come
    // first. A failure in finishAndRemoveTask is ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.isInPictureInPictureMode && GalteDorPlayerActivity.isPipPermitted(activity.applicationContext)) try { activity.finishAndRemoveTask() } catch (e: Exception) { }
}
