package inappupdate

import androidx.activity.ComponentActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import java.lang.ref.WeakReference

/**
 * Builds the in-app update manager for a screen: Play's AppUpdateManager for the activity, bound
 * to its lifecycle, kept as the current instance.
 */
object UpdateManagerFactory {
    @JvmStatic
    fun create(activity: ComponentActivity, listener: Any?): QuaralixUpdateManager {
        val manager = QuaralixUpdateManager()
        manager.mActivityWeakReference = WeakReference(activity)
        manager.appUpdateManager = AppUpdateManagerFactory.create(activity)
        listener?.let { manager.installAvailableListener = it }
        QuaralixUpdateManager.instance = manager
        activity.lifecycle.addObserver(manager)
        return manager
    }
}
