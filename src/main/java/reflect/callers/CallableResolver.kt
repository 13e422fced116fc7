package reflect.callers

import reflect.members.CallableMember
import java.lang.reflect.Member
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaMethod

/** Finds the JVM method or constructor that calls of a Kotlin function go through. */
object CallableResolver {
    /** A function with its caller. */
    class Resolved(@JvmField val caller: CallableMember?)

    @JvmStatic
    fun resolve(function: KFunction<*>): Resolved? {
        val method = function.javaMethod
        if (method != null) {
            return Resolved(JvmCaller(method, method.genericParameterTypes.toList()))
        }
        val constructor = function.javaConstructor ?: return null
        return Resolved(JvmCaller(constructor, constructor.genericParameterTypes.toList()))
    }

    private class JvmCaller(override val member: Member?, override val parameterTypes: List<Type>) : CallableMember
}
