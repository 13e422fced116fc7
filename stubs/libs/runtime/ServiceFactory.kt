// Access class: datatransport's merged runtime factories, picked by arity as R8 merged them:
// (schema holder, package name) -> SQLiteEventStore; (executor, backends, work scheduler, store,
// guard) -> DefaultScheduler; (scheduler, uploader, work initializer) -> TransportRuntime.
package runtime

import javax.inject.Provider
import com.google.android.datatransport.runtime.TransportRuntime_Factory
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory
import values.ValueHolder

@Suppress("UNCHECKED_CAST")
private fun <T> p(x: Provider<*>?): Provider<T> = x as Provider<T>

class ServiceFactory private constructor(private val delegate: Provider<*>) : Provider<Any?> {

    constructor(holder: ValueHolder?, packageName: Provider<*>?) : this(holder!!.eventStore(packageName))

    constructor(
        executor: Provider<*>?, backends: Provider<*>?, workScheduler: Provider<*>?,
        store: Provider<*>?, guard: Provider<*>?
    ) : this(DefaultScheduler_Factory.create(p(executor), p(backends), p(workScheduler), p(store), p(guard)))

    constructor(scheduler: Provider<*>?, uploader: Provider<*>?, workInitializer: Provider<*>?) : this(
        TransportRuntime_Factory.create(
            TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(),
            p(scheduler), p(uploader), p(workInitializer)
        )
    )

    override fun get(): Any? = delegate.get()
}
