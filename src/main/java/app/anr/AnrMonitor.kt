package app.anr

import com.facebook.internal.instrument.anrreport.ANRHandler
import java.util.concurrent.atomic.AtomicBoolean

/** ANR reporting: started once; sendReports uploads the saved ANR reports. */
object AnrMonitor {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmStatic
    fun sendReports() {
        ANRHandler.sendANRReports()
    }
}
