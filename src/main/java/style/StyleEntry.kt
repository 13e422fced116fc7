package style

/** A style run: how many items it covers and whether its flag is set. */
class StyleEntry(val count: Int, val flag: Boolean)
