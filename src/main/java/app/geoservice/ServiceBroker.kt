package app.geoservice

import android.os.IBinder
import android.os.Parcel

/** The bound location service of a client: its remote binder under the service's interface descriptor. */
class ServiceBroker(@JvmField val client: Any, private val remote: IBinder, private val descriptor: String) {
    fun binder(): Remote = Remote(remote, descriptor)

    class Remote(private val remote: IBinder, val descriptor: String) {
        /** Sends data (then recycles it) and returns the reply, after reading any remote exception. */
        fun transact(data: Parcel, code: Int): Parcel {
            val reply = Parcel.obtain()
            try {
                remote.transact(code, data, reply, 0)
                reply.readException()
                return reply
            } catch (e: RuntimeException) {
                reply.recycle()
                throw e
            } finally {
                data.recycle()
            }
        }
    }
}
