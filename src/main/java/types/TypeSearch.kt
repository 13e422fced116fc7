@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package types

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/** kotlin-reflect's type-tree search, outlined as a static by R8 (the last argument is unused). */
object TypeSearch {
    /** True when the type or any of its arguments, at any depth, matches. */
    @JvmStatic
    fun contains(type: KotlinType, matcher: (UnwrappedType) -> Boolean, unused: Any?): Boolean =
        TypeUtils.contains(type, matcher)
}
