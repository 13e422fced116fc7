package app.datepicker

import android.content.Context
import android.net.ConnectivityManager
import org.greenrobot.eventbus.EventBus

/**
 * The app's greenrobot event bus and the network check the reading screens make before a reload.
 */
object EventBusProvider {
    @JvmStatic
    fun instance(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info != null && info.isConnected
    }
}
