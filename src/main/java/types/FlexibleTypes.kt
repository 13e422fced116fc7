@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package types

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt

/** kotlin-reflect's enhanced-type lookup, outlined as a static by R8. */
object FlexibleTypes {
    /** The type that warning-mode enhancement gave this type, or null when it has none. */
    @JvmStatic
    fun boundOf(type: KotlinType): KotlinType? = TypeWithEnhancementKt.getEnhancement(type)
}
