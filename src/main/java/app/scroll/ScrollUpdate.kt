package app.scroll

/**
 * One queued adapter update: [type] is 1 insert, 2 remove, 4 change or 8 move; [start] is the
 * first position and [count] the number of items (for a move, the target position).
 */
class ScrollUpdate(@JvmField val type: Int, @JvmField val start: Int, @JvmField val count: Int)
