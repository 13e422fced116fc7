package app.analytics2

import android.app.Notification
import android.widget.RemoteViews
import brivavia.PodCastNotifierBase

/**
 * Posts a podcast notification built from the small and large custom views, on the service's
 * main thread; dropped when the notifier was stopped (its notificationCancelled flag set) after the build.
 */
class NotificationUpdater(
    val smallView: RemoteViews,
    val largeView: RemoteViews,
    val notifier: PodCastNotifierBase,
    val isPlaying: Boolean,
    val notification: Notification
) : Runnable {
    override fun run() {
        if (notifier.notificationCancelled) return
        notifier.showNotification(notification)
    }
}
