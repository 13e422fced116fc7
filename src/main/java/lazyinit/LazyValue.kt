package lazyinit

/** A value computed by initializer on first use, once. */
class LazyValue(initializer: () -> Any?) {
    private val lazyValue = lazy(initializer)

    fun getValue(): Any? = lazyValue.value
}
