package app.build

import android.os.Build

/** The device's Android SDK level. */
object AndroidVersion {
    @JvmStatic
    val sdkVersion: Int? = Build.VERSION.SDK_INT
}
