package app.home2

import android.content.Context
import android.net.ConnectivityManager

/** Network state for the legacy home cards. */
object GlobalData {
    @JvmStatic
    fun getInternetStatus(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }
}
