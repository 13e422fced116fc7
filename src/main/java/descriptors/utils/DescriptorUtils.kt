package descriptors.utils

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe

/** Descriptor lookups used when mapping signatures. */
object DescriptorUtils {
    /** The property for a property accessor, otherwise the member itself. */
    @JvmStatic
    fun getDirectMember(descriptor: CallableMemberDescriptor): CallableMemberDescriptor =
        if (descriptor is PropertyAccessorDescriptor) descriptor.correspondingProperty else descriptor

    @JvmStatic
    fun getFqNameUnsafe(descriptor: DeclarationDescriptor): FqNameUnsafe =
        kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.getFqName(descriptor)

    @JvmStatic
    fun getFqNameSafe(descriptor: DeclarationDescriptor): FqName =
        kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.getFqNameSafe(descriptor)
}
