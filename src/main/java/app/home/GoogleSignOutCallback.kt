package app.home

import android.content.Intent
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.login.LoginActivity

/**
 * Result callback that calls the Google API client; if that throws, it opens
 * LoginActivity and finishes the home screen.
 */
class GoogleSignOutCallback(private val activity: HomeActivity) : ResultCallback<Status> {
    override fun onResult(status: Status) {
        try {
            // Only an exception here leads to login; a normal return leaves the activity open.
            activity.mGoogleApiClient.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
            // The application context is used to build the intent for LoginActivity.
            val iLogin = Intent(activity.applicationContext, LoginActivity::class.java)
            activity.startActivity(iLogin)
            // Finishing after starting login keeps the home screen off the back stack.
            activity.finish()
        }
    }
}
