package app.screens

/** Lifecycle notices of a prepared screen element. */
interface ScreenHook {
    fun onPrepared()
    fun onStateChanged(p0: Int)
}
