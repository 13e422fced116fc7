// Access class: datatransport's merged scheduling factories: (context, store, config) -> the
// WorkScheduler; (executor, store, work scheduler, guard) -> the WorkInitializer.
package factories

import javax.inject.Provider
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory

@Suppress("UNCHECKED_CAST")
private fun <T> p(x: Provider<*>?): Provider<T> = x as Provider<T>

class Binder private constructor(private val delegate: Provider<*>) : Provider<Any?> {

    constructor(context: Provider<*>?, store: Provider<*>?, config: Provider<*>?) : this(
        SchedulingModule_WorkSchedulerFactory.create(p(context), p(store), p(config), TimeModule_UptimeClockFactory.create())
    )

    constructor(executor: Provider<*>?, store: Provider<*>?, workScheduler: Provider<*>?, guard: Provider<*>?) :
        this(WorkInitializer_Factory.create(p(executor), p(store), p(workScheduler), p(guard)))

    override fun get(): Any? = delegate.get()
}
