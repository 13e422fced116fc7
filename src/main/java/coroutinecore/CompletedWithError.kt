package coroutinecore

/**
 * The state of a coroutine job that completed by throwing [cause] (kotlinx.coroutines keeps its own
 * such state internal); [handled] tells whether the failure was already handled.
 */
class CompletedWithError(@JvmField val cause: Throwable, @JvmField val handled: Boolean)
