@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lambdas

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo

/**
 * R8's class for the one-argument lambdas of kotlin-reflect's type enhancement that captured two
 * values; kind picks the lambda.
 * - 11: first is the predefined TypeEnhancementInfo (or null), second the array of qualifiers
 *   computed per type position; given a position index it answers the predefined qualifiers for it,
 *   else the computed ones, else none (no nullability, no mutability).
 * - 12: first is the signature parts, second the indexed type position; given an annotation it
 *   answers whether that annotation's nullability may only give warnings.
 */
class CapturedFunction(private val first: Any?, private val kind: Int, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            11 -> {
                val index = argument as Int
                @Suppress("UNCHECKED_CAST")
                val computed = second as Array<JavaTypeQualifiers?>
                (first as TypeEnhancementInfo?)?.map?.get(index) ?: computed.getOrNull(index) ?: JavaTypeQualifiers(null, null, false, false)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val parts = first as AbstractSignatureParts<AnnotationDescriptor>
                val position = second as AbstractSignatureParts.TypeAndDefaultQualifiers
                parts.forceWarning(argument as AnnotationDescriptor, position.type)
            }
        }
    }
}
