// Access class: datatransport's MetadataBackendRegistry factory (context, creation-context factory).
package values;

import javax.inject.Provider;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ValueFactory implements Provider<Object> {
    private final MetadataBackendRegistry_Factory delegate;

    public ValueFactory(Provider<?> context, ValueHolder holder) {
        delegate = MetadataBackendRegistry_Factory.create((Provider) context, (Provider) holder.creationContext);
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
