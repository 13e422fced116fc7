package app.tracking

import java.util.concurrent.atomic.AtomicBoolean

/** Whether tracking is on. */
object TrackingManager {
    @JvmField
    val trackingEnabled = AtomicBoolean(false)
}
