package brivavia

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.os.Build

/**
 * Base of the podcast notifier: [hostService] is the service it posts for, [notificationManager] the notification manager, and
 * [notificationCancelled] is set when the notification is taken down, so a build still running then does not post it
 * again. [postNotification] builds and posts the notification.
 */
abstract class PodCastNotifierBase {
    @JvmField
    var notificationCancelled: Boolean = false

    @JvmField
    var notificationManager: NotificationManager? = null

    @JvmField
    var hostService: Any? = null

    abstract fun postNotification()

    /** Creates the "playing_notification" channel the builds post to (API 26 and up). */
    fun createChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Podcast", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /** Takes the notification down and leaves the foreground. */
    fun cancelNotification() {
        notificationCancelled = true
        (hostService as? Service)?.stopForeground(true)
        notificationManager?.cancel(NOTIFICATION_ID)
    }

    /** Posts a built notification, keeping the service in the foreground while it shows. */
    fun showNotification(notification: Notification) {
        val service = hostService as? Service ?: return
        service.startForeground(NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "playing_notification"
        const val NOTIFICATION_ID = 1001
    }
}
