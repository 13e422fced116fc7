// Access class: datatransport's Uploader factory (the clocks are the runtime's own).
package dispatch

import javax.inject.Provider
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory

@Suppress("UNCHECKED_CAST")
private fun <T> p(x: Provider<*>?): Provider<T> = x as Provider<T>

class Dispatcher(
    context: Provider<*>?, backends: Provider<*>?, store: Provider<*>?, workScheduler: Provider<*>?,
    executor: Provider<*>?, guard: Provider<*>?, healthStore: Provider<*>?
) : Provider<Any?> {
    private val delegate = Uploader_Factory.create(
        p(context), p(backends), p(store), p(workScheduler), p(executor), p(guard),
        TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), p(healthStore)
    )

    override fun get(): Any? = delegate.get()
}
