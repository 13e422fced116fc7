package updateinfo

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import android.app.Activity

/**
 * Kind 20: the in-app update check of Home. An available flexible update is started; the
 * download then reports through the manager's install listener.
 */
class UpdateInfoListener(val manager: QuaralixUpdateManager, val kind: Int, val callback: Any?) :
    OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            val activity = manager.mActivityWeakReference.get() as Activity? ?: return
            manager.appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
        }
    }
}
