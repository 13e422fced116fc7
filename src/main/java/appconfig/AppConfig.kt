package appconfig

import android.content.Context
import app.config.SessionManager
import startup.ContextInitializer

/** The app's configuration holder: present once the application context is known. */
class AppConfig private constructor(val context: Context) {
    companion object {
        @JvmStatic
        fun getInstance(): AppConfig? = ContextInitializer.context?.let { AppConfig(it) }

        /** md5 of the device's android id (see SessionManager.getDeviceId). */
        @JvmStatic
        fun deviceId(context: Context): String = SessionManager.getDeviceId(context)
    }
}
