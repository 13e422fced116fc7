package lazyinit

/** A value computed by initializer on first use, once. */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
