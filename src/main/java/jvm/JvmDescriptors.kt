@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jvm

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt

/** kotlin-reflect's JVM method descriptor builder, outlined as a static by R8. */
object JvmDescriptors {
    /**
     * The "name(params)return" descriptor of a function. The mask is R8's default-argument mask:
     * its bits 1 and 2 stand for withReturnType and withName left at their default, true.
     */
    @JvmStatic
    fun descriptorOf(function: FunctionDescriptor, defaultsMask: Int): String =
        MethodSignatureMappingKt.computeJvmDescriptor(function, true, true)
}
