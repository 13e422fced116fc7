package tracking

import `in`.quaralix.prep.App
import com.clevertap.android.sdk.CleverTapAPI

/**
 * Reports a completed login to CleverTap (onUserLogin with the stored email and name).
 */
object LoginTracker {
    @JvmStatic
    val instance: CleverTapAPI?
        get() = try { CleverTapAPI.getDefaultInstance(App.appContext) } catch (e: Exception) { null }

    @JvmStatic
    fun trackLogin() {
        try {
            val prefs = App.appContext.getSharedPreferences("LoginPref", 0)
            val profile = HashMap<String, Any>()
            prefs.getString("email", null)?.let { profile["Email"] = it }
            prefs.getString("name", null)?.let { profile["Name"] = it }
            instance?.onUserLogin(profile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
