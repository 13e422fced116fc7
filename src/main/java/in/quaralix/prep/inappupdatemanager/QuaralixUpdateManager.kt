/*
 * Keeps a lifecycle observer around a Play Core in-app update so that a downloaded update can be
 * offered for install. When the observed lifecycle resumes and an update was requested, it asks
 * the shared companion instance for fresh update info. If attemptCount is nonzero it does this
 * directly with a main-thread callback, and if it is zero it goes through fetchAppUpdateInfo. On
 * destroy it unregisters the install listener and drops the companion instance if that instance is
 * this object. showRestartSnackbar and resumeUpdate put up an indefinite snackbar with a RESTART
 * action.
 */
package `in`.quaralix.prep.inappupdatemanager

import app.preset.FeatureDispatcher
import app.preset.UpdateDownloadListener
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.ActivityHomeBinding
import app.tasks.CallbackAdapter
import extractors.ExtractorsFactoryHolder
import androidx.activity.ComponentActivity
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity
import java.lang.ref.WeakReference
import app.currentaffairs.ClickHandler
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.material.snackbar.Snackbar

class QuaralixUpdateManager() : LifecycleObserver {

    /**
     * Read only in showRestartSnackbar. If the reference has been cleared, get() yields null, the
     * ComponentActivity cast throws, and the catch there skips the snackbar.
     */
    lateinit var mActivityWeakReference: WeakReference<Any>
    /**
     * onResume reads this value on the companion instance: 0 routes to fetchAppUpdateInfo, and any
     * other value re-queries update info directly.
     */
    var attemptCount = 0
    lateinit var appUpdateManager: AppUpdateManager
    var updateTask: Task<*>? = null
    var appUpdateHelper: SavedStateHandleHolder? = null
    /** The screen that asked for the update (Home, which the restart snackbar reaches through it). */
    lateinit var installAvailableListener: Any
    var listenerRegistered = false
    var installStateListener: UpdateDownloadListener? = null
    /** The AppUpdateType asked for (0 = FLEXIBLE). */
    var updateType = 0
    /** An update was asked for: the install listener is then registered (and unregistered on destroy). */
    var isUpdateRequested: Boolean
        get() = listenerRegistered
        set(value) { listenerRegistered = value }
    /** A fresh request for the current update info. */
    val appUpdateInfoTask get() = appUpdateManager.appUpdateInfo


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Unregisters only while a listener is registered and then clears the flag, so a repeated
        // destroy does nothing more.
        if (listenerRegistered) {
            installStateListener?.let {
                appUpdateManager.unregisterListener(it)
            }
            listenerRegistered = false
        }
        // Identity check, so that destroying an older manager leaves a newer companion instance in
        // place.
        if (instance === this) {
            instance = null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        if (listenerRegistered) {
            try {
                // Works through the companion instance rather than this object, and does nothing
                // when there is no instance.
                if (instance != null) {
                    if (instance?.attemptCount != 0) {
                        // An update may have finished downloading while the app was in the background
                        try {
                            instance?.appUpdateManager?.appUpdateInfo
                                ?.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ExtractorsFactoryHolder(this, 26))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        fetchAppUpdateInfo()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun showRestartSnackbar() {
        try {
            // Throws if the listener is not a HomeActivity, and the outer catch then skips the
            // snackbar entirely.
            var activity = installAvailableListener as HomeActivity
            // Hiding the update layout has its own catch, so a failure there still lets the
            // snackbar show.
            try {
                activity.homeBinding.content.updateLayout.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until it is
            // dismissed or acted on. It is anchored to the view_pager found in the activity's
            // decor view.
            val snackbar = Snackbar.make(
                (mActivityWeakReference.get() as ComponentActivity).window.decorView.findViewById<View>(
                    R.id.view_pager
                ),
                "An update has just been downloaded.",
                -2
            )
            snackbar.setAction("RESTART", ClickHandler(this, 15))
            snackbar.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resumes an update that is already in progress (the update-info callback's status 3): once its
     * download has finished, the restart snackbar asks to install it.
     */
    fun resumeUpdate() {
        // Each call issues a new info request, and any status other than DOWNLOADED leaves the
        // screen unchanged.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                showRestartSnackbar()
            }
        }
    }

    companion object {

        /**
         * Shared manager read by onResume and fetchAppUpdateInfo. While it is null, their safe
         * calls make both of them do nothing.
         */
        var instance: QuaralixUpdateManager? = null;



        fun fetchAppUpdateInfo() {
            try {
                // Both listeners attach to the same task, so one request drives both the failure
                // and the success callbacks, each on the main thread.
                val appUpdateInfoTask = instance?.appUpdateManager?.appUpdateInfo
                appUpdateInfoTask?.addOnFailureListener(TaskExecutors.MAIN_THREAD, CallbackAdapter(29))
                appUpdateInfoTask?.addOnSuccessListener(TaskExecutors.MAIN_THREAD, FeatureDispatcher(0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


}
