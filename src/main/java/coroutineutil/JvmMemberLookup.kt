package coroutineutil

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod

/** The JVM members behind Kotlin callables, or null where there is none. */
object JvmMemberLookup {
    @JvmStatic
    fun getJavaField(property: KProperty<*>): Field? = property.javaField

    @JvmStatic
    fun getJavaMethod(function: KFunction<*>): Method? = function.javaMethod

    @JvmStatic
    fun getJavaConstructor(function: KFunction<*>): Constructor<*>? = function.javaConstructor
}
