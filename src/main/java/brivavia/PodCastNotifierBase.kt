package brivavia

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.os.Build

/**
 * Base of the podcast notifier: P is the service it posts for, O the notification manager, and N
 * is set when the notification is taken down, so a build still running then does not post it
 * again. h() builds and posts the notification.
 */
abstract class PodCastNotifierBase {
    @JvmField
    var N: Boolean = false

    @JvmField
    var O: NotificationManager? = null

    @JvmField
    var P: Any? = null

    abstract fun h()

    /** Creates the "playing_notification" channel the builds post to (API 26 and up). */
    fun c() {
        if (Build.VERSION.SDK_INT >= 26) {
            O?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Podcast", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /** Takes the notification down and leaves the foreground. */
    fun d() {
        N = true
        (P as? Service)?.stopForeground(true)
        O?.cancel(NOTIFICATION_ID)
    }

    /** Posts a built notification, keeping the service in the foreground while it shows. */
    fun k(notification: Notification) {
        val service = P as? Service ?: return
        service.startForeground(NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "playing_notification"
        const val NOTIFICATION_ID = 1001
    }
}
