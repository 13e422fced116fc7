package util

/** Hands a value to its target. */
interface ValueDispatcher {
    fun dispatch(target: Any?)
}
