package app.util

import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

// Kotlin reflection types as CommonUtils's callable checks use them, with any type arguments.

typealias AnyCallable = KCallable<*>
typealias AnyFunction = KFunction<*>
typealias AnyMutableProperty = KMutableProperty<*>
typealias AnyPropertyGetter = KProperty.Getter<*>
typealias AnyPropertySetter = KMutableProperty.Setter<*>
typealias ReceiverProperty<T, V> = KProperty<V>
