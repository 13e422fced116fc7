package host

/** Started again whenever its list comes to rest (ScrollDispatcher kind 8). */
interface StartableHost {
    fun onStart()
}
