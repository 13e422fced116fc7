package platform

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe

/** Whether a class name is a read-only or a mutable Kotlin collection, per kotlin-reflect's class map. */
object CollectionMappings {
    /** Read-only collection names (each has a mutable counterpart). */
    @JvmField
    val readOnlyToMutable = NameSet { JavaToKotlinClassMap.INSTANCE.isReadOnly(it) }

    /** Mutable collection names (each has a read-only counterpart). */
    @JvmField
    val mutableToReadOnly = NameSet { JavaToKotlinClassMap.INSTANCE.isMutable(it) }

    class NameSet(private val test: (FqNameUnsafe) -> Boolean) {
        fun containsKey(name: Any?): Boolean = name is FqNameUnsafe && test(name)
    }
}
