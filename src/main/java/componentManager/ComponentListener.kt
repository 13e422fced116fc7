package componentManager

/** Told when its owner starts and stops (KeyboardUtils' subclasses ignore both). */
interface ComponentListener {
    fun onStart()

    fun onStop()
}
