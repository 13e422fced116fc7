package either

/**
 * Represents a failure result carrying an error value.
 */
data class Left(@JvmField val value: Exception?) : CallbackBuilder() {
    /**
     * Labels the value "a" in the output, not "value".
     */
    override fun toString(): String = "Left(a=$value)"
}
