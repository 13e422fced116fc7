/*
 * Exposes ParameterDescriptor.declaresDefaultValue as a one-argument function object, and its
 * name, JVM signature and owner describe that member for reflection.
 */
package app.download

import declarations.ParameterDescriptor
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Function reference to [ParameterDescriptor.declaresDefaultValue].
 */
object DeclaresDefaultValueRef : FunctionReference(1), Function1 {
    override fun getSignature(): String {
        return "declaresDefaultValue()Z"
    }

    override fun invoke(d1: Any?): Any? {
        // Any argument that is not a ParameterDescriptor fails the cast with ClassCastException.
        return (d1 as ParameterDescriptor).declaresDefaultValue()
    }

    override val name: String
        get() = "declaresDefaultValue"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ParameterDescriptor::class.java)
    }
}
