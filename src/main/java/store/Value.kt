package store

/** A value built on first use for its owner. */
class Value(val owner: Any?)
