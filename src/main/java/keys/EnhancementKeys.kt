@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package keys

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DescriptorBasedDeprecationInfo
import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DescriptorBasedDeprecationInfoKt

/** The user-data key an enhanced Java member is marked with, read through a static by R8. */
object EnhancementKeys {
    @JvmField
    val ENHANCED: CallableDescriptor.UserDataKey<DescriptorBasedDeprecationInfo> = DescriptorBasedDeprecationInfoKt.getDEPRECATED_FUNCTION_KEY()
}
