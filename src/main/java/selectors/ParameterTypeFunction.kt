package selectors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * R8's class for a lambda that captured one value parameter: given a member (the enhanced one or
 * one it overrides), it picks the type of the parameter at the same index. Kind 7 is the only
 * kind the app creates.
 */
class ParameterTypeFunction(private val parameter: ValueParameterDescriptor, private val kind: Int) :
    (CallableMemberDescriptor) -> KotlinType? {
    override fun invoke(member: CallableMemberDescriptor): KotlinType? =
        member.valueParameters[parameter.index].type
}
