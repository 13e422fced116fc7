package app.edge.fragment

/**
 * Callbacks of a paged test-style screen (selection, next / previous / submit / pause, the page
 * shown or hidden); the Edge lesson fragment implements it with empty bodies.
 */
interface TestPageCallbacks {
    fun onItemSelected(value: String, selected: Boolean)
    fun onNextClick()
    fun onPositionChanged(position: Int)
    fun onPreviousClick()
    fun onSubmitClick()
    fun onFragmentShown()
    fun onPauseClick()
    fun onFragmentHidden()
}
