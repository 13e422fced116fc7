package app.compat

import android.os.Build

/** The platform's API level. */
object Platform {
    @JvmStatic
    val sdkInt: Int get() = Build.VERSION.SDK_INT
}
