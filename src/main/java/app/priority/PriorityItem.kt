package app.priority

/** An entry ordered by priority, highest first. */
class PriorityItem(val priority: Int)
