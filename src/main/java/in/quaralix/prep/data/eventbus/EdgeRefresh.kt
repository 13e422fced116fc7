package `in`.quaralix.prep.data.eventbus

/** Asks the live-class (Edge) lists to reload; carries no fields. */
class EdgeRefresh
