package navigation

import android.app.Activity
import app.notifications.NotificationRouter
import org.json.JSONObject

/**
 * Runs a server menu action (a JSON object of NotificationRouter keys). While busy is true a new
 * action is ignored; returns the new busy flag (true once an action was started).
 */
object MenuNavigator {
    @JvmStatic
    fun handleAction(activity: Activity, action: String?, title: String?, busy: Boolean, flag: String): Boolean {
        if (busy || action.isNullOrBlank()) return busy
        return try {
            val json = JSONObject(action)
            if (title != null && !json.has("heading")) json.put("heading", title)
            NotificationRouter().routeNotification(activity, json)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            busy
        }
    }
}
