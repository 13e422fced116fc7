package app.ads

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean

/** Connection to the advertising-id service; [getBinder] waits for the service's binder, once. */
class ServiceConnectionListener : ServiceConnection {
    private val consumed = AtomicBoolean(false)
    private val queue = LinkedBlockingDeque<IBinder>()

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) {
            try {
                queue.put(service)
            } catch (e: InterruptedException) {
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    @Throws(InterruptedException::class)
    fun getBinder(): IBinder {
        check(!consumed.compareAndSet(true, true)) { "Binder already consumed" }
        return queue.take()
    }
}
