package collections

/** Guava's package-private precondition check. */
object Checks {
    @JvmStatic
    fun nonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
