package app.values

/** Receives the int value of a [ValueSource]. */
interface IntCallback {
    fun onValue(value: Int)
}
