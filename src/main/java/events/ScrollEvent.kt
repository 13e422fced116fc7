package events

/** Asks the question palette to scroll to [position] (the filter state's saved scroll position). */
class ScrollEvent(val position: Int)
