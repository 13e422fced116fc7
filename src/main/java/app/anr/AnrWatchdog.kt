package app.anr

import android.app.ActivityManager
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.anrreport.ANRDetector
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** Checks the process for ANR errors on its own scheduler; checkTask is one check. */
object AnrWatchdog {
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val checkTask = Runnable {
        val manager = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) ANRDetector.checkProcessError(manager)
    }
}
