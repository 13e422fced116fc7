package util

import java.io.File

/** A title made safe as a file or folder name: path separators and reserved characters become "_". */
fun sanitize(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|]"), "_").trim()

/** True when the file or folder is there. */
fun exists(file: File): Boolean = file.exists()

/** True when the device has a connected network. */
fun isOnline(context: android.content.Context): Boolean {
    val cm = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?
    val caps = cm?.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
    return caps.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
