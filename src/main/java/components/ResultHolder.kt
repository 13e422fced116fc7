package components

import providers.ValueFuture

/** Set of values filled lazily: until [values] exists, their providers wait in [pending]. */
class ResultHolder {
    @JvmField
    @Volatile
    var values: MutableSet<Any?>? = null

    @JvmField
    val pending: MutableSet<ValueFuture> = HashSet()
}
