package sorting

/** A list of candidate endpoints. */
typealias DiscussAdapter = List<*>
