package app.callbacks

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager

/**
 * R8-merged lambda group on an app-update result; kind 6 (the update banner's tap) starts the
 * manager's update of the type asked for when one is available.
 */
class UpdateCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val manager = target as QuaralixUpdateManager
        val info = result as AppUpdateInfo
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(manager.updateType)) {
            val activity = manager.mActivityWeakReference.get() as Activity? ?: return
            manager.appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(manager.updateType))
        }
    }
}
