// Access class: the fields of datatransport's generated TransportRuntimeComponentImpl (private in
// transport-runtime), filled by app.di2.ComponentFactory.buildComponent.
package runtime

import javax.inject.Provider
import values.ValueHolder

class Registry {
    @JvmField var source: Provider<*>? = null
    @JvmField var context: Provider<*>? = null
    @JvmField var valueProvider: Provider<*>? = null
    @JvmField var holder: ValueHolder? = null
    @JvmField var dispatcher: Provider<*>? = null
    @JvmField var service: Provider<*>? = null

}
