package updateinfo

import android.view.View
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * Kind 20: the in-app update check of Home. An available flexible update is offered on Home's
 * update bar, whose button (DispatchingClickListener kind 21) starts it.
 */
class UpdateInfoListener(val manager: QuaralixUpdateManager, val kind: Int, val callback: Any?) :
    OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            val home = manager.mActivityWeakReference.get() as HomeActivity? ?: return
            home.homeBinding.content.updateLayout.visibility = View.VISIBLE
        }
    }
}
