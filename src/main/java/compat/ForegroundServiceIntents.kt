package compat

import android.app.PendingIntent
import android.app.Service
import android.content.Intent

/** A PendingIntent that starts the service in the foreground (API 26+), immutable. */
object ForegroundServiceIntents {
    @JvmStatic
    fun create(service: Service, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getForegroundService(service, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
}
