package logging

import android.os.IBinder
import client.BaseServiceClient

/** Service client of the telemetry logging service, bound over [binder]. */
open class TelemetryClient(@JvmField val binder: IBinder) : BaseServiceClient() {
    override fun getService(): Any? = TelemetryService(binder)
}
