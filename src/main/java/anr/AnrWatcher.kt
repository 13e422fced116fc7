package anr

import com.facebook.internal.instrument.anrreport.ANRHandler
import java.util.concurrent.atomic.AtomicBoolean

/** ANR reporting: started once, then the SDK's ANR handler watches and sends reports. */
object AnrWatcher {
    val started = AtomicBoolean(false)

    fun start() {
        ANRHandler.enable()
    }
}
