package network

import android.os.Handler
import java.util.Timer

/**
 * Keeps the app's ping schedule: the timer that fires the pings at the server's interval and the
 * main-thread handler they report on. Both are set when the ping settings arrive.
 */
class PingManager {
    @JvmField
    var timer: Timer? = null

    @JvmField
    var handler: Handler? = null
}
