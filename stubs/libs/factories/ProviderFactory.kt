// Access class: datatransport's merged small factories: (context, kind) -> the application-context
// instance; (context provider, kind) -> the package name; () -> the scheduler config.
package factories

import android.content.Context
import javax.inject.Provider
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory

class ProviderFactory private constructor(private val delegate: Provider<*>) : Provider<Any?> {

    constructor(context: Context, kind: Int) : this(InstanceFactory.create(context))

    @Suppress("UNCHECKED_CAST")
    constructor(context: Provider<*>?, kind: Int) :
        this(EventStoreModule_PackageNameFactory.create(context as Provider<Context>))

    constructor() : this(SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create()))

    override fun get(): Any? = delegate.get()
}
