package lists

/** Two lists kept together. */
class ListPair(val first: List<*>, val second: List<*>)
