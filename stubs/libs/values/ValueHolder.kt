// Access class: the context-derived datatransport factories (CreationContextFactory and
// SchemaManager) built from one application-context provider.
package values

import javax.inject.Provider
import com.google.android.datatransport.runtime.backends.CreationContextFactory
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory

class ValueHolder(context: Provider<*>?) {
    @Suppress("UNCHECKED_CAST")
    private val contextProvider = context as Provider<android.content.Context>

    val creationContext: Provider<CreationContextFactory> = CreationContextFactory_Factory.create(
        contextProvider, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create()
    )

    val schemaManager: Provider<SchemaManager> = SchemaManager_Factory.create(
        contextProvider, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create()
    )
}
