// Access class: the context-derived datatransport factories (CreationContextFactory, SchemaManager
// and the event store on it) built from one application-context provider. Their product types are
// package-private in transport-runtime, so they are wired here with raw providers.
package values;

import javax.inject.Provider;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ValueHolder {
    public final CreationContextFactory_Factory creationContext;
    public final SchemaManager_Factory schemaManager;

    public ValueHolder(Provider<?> context) {
        creationContext = CreationContextFactory_Factory.create(
                (Provider) context, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
        schemaManager = SchemaManager_Factory.create(
                (Provider) context, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
    }

    /** The SQLite event store on this holder's schema, for the given package-name provider. */
    public SQLiteEventStore_Factory eventStore(Provider<?> packageName) {
        return SQLiteEventStore_Factory.create(
                TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(),
                EventStoreModule_StoreConfigFactory.create(), (Provider) schemaManager, (Provider) packageName);
    }
}
