package app.chat2

import android.content.Context
import app.util.CommonUtils

/** Connectivity check of the live-class screens. */
object NetworkUtil {
    @JvmStatic
    fun isConnected(context: Context): Boolean = CommonUtils.isNetworkConnected(context)
}
