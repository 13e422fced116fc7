package app.selection

/** Told the position picked in a single-choice dialog when it differs from the current one. */
interface PositionSelectedListener {
    fun onPositionSelected(position: Int)
}
