package app.discuss.adapter

/** Selection state of the saved-highlights list. */
enum class HighlightState { IDLE }
