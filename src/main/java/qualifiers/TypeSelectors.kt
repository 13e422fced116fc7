@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package qualifiers

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/** The stateless lambdas of kotlin-reflect's signature enhancement, kept by R8 as statics. */
object TypeSelectors {
    /** Picks a member's extension receiver type (the member must have a receiver). */
    @JvmField
    val RECEIVER: (CallableMemberDescriptor) -> KotlinType? = { it.extensionReceiverParameter!!.type }

    /** Picks a member's return type (the member must have one). */
    @JvmField
    val RETURN: (CallableMemberDescriptor) -> KotlinType? = { it.returnType!! }

    /** Matches kotlin.jvm.functions.FunctionN, the type that marks a member as enhanced. */
    @JvmField
    val MATCHER: (UnwrappedType) -> Boolean = { type ->
        val classifier = type.constructor.declarationDescriptor
        classifier != null && classifier.name == JavaToKotlinClassMap.INSTANCE.getFUNCTION_N_FQ_NAME().shortName() &&
            DescriptorUtilsKt.fqNameOrNull(classifier) == JavaToKotlinClassMap.INSTANCE.getFUNCTION_N_FQ_NAME()
    }
}
