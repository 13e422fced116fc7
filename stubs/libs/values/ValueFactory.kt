// Access class: datatransport's MetadataBackendRegistry factory (context, creation-context factory).
package values

import javax.inject.Provider
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory

class ValueFactory(context: Provider<*>?, holder: ValueHolder) : Provider<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val delegate = MetadataBackendRegistry_Factory.create(
        context as Provider<android.content.Context>, holder.creationContext
    )

    override fun get(): Any? = delegate.get()
}
