@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package typeutils

import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

/** The type-system call that R8 outlined as a static. */
object TypeParameterUtils {
    /** The type parameter a type constructor stands for, or null for a class type. */
    @JvmStatic
    fun typeParameterOf(constructor: TypeConstructorMarker): TypeParameterMarker? =
        SimpleClassicTypeSystemContext.INSTANCE.getTypeParameterClassifier(constructor)
}
